package com.example.tgreader;

public final class R {
    private R() {}

    public static final class id {
        public static int btnToggle = 2131230812;
        public static int btnGrantAccess = 2131230810;
        public static int btnCheckUpdates = 2131230809;
        public static int etChannels = 2131230883;
        public static int etWords = 2131230884;
        public static int cbWords = 2131230815;
        public static int btnSave = 2131230811;
        public static int tvVersion = 2131231176;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;

        private layout() {}
    }

    public static final class drawable {
        public static int ic_launcher_foreground = 2131165329;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {}
    }

    public static final class string {
        public static int app_name = 2131689500;
        public static int app_version_label = 2131689501;
        public static int btn_access = 2131689509;
        public static int check_updates = 2131689522;
        public static int only_headphones = 2131689642;
        public static int hint_channels = 2131689533;
        public static int hint_keywords = 2131689534;
        public static int saved = 2131689650;
        public static int status_active = 2131689658;
        public static int switch_enabled = 2131689661;
        public static int mode_channels = 2131689576;
        public static int mode_words = 2131689578;
        public static int mode_and = 2131689575;
        public static int mode_or = 2131689577;
        public static int filter_mode = 2131689531;
        public static int btn_pause_15 = 2131689510;
        public static int btn_resume = 2131689511;
        public static int paused_until = 2131689648;
        public static int tts_on = 2131689663;
        public static int tts_off = 2131689662;
        public static int screen_off_only = 2131689651;

        private string() {}
    }

    public static final class style {
        public static int Theme_TGVoiceReader = 2131755668;

        private style() {}
    }

    public static final class color {
        public static int black = 2131034145;
        public static int white = 2131034892;
        public static int purple_200 = 2131034873;
        public static int purple_500 = 2131034874;
        public static int purple_700 = 2131034875;
        public static int teal_200 = 2131034888;
        public static int teal_700 = 2131034889;

        private color() {}
    }
}
