package com.mobile.mq.game;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int icon = 0x7f020000;
	}

	public static final class layout {
		public static final int main = 0x7f030000;
	}

	public static final class raw {
		public static final int amb1 = 0x7f040000;
		public static final int amb2 = 0x7f040001;
		public static final int amb3 = 0x7f040002;
		public static final int amb4 = 0x7f040003;
		public static final int amb5 = 0x7f040004;
		public static final int bg = 0x7f040005;
		public static final int lightning = 0x7f040006;
		public static final int sebuyitem = 0x7f040007;
		public static final int secataction = 0x7f040008;
		public static final int secatangry = 0x7f040009;
		public static final int secatnt = 0x7f04000a;
		public static final int secharascream2 = 0x7f04000b;
		public static final int secharatalk1 = 0x7f04000c;
		public static final int sechest = 0x7f04000d;
		public static final int seclick1 = 0x7f04000e;
		public static final int seclick2 = 0x7f04000f;
		public static final int sedrop = 0x7f040010;
		public static final int sedropboom = 0x7f040011;
		public static final int sedropdepot = 0x7f040012;
		public static final int sefaild = 0x7f040013;
		public static final int sefrutex = 0x7f040014;
		public static final int segameover = 0x7f040015;
		public static final int segroup2 = 0x7f040016;
		public static final int segroup3 = 0x7f040017;
		public static final int sehouse = 0x7f040018;
		public static final int seopenchest = 0x7f040019;
		public static final int sepopboom = 0x7f04001a;
		public static final int sepopcat = 0x7f04001b;
		public static final int sepopstar = 0x7f04001c;
		public static final int sepopsupercat = 0x7f04001d;
		public static final int sescreenshot = 0x7f04001e;
		public static final int setree = 0x7f04001f;
	}

	public static final class string {
		public static final int app_name = 0x7f050001;
		public static final int hello = 0x7f050000;
		public static final int path = 0x7f050008;
		public static final int tile5 = 0x7f050006;
		public static final int tile6 = 0x7f050007;
		public static final int title1 = 0x7f050002;
		public static final int title2 = 0x7f050003;
		public static final int title3 = 0x7f050004;
		public static final int title4 = 0x7f050005;
	}
}
