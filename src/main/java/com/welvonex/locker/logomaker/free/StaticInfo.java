package com.welvonex.locker.logomaker.free;

/**
 * State shared between the editor and the screens it opens.
 */
public class StaticInfo {

	// font asset chosen on the font screen
	public static String FONT;

	// text entered on the text screen
	public static String LOGO_TEXT;

	// font asset names, f1.ttf to f9.ttf
	public static String[] fonts = EditorItems.getAllFontsArrayList().toArray(new String[0]);

	// number of times the font screen was opened
	public static int fontScreenOpenings = 0;
}
