package com.pc.norlelor.librarylogincenter;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02001d;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f09000f;
        public static final int login=0x7f09001a;
        public static final int menu_settings=0x7f09006d;
        public static final int password=0x7f09001f;
        public static final int state=0x7f090020;
        public static final int textView1=0x7f09000e;
        public static final int textView2=0x7f090015;
        public static final int userName=0x7f09001e;
    }
    public static final class layout {
        public static final int activity_library_login=0x7f030006;
    }
    public static final class menu {
        public static final int activity_library_login=0x7f0a0004;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int login=0x7f06000d;
        public static final int login_failed_please_retry=0x7f06000f;
        public static final int logining=0x7f06000e;
        public static final int menu_settings=0x7f060003;
        public static final int user_login=0x7f06000c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
