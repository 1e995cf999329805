package com.pc.tappe;

public final class R {
	public static final class color {
		public static final int blue = 0x7f080003;
		public static final int orange = 0x7f080002;
	}

	public static final class drawable {
		public static final int alert = 0x7f020002;
		public static final int button_background = 0x7f020008;
		public static final int ic_launcher = 0x7f02001d;
		public static final int icon_background = 0x7f020021;
	}

	public static final class id {
		public static final int backgroundFrame = 0x7f090049;
		public static final int buttonIcon = 0x7f090067;
		public static final int buttonText = 0x7f090068;
		public static final int centerFrame = 0x7f09001d;
		public static final int iconBackground = 0x7f090066;
		public static final int imageView1 = 0x7f090019;
		public static final int rootLayout = 0x7f090048;
		public static final int textBackground = 0x7f090065;
	}

	public static final class layout {
		public static final int dialog_alert = 0x7f03001c;
		public static final int tappe_button = 0x7f03002f;
	}

	public static final class string {
		public static final int app_name = 0x7f060000;
	}

	public static final class style {
		public static final int AppBaseTheme = 0x7f070000;
		public static final int AppTheme = 0x7f070001;
	}
}
