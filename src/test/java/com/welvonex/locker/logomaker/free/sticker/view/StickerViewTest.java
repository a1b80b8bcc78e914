/*
 * Drives a lone StickerView with raw touch events and records the listener calls in order. setUp
 * loads the first IT logo and lays the view out at 400 by 400, so the logo sits centred on (200,
 * 200). It also sets half, the distance from that centre to the logo's edges as these tests use
 * it.
 */
package com.welvonex.locker.logomaker.free.sticker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.welvonex.locker.logomaker.free.logoselection.AppConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    private final List<String> calls = new ArrayList<>();
    private StickerView sticker;
    private float half;

    @Before
    public void setUp() {
        sticker = new StickerView(RuntimeEnvironment.getApplication());
        sticker.setImageResource(AppConstant.LogoType2[0]);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                calls.add("delete");
            }

            @Override
            public void onEdit(StickerView stickerView) {
                calls.add("edit");
            }

            @Override
            public void onTop(StickerView stickerView) {
                calls.add("top");
            }
        });
        sticker.layout(0, 0, 400, 400);
        half = 64 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
    }

    private boolean press(float x, float y) {
        return sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    @Test
    public void handlesWorkOnlyInEditModeAndTouchesBesideTheLogoAreLeft() {
        // A press 20 px left of the edge is declined. The top-left corner first hits the body and
        // fires edit; once in edit mode, the same point is the delete handle.
        assertFalse(press(200 - half - 20, 200));
        assertTrue(press(200 - half, 200 - half));
        sticker.setInEdit(true);
        press(200 + half, 200 - half);
        press(200 - half, 200 - half);

        assertEquals(Arrays.asList("edit", "top", "delete"), calls);
    }

    @Test
    public void scaleHandleGrowsTheLogoAboutItsCentre() {
        sticker.setInEdit(true);
        press(200 + half, 200 + half);
        // Moving the handle from half to 1.5 half out along the diagonal scales by 1.5 with no
        // turn, so the top-left corner moves to 200 - 1.5 half. After that, 1.4 half out is on the
        // logo and 1.6 half is not.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 200 + 1.5f * half, 200 + 1.5f * half, 0));
        sticker.setInEdit(false);

        assertTrue(press(200 - 1.4f * half, 200 - 1.4f * half));
        assertFalse(press(200 - 1.6f * half, 200 - 1.6f * half));
    }
}
