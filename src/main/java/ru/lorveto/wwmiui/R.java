package ru.lorveto.wwmiui;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int bkn_d=0x7f020000;
        public static final int bkn_minus_ra_d=0x7f020001;
        public static final int bkn_minus_ra_n=0x7f020002;
        public static final int bkn_minus_sn_d=0x7f020003;
        public static final int bkn_minus_sn_n=0x7f020004;
        public static final int bkn_n=0x7f020005;
        public static final int bkn_ra_d=0x7f020006;
        public static final int bkn_ra_n=0x7f020007;
        public static final int bkn_sn_d=0x7f020008;
        public static final int bkn_sn_n=0x7f020009;
        public static final int bl=0x7f02000a;
        public static final int black21=0x7f02000b;
        public static final int black41=0x7f02000c;
        public static final int black42=0x7f02000d;
        public static final int border=0x7f02000e;
        public static final int fg_d=0x7f02000f;
        public static final int fg_n=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int na=0x7f020012;
        public static final int ovc=0x7f020013;
        public static final int ovc_gr=0x7f020014;
        public static final int ovc_minus_ra=0x7f020015;
        public static final int ovc_minus_sn=0x7f020016;
        public static final int ovc_ra=0x7f020017;
        public static final int ovc_sn=0x7f020018;
        public static final int ovc_ts_ra=0x7f020019;
        public static final int skc_d=0x7f02001a;
        public static final int skc_n=0x7f02001b;
        public static final int white21=0x7f02001c;
        public static final int white41=0x7f02001d;
        public static final int white42=0x7f02001e;
    }
    public static final class id {
        public static final int menu_settings=0x7f070000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
    }
    public static final class menu {
        public static final int activity_main=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f050000;
        public static final int AppTheme=0x7f050001;
    }
}
