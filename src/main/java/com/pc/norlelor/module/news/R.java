package com.pc.norlelor.module.news;

/**
 * Wrapper class for R
 *
 */
public final class R {

    /**
     * Attributes
     */
    public static final class attr {
		public static final int ptrRefreshableViewBackground=2130771968;
		public static final int ptrHeaderBackground=2130771969;
		public static final int ptrHeaderTextColor=2130771970;
		public static final int ptrHeaderSubTextColor=2130771971;
		public static final int ptrMode=2130771972;
		public static final int ptrShowIndicator=2130771973;
		public static final int ptrDrawable=2130771974;
		public static final int ptrDrawableStart=2130771975;
		public static final int ptrDrawableEnd=2130771976;
		public static final int ptrOverScroll=2130771977;
		public static final int ptrHeaderTextAppearance=2130771978;
		public static final int ptrSubHeaderTextAppearance=2130771979;
		public static final int ptrAnimationStyle=2130771980;
		public static final int ptrScrollingWhileRefreshingEnabled=2130771981;
		public static final int ptrListViewExtrasEnabled=2130771982;
		public static final int ptrRotateDrawableWhilePulling=2130771983;
		public static final int ptrAdapterViewBackground=2130771984;
		public static final int ptrDrawableTop=2130771985;
		public static final int ptrDrawableBottom=2130771986;
    }

    /**
     * Styleables
     */
    public static final class styleable {
        /**
         * Attributes that can be used with a PullToRefresh.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.pc.norlelor.module.news:ptrAdapterViewBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.pc.norlelor.module.news:ptrAnimationStyle}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrDrawable com.pc.norlelor.module.news:ptrDrawable}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.pc.norlelor.module.news:ptrDrawableBottom}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.pc.norlelor.module.news:ptrDrawableEnd}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.pc.norlelor.module.news:ptrDrawableStart}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.pc.norlelor.module.news:ptrDrawableTop}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.pc.norlelor.module.news:ptrHeaderBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.pc.norlelor.module.news:ptrHeaderSubTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.pc.norlelor.module.news:ptrHeaderTextAppearance}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.pc.norlelor.module.news:ptrHeaderTextColor}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.pc.norlelor.module.news:ptrListViewExtrasEnabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrMode com.pc.norlelor.module.news:ptrMode}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.pc.norlelor.module.news:ptrOverScroll}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.pc.norlelor.module.news:ptrRefreshableViewBackground}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.pc.norlelor.module.news:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.pc.norlelor.module.news:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.pc.norlelor.module.news:ptrShowIndicator}</code></td><td></td></tr>
         * <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.pc.norlelor.module.news:ptrSubHeaderTextAppearance}</code></td><td></td></tr>
         * </table>
         * @see #PullToRefresh_ptrAdapterViewBackground
         * @see #PullToRefresh_ptrAnimationStyle
         * @see #PullToRefresh_ptrDrawable
         * @see #PullToRefresh_ptrDrawableBottom
         * @see #PullToRefresh_ptrDrawableEnd
         * @see #PullToRefresh_ptrDrawableStart
         * @see #PullToRefresh_ptrDrawableTop
         * @see #PullToRefresh_ptrHeaderBackground
         * @see #PullToRefresh_ptrHeaderSubTextColor
         * @see #PullToRefresh_ptrHeaderTextAppearance
         * @see #PullToRefresh_ptrHeaderTextColor
         * @see #PullToRefresh_ptrListViewExtrasEnabled
         * @see #PullToRefresh_ptrMode
         * @see #PullToRefresh_ptrOverScroll
         * @see #PullToRefresh_ptrRefreshableViewBackground
         * @see #PullToRefresh_ptrRotateDrawableWhilePulling
         * @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
         * @see #PullToRefresh_ptrShowIndicator
         * @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7F010000, 0x7F010001, 0x7F010002, 0x7F010003, 
            0x7F010004, 0x7F010005, 0x7F010006, 0x7F010007, 
            0x7F010008, 0x7F010009, 0x7F01000A, 0x7F01000B, 
            0x7F01000C, 0x7F01000D, 0x7F01000E, 0x7F01000F, 
            0x7F010010, 0x7F010011, 0x7F010012
        };
        
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        
        public static final int PullToRefresh_ptrDrawable = 6;
        
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        
        public static final int PullToRefresh_ptrDrawableStart = 7;
        
        public static final int PullToRefresh_ptrDrawableTop = 17;
        
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        
        public static final int PullToRefresh_ptrMode = 4;
        
        public static final int PullToRefresh_ptrOverScroll = 9;
        
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        
        public static final int PullToRefresh_ptrShowIndicator = 5;
        
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;

    }

    /**
     * Drawables
     */
    public static final class drawable {
		public static final int loading=2130837579;
		public static final int alert=2130837506;
		public static final int a=2130837504;
		public static final int button=2130837511;
		public static final int button_background=2130837512;
		public static final int news_list_item=2130837588;
		public static final int dotted_line=2130837526;
		public static final int indicator_bg_top=2130837572;
		public static final int indicator_bg_bottom=2130837571;
		public static final int indicator_arrow=2130837570;
		public static final int default_ptr_rotate=2130837525;
		public static final int default_ptr_flip=2130837524;
		public static final int drawerui_header=2130837527;
		public static final int ic_launcher=2130837533;
		public static final int icon_background=2130837537;
		public static final int main_global_news=2130837581;
		public static final int tabbutton=2130837620;
		public static final int main_school_news=2130837583;
		public static final int main_school_activity=2130837582;
		public static final int submodule_background=2130837618;
	}

    /**
     * Strings
     */
    public static final class string {
        
        public static final int app_name=2131099648;
		public static final int action_settings=2131099649;
		public static final int hello_world=2131099650;
		public static final int menu_settings=2131099651;
		public static final int title_activity_main=2131099669;
		public static final int hello=2131099668;
		public static final int loading=2131099670;
		public static final int network_error=2131099654;
		public static final int pull_to_refresh_pull_label=2131099671;
		public static final int pull_to_refresh_release_label=2131099672;
		public static final int pull_to_refresh_refreshing_label=2131099673;
		public static final int pull_to_refresh_from_bottom_pull_label=2131099674;
		public static final int pull_to_refresh_from_bottom_release_label=2131099675;
		public static final int pull_to_refresh_from_bottom_refreshing_label=2131099676;
		public static final int title_activity_view_news=2131099677;
		public static final int title_activity_view_news_list=2131099678;
		public static final int loading_news=2131099679;
		public static final int school_news=2131099680;
		public static final int global_news=2131099681;
		public static final int school_activity=2131099682;
		public static final int title_activity_activity_list=2131099683;
		public static final int title_activity_tab=2131099684;
	}

    /**
     * Colors
     */
    public static final class color {
        
        public static final int blue=2131230723;
		public static final int orange=2131230722;
		public static final int green=2131230724;
		public static final int yellow=2131230725;
		public static final int orange_opaque=2131230726;
		public static final int green_opaque=2131230727;
		public static final int blue_opaque=2131230728;
		public static final int yellow_opaque=2131230729;
		public static final int main_button_background=2131230730;
		public static final int main_button_background_opaque=2131230731;
	}

    /**
     * Styles
     */
    public static final class style {
        
        public static final int AppBaseTheme=2131165184;
		public static final int AppTheme=2131165185;
		public static final int ZakerNormalButton=2131165187;
		public static final int ZakerMainButton=2131165188;
		public static final int NewsListButton=2131165189;
		public static final int NewsListMainButton=2131165190;
		public static final int MainButton=2131165191;
	}

    /**
     * Animations
     */
    public static final class anim {
        
        public static final int slide_out_to_top=2130968582;
		public static final int slide_in_from_top=2130968580;
		public static final int slide_in_from_bottom=2130968579;
		public static final int slide_out_to_bottom=2130968581;
	}

    /**
     * Menus
     */
    public static final class menu {
        
        public static final int main=2131361805;
		public static final int activity_activity_list=2131361792;
		public static final int tab=2131361807;
	}

    /**
     * Dimension
     */
    public static final class dimen {
        
        public static final int activity_horizontal_margin=2131034112;
		public static final int activity_vertical_margin=2131034113;
		public static final int indicator_right_padding=2131034114;
		public static final int indicator_corner_radius=2131034115;
		public static final int indicator_internal_padding=2131034116;
		public static final int header_footer_left_right_padding=2131034117;
		public static final int header_footer_top_bottom_padding=2131034118;
	}

    /**
     * Layout
     */
    public static final class layout {
        
        public static final int module_list=2130903081;
		public static final int drawerui_layout=2130903070;
		public static final int drawerui_item=2130903069;
		public static final int module_item=2130903080;
		public static final int drawerui_subitems=2130903072;
		public static final int drawerui_subitem=2130903071;
		public static final int activity_activity_list=2130903040;
		public static final int activity_item=2130903044;
		public static final int zaker_page_1=2130903093;
		public static final int fragment_zaker_page=2130903074;
		public static final int zaker_big_button=2130903090;
		public static final int zaker_page_2=2130903094;
		public static final int news_item=2130903082;
		public static final int activity_news_list=2130903050;
		public static final int loading_news=2130903079;
		public static final int activity_tab=2130903055;
		public static final int fragment_news_list_page=2130903073;
		public static final int zaker_header=2130903091;
		public static final int zaker_list_layout=2130903092;
		public static final int zaker_page_3=2130903095;
		public static final int zaker_page_4=2130903096;
		public static final int activity_view_news=2130903056;
		public static final int activity_view_news_list=2130903057;
		public static final int dialog_alert=2130903068;
		public static final int loading_activity=2130903078;
		public static final int pull_to_refresh_header_horizontal=2130903083;
		public static final int pull_to_refresh_header_vertical=2130903084;
		public static final int tab_button=2130903086;
		public static final int tappe_button=2130903087;
	}

    /**
     * Identifiers
     */
    public static final class id {
        
        public static final int action_settings=2131296367;
		public static final int menu_settings=2131296365;
		public static final int disabled=2131296256;
		public static final int pullFromEnd=2131296258;
		public static final int pullFromStart=2131296257;
		public static final int both=2131296259;
		public static final int manualOnly=2131296260;
		public static final int pullDownFromTop=2131296261;
		public static final int pullUpFromBottom=2131296262;
		public static final int rotate=2131296263;
		public static final int flip=2131296264;
		public static final int gridview=2131296265;
		public static final int webview=2131296266;
		public static final int scrollview=2131296267;
		public static final int FrameLayout1=2131296268;
		public static final int textView1=2131296270;
		public static final int imageView1=2131296281;
		public static final int startTime=2131296280;
		public static final int title=2131296279;
		public static final int centerFrame=2131296285;
		public static final int state=2131296288;
		public static final int scrollView=2131296289;
		public static final int news=2131296295;
		public static final int fdfdsa=2131296294;
		public static final int tabs=2131296304;
		public static final int vPager=2131296305;
		public static final int content=2131296306;
		public static final int activity_view_news_list=2131296307;
		public static final int pageNumber=2131296309;
		public static final int pager=2131296308;
		public static final int scrollView1=2131296302;
		public static final int name=2131296323;
		public static final int backgroundFrame=2131296329;
		public static final int rootLayout=2131296328;
		public static final int asdfaaaas=2131296331;
		public static final int icon=2131296330;
		public static final int subitems=2131296332;
		public static final int container=2131296333;
		public static final int fadsfadsfd=2131296334;
		public static final int asdf=2131296335;
		public static final int fragment_news_list_page=2131296336;
		public static final int news_type=2131296337;
		public static final int news_a=2131296338;
		public static final int news_b=2131296339;
		public static final int news_c=2131296340;
		public static final int news_d=2131296341;
		public static final int news_e=2131296342;
		public static final int news_f=2131296343;
		public static final int news_g=2131296344;
		public static final int submodule=2131296349;
		public static final int moduleName=2131296348;
		public static final int module_list=2131296350;
		public static final int fl_inner=2131296351;
		public static final int pull_to_refresh_image=2131296352;
		public static final int pull_to_refresh_progress=2131296353;
		public static final int pull_to_refresh_text=2131296354;
		public static final int pull_to_refresh_sub_text=2131296355;
		public static final int text=2131296356;
		public static final int textBackground=2131296357;
		public static final int iconBackground=2131296358;
		public static final int buttonIcon=2131296359;
		public static final int buttonText=2131296360;
	}

}
