package com.pc.norlelor.updater;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f02001d;
    }
    public static final class id {
        public static final int currentversion=0x7f090069;
        public static final int latestversion=0x7f09006b;
        public static final int textView1=0x7f09000e;
        public static final int textView3=0x7f09006a;
    }
    public static final class layout {
        public static final int update_tips=0x7f030030;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
