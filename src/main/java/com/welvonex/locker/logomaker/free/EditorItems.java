/*
 * Builds the font asset file names and loads a Typeface from the app's assets by file name.
 */
package com.welvonex.locker.logomaker.free;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;

public class EditorItems {

	

	// making array list of fonts
	public static ArrayList<String> getAllFontsArrayList() {
		ArrayList<String> arrayList = new ArrayList<String>();
		// Nine passes, with i from 0 to 8, give f1.ttf through f9.ttf.
		for (int i = 0; i < 9; i++) {
			arrayList.add("f" + (i + 1) + ".ttf");
		}
		return arrayList;
	}

	public static Typeface getFonts(Context context, String fontsName) {
		return Typeface.createFromAsset(context.getResources().getAssets(),
				fontsName);

	}

}
