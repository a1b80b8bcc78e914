/*
 * A plain view that keeps an edit-mode flag; setInEdit stores it and invalidates so the view is
 * redrawn.
 */
package com.welvonex.locker.logomaker.free.sticker.view;

import android.content.Context;
import android.view.View;

/**
 * A canvas item that can be switched in and out of edit mode.
 */
public class BubbleTextView extends View {
    private boolean isInEdit;

    public BubbleTextView(Context context) {
        super(context);
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }
}
