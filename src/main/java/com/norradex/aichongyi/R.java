package com.norradex.aichongyi;

public final class R {
    private R() {
    }

    public static final class style {
        public static int DCloudActivityTheme = 2131820709;
        public static int DCloudTranslucentTheme = 2131820712;

        private style() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int dcloud_permission_read_phone_state_message = 2131755283;
        public static int dcloud_permission_write_external_storage_message = 2131755284;
        public static int dcloud_privacy_prompt_accept_button_text = 2131755302;
        public static int dcloud_privacy_prompt_message = 2131755304;
        public static int dcloud_privacy_prompt_refuse_button_text = 2131755305;
        public static int dcloud_privacy_prompt_title = 2131755306;
        public static int dcloud_second_privacy_prompt_accept_button_text = 2131755313;
        public static int dcloud_second_privacy_prompt_message = 2131755314;
        public static int dcloud_second_privacy_prompt_refuse_button_text = 2131755315;
        public static int dcloud_second_privacy_prompt_title = 2131755316;

        private string() {
        }
    }

    public static final class drawable {
        public static int icon = 2131230948;
        public static int push = 2131230973;

        private drawable() {
        }
    }
}
