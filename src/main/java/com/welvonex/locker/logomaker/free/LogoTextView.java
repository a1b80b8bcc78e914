/*
 * Pairs a new ImageView with a TextView whose text size is 60.5 in scaled pixels, the unit
 * setTextSize uses by default.
 */
package com.welvonex.locker.logomaker.free;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public class LogoTextView {

	public ImageView logoTextImage;
	public TextView logoText;

	public LogoTextView(Context context) {
		logoTextImage = new ImageView(context);
		logoText = new TextView(context);
		logoText.setTextSize(60.5f);
	}
}
