package com.pc.norlelor.module.curriculum;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int curriculum=0x7f020012;
        public static final int drawerui_header=0x7f020017;
        public static final int ic_launcher=0x7f02001d;
        public static final int ic_module=0x7f02001e;
        public static final int row_background=0x7f020069;
        public static final int submodule_background=0x7f020072;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f09000d;
        public static final int RelativeLayout1=0x7f09000f;
        public static final int action_settings=0x7f09006f;
        public static final int asdf=0x7f09004f;
        public static final int asdfaaaas=0x7f09004b;
        public static final int classroom=0x7f090045;
        public static final int container=0x7f09004d;
        public static final int courseName=0x7f090046;
        public static final int fadsfadsfd=0x7f09004e;
        public static final int icon=0x7f09004a;
        public static final int imageView1=0x7f090019;
        public static final int login=0x7f09001a;
        public static final int menu_logout=0x7f09006e;
        public static final int menu_settings=0x7f09006d;
        public static final int moduleName=0x7f09005c;
        public static final int module_list=0x7f09005e;
        public static final int name=0x7f090043;
        public static final int password=0x7f09001f;
        public static final int scrollView=0x7f090021;
        public static final int scrollView1=0x7f09002e;
        public static final int state=0x7f090020;
        public static final int subitems=0x7f09004c;
        public static final int submodule=0x7f09005d;
        public static final int teacher=0x7f090047;
        public static final int textView1=0x7f09000e;
        public static final int textView2=0x7f090015;
        public static final int userName=0x7f09001e;
        public static final int weekname=0x7f09006c;
    }
    public static final class layout {
        public static final int activity_curriculum=0x7f030002;
        public static final int activity_login=0x7f030008;
        public static final int column_divider=0x7f030018;
        public static final int curriculum_column=0x7f030019;
        public static final int curriculum_loading=0x7f03001a;
        public static final int curriculum_row=0x7f03001b;
        public static final int drawerui_item=0x7f03001d;
        public static final int drawerui_layout=0x7f03001e;
        public static final int drawerui_subitem=0x7f03001f;
        public static final int drawerui_subitems=0x7f030020;
        public static final int module_item=0x7f030028;
        public static final int module_list=0x7f030029;
        public static final int row_divider=0x7f03002d;
        public static final int weekname_row=0x7f030031;
    }
    public static final class menu {
        public static final int activity_curriculum=0x7f0a0001;
        public static final int activity_login=0x7f0a0007;
        public static final int main=0x7f0a000d;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int jwwlogin=0x7f060010;
        public static final int login=0x7f06000d;
        public static final int login_failed_please_retry=0x7f06000f;
        public static final int logining=0x7f06000e;
        public static final int logout=0x7f060013;
        public static final int menu_settings=0x7f060003;
        public static final int personalCurriculum=0x7f060012;
        public static final int title_activity_curriculum=0x7f060011;
        public static final int title_activity_login=0x7f06000b;
        public static final int user_login=0x7f06000c;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int RowStyle=0x7f070002;
    }
    public static final class color {
        public static final int AppleGrey = 0x7f080000;
        public static final int divider = 0x7f080001;
    }
}
