/*
 * TextView that applies the asset font fonts/100app_font.ttf in all three constructors, so
 * instances made in code and instances inflated from XML both get it.
 */
package com.welvonex.locker.logomaker.free;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRegular extends TextView{
    public TextViewRegular(Context context) {
        super(context);
        // In the layout editor's preview, isInEditMode is true, so the default font is kept there.
        if (!isInEditMode()) {
            applyCustomFont(context);
        }
    }

    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyCustomFont(context);
        }
    }



    public TextViewRegular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            applyCustomFont(context);
        }
    }

    private void applyCustomFont(Context context) {
        // The font is read from assets again for each instance.
        Typeface customFont = Typeface.createFromAsset(context.getAssets(), "fonts/100app_font.ttf");
        setTypeface(customFont);
    }
}
