package com.pc.norlelor.module.feedback;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int drawerui_header=0x7f020017;
        public static final int feed_back_module=0x7f020018;
        public static final int feed_back_title_bar=0x7f020019;
        public static final int ic_launcher=0x7f02001d;
        public static final int pcbutton=0x7f02005d;
        public static final int pcbutton_normal=0x7f02005e;
        public static final int pcbutton_pressed=0x7f02005f;
        public static final int pcedit=0x7f020060;
        public static final int pcedit_focused=0x7f020061;
        public static final int pcedit_normal=0x7f020062;
        public static final int pcedit_pressed=0x7f020063;
        public static final int pcedit_selected=0x7f020064;
        public static final int submodule_background=0x7f020072;
    }
    public static final class id {
        public static final int RelativeLayout1=0x7f09000f;
        public static final int ScrollView1=0x7f090012;
        public static final int TextView1=0x7f090013;
        public static final int action_settings=0x7f09006f;
        public static final int asdf=0x7f09004f;
        public static final int asdfaaaas=0x7f09004b;
        public static final int container=0x7f09004d;
        public static final int fadfdsaf=0x7f090010;
        public static final int fadsfadsfd=0x7f09004e;
        public static final int icon=0x7f09004a;
        public static final int imageView1=0x7f090019;
        public static final int menu_settings=0x7f09006d;
        public static final int message=0x7f090014;
        public static final int moduleName=0x7f09005c;
        public static final int module_list=0x7f09005e;
        public static final int name=0x7f090043;
        public static final int phone=0x7f090016;
        public static final int scrollView=0x7f090021;
        public static final int scrollView1=0x7f09002e;
        public static final int sendButton=0x7f090011;
        public static final int subitems=0x7f09004c;
        public static final int submodule=0x7f09005d;
        public static final int textView1=0x7f09000e;
        public static final int textView2=0x7f090015;
    }
    public static final class layout {
        public static final int activity_feed_back=0x7f030003;
        public static final int drawerui_item=0x7f03001d;
        public static final int drawerui_layout=0x7f03001e;
        public static final int drawerui_subitem=0x7f03001f;
        public static final int drawerui_subitems=0x7f030020;
        public static final int module_item=0x7f030028;
        public static final int module_list=0x7f030029;
    }
    public static final class menu {
        public static final int activity_feed_back=0x7f0a0002;
        public static final int main=0x7f0a000d;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int committing_feedback=0x7f060008;
        public static final int hello_world=0x7f060002;
        public static final int menu_settings=0x7f060003;
        public static final int network_error=0x7f060006;
        public static final int send_feedback=0x7f060007;
        public static final int thanks_for_feedback=0x7f060005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
