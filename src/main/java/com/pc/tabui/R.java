package com.pc.tabui;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int ic_launcher=0x7f02001d;
        public static final int tabbutton=0x7f020074;
    }
    public static final class id {
        public static final int action_settings=0x7f09006f;
        public static final int tabs = 2131296304;
        public static final int text=0x7f090064;
        public static final int vPager = 2131296305;
    }
    public static final class layout {
        public static final int activity_tab=0x7f03000f;
        public static final int tab_button=0x7f03002e;
    }
    public static final class menu {
        public static final int main=0x7f0a000d;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int action_settings=0x7f060001;
        public static final int hello_world=0x7f060002;
        public static final int hello=0x7f060014;
        public static final int title_activity_main=0x7f060015;
    }
}
