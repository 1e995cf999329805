package com.pc.startupcover;

public final class R {
    public static final class anim {
        public static final int down_out=0x7f040000;
        public static final int left_out=0x7f040001;
        public static final int right_out=0x7f040002;
        public static final int up_out=0x7f040007;
    }
    public static final class drawable {
        public static final int cover=0x7f02000f;
        public static final int cover_enter=0x7f020010;
        public static final int cover_norlelor=0x7f020011;
        public static final int ic_launcher=0x7f02001d;
    }
    public static final class id {
        public static final int cover_background=0x7f09005a;
        public static final int imageView3=0x7f09005b;
        public static final int layout_cover=0x7f090059;
    }
    public static final class layout {
        public static final int layout_cover=0x7f030023;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
