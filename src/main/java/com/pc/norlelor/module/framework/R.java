package com.pc.norlelor.module.framework;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int drawerui_header=0x7f020017;
        public static final int ic_launcher=0x7f02001d;
        public static final int submodule_background=0x7f020072;
    }
    public static final class id {
        public static final int action_settings=0x7f09006f;
        public static final int asdf=0x7f09004f;
        public static final int asdfaaaas=0x7f09004b;
        public static final int container=0x7f09004d;
        public static final int fadsfadsfd=0x7f09004e;
        public static final int icon=0x7f09004a;
        public static final int imageView1=0x7f090019;
        public static final int moduleName=0x7f09005c;
        public static final int module_list=0x7f09005e;
        public static final int name=0x7f090043;
        public static final int scrollView=0x7f090021;
        public static final int scrollView1=0x7f09002e;
        public static final int subitems=0x7f09004c;
        public static final int submodule=0x7f09005d;
    }
    public static final class layout {
        public static final int drawerui_item=0x7f03001d;
        public static final int drawerui_layout=0x7f03001e;
        public static final int drawerui_subitem=0x7f03001f;
        public static final int drawerui_subitems=0x7f030020;
        public static final int module_item=0x7f030028;
        public static final int module_list=0x7f030029;
    }
    public static final class menu {
        public static final int main=0x7f0a000d;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
