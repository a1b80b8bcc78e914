/*
 * Small working replacement for the collage views library's MultiTouchListener
 * (com.thuytrinh.android.collageviews), which no package registry serves. One pointer drags the
 * view; two pointers scale it and turn it by the change of their distance and angle.
 */
package com.thuytrinh.android.collageviews;

import android.view.MotionEvent;
import android.view.View;

public class MultiTouchListener implements View.OnTouchListener {
    private float lastX, lastY, lastSpan, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // in the parent's coordinates, which the view's own moves leave fixed
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        e.offsetLocation(view.getLeft(), view.getTop());
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1) {
            view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
            view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Scale has no bounds here, unlike the library's listener, which clamps it between its
            // minimumScale and maximumScale fields.
            float scale = view.getScaleX() * span(e) / lastSpan;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setRotation(view.getRotation() + angle(e) - lastAngle);
        }
        if (e.getPointerCount() > 1) {
            lastSpan = span(e);
            lastAngle = angle(e);
        }
        // after a pointer goes up, the one left carries the drag on
        int index = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                && e.getActionIndex() == 0 ? 1 : 0;
        lastX = e.getX(index);
        lastY = e.getY(index);
        e.recycle();
        return true;
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
