package epii.uts.modules.ffmpeg;

public final class R {
    private R() {
    }
}
