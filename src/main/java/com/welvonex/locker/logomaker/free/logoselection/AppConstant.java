/*
 * Static lookup data read by other screens: an interstitial ad name, hex colours for the text
 * colour strip, and six arrays of logo drawable ids, one per category, which Gadgets picks by a
 * one-based index.
 */
package com.welvonex.locker.logomaker.free.logoselection;

import com.welvonex.locker.logomaker.free.R;

public class AppConstant {

	// interstitial ad unit id
	public static String Interstial = "interstitial";

	// colours of the text colour strip
	public static String[] textColor = { "#D32F2F", "#1565C0", "#2E7D32",
			"#EF6C00", "#6A1B9A", "#000000", "#6D4C41" };

	// logos of each category: professional, IT, business, real estate,
	// flower, hunting
	public static int[] LogoType1 = { R.drawable.logo_professional_1,
			R.drawable.logo_professional_2, R.drawable.logo_professional_3 };
	/**
	 * Every LogoTypeN has three ids, so a grid position sent on from Gadgets is 0, 1 or 2.
	 */
	public static int[] LogoType2 = { R.drawable.logo_it_1,
			R.drawable.logo_it_2, R.drawable.logo_it_3 };
	public static int[] LogoType3 = { R.drawable.logo_business_1,
			R.drawable.logo_business_2, R.drawable.logo_business_3 };
	public static int[] LogoType4 = { R.drawable.logo_realestate_1,
			R.drawable.logo_realestate_2, R.drawable.logo_realestate_3 };
	public static int[] LogoType5 = { R.drawable.logo_flower_1,
			R.drawable.logo_flower_2, R.drawable.logo_flower_3 };
	public static int[] LogoType6 = { R.drawable.logo_hunting_1,
			R.drawable.logo_hunting_2, R.drawable.logo_hunting_3 };
}
