package uts.sdk.modules.epiiFfmpeg;

public final class R {
    private R() {
    }
}
