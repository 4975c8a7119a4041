package com.bralelor.android.installer.free.africa;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int emptybackground=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class raw {
        public static final int africa=0x7f030000;
        public static final int licence=0x7f030001;
    }
    public static final class string {
        public static final int INSTALLATION_FAILED=0x7f040005;
        public static final int INSTALLATION_SUCCEEDED=0x7f040006;
        public static final int LICENCE_DIALOG_ACCEPT=0x7f040002;
        public static final int LICENCE_DIALOG_CANCEL=0x7f040003;
        public static final int LICENCE_DIALOG_TITLE=0x7f040001;
        public static final int LICENCE_FORFEIT_TOAST=0x7f040004;
        public static final int app_name=0x7f040000;
    }
}
