/*
 * Holds one bitmap and one Matrix that maps bitmap coordinates to view coordinates; drawing, hit
 * tests and gestures all read or change that matrix. The bitmap is centred once the view has a
 * size. onTouchEvent picks the gesture on ACTION_DOWN and applies each ACTION_MOVE as a change
 * from the previous pointer position, and the listener hears of delete, top and edit presses.
 */
package com.welvonex.locker.logomaker.free.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A logo bitmap drawn through a matrix. In edit mode a frame and three handles are drawn on its
 * corners: delete (top left), top (top right) and scale/rotate (bottom right). A drag on the logo
 * moves it, a drag on the scale/rotate handle scales and turns it about its centre. Touches outside
 * the logo and its handles are not taken, so the views beneath get them.
 */
public class StickerView extends View {
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_ROTATE = 2;

    private Bitmap mBitmap;
    private final Matrix matrix = new Matrix();
    private boolean isInEdit;
    /**
     * isPlaced stops later size changes from resetting the matrix; a new image clears it so that
     * image is centred afresh.
     */
    private boolean isPlaced;
    /**
     * mode is set on ACTION_DOWN, read by every ACTION_MOVE that follows, and reset on up or
     * cancel.
     */
    private int mode = MODE_NONE;
    private float lastX, lastY;
    /**
     * This is the drawn radius and the hit radius of each handle, and also the label text size: 12
     * dp, for example 24 px at density 2.
     */
    private final float handleRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.GRAY);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(handleRadius);
    }

    public void setImageResource(int resId) {
        mBitmap = BitmapFactory.decodeResource(getResources(), resId);
        isPlaced = false;
        // Before layout getWidth() is 0, so placeInCentre returns early and onSizeChanged centres
        // the bitmap later.
        placeInCentre();
        invalidate();
    }

    public void setInEdit(boolean isInEdit) {
        this.isInEdit = isInEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInCentre();
    }

    // the logo starts in the middle of the view, once the view has a size
    private void placeInCentre() {
        if (mBitmap == null || isPlaced || getWidth() == 0) {
            return;
        }
        // For example, a 100 px wide bitmap in a 400 px view is shifted by 150. setTranslate
        // discards any earlier move, scale or turn.
        matrix.setTranslate((getWidth() - mBitmap.getWidth()) / 2f,
                (getHeight() - mBitmap.getHeight()) / 2f);
        isPlaced = true;
    }

    // corners of the logo in view coordinates: top left, top right, bottom right, bottom left
    private float[] corners() {
        // The corners follow every move, scale and turn, and their order fixes handle indices 0, 1
        // and 2 in onTouchEvent.
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, matrix, null);
        if (!isInEdit) {
            return;
        }
        float[] c = corners();
        // The % 8 wraps the last side from bottom left back to top left.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
        }
        drawHandle(canvas, c[0], c[1], Color.rgb(211, 47, 47), "X");
        drawHandle(canvas, c[2], c[3], Color.rgb(21, 101, 192), "T");
        drawHandle(canvas, c[4], c[5], Color.rgb(46, 125, 50), "S");
    }

    private void drawHandle(Canvas canvas, float x, float y, int color, String label) {
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        canvas.drawText(label, x, y + handleRadius / 3, labelPaint);
    }

    private boolean onHandle(float[] c, int corner, float x, float y) {
        return Math.hypot(x - c[corner * 2], y - c[corner * 2 + 1]) <= handleRadius;
    }

    private boolean onLogo(float x, float y) {
        // The touch is mapped back into bitmap space, so a turned or scaled logo is tested against
        // its real outline rather than a bounding box.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0
                && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                // Handles are tested before the body and only in edit mode, so where a handle
                // overlaps the logo the handle wins. Delete and top only notify and leave mode
                // NONE, so later moves change nothing.
                mode = MODE_NONE;
                if (isInEdit && onHandle(c, 0, x, y)) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                } else if (isInEdit && onHandle(c, 1, x, y)) {
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                } else if (isInEdit && onHandle(c, 2, x, y)) {
                    mode = MODE_ZOOM_ROTATE;
                } else if (onLogo(x, y)) {
                    mode = MODE_DRAG;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                    }
                } else {
                    // Declining ACTION_DOWN gives up the whole gesture, so the parent passes it to
                    // the views beneath.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_ZOOM_ROTATE) {
                    // The centre is remapped on every move because drags and turns shift it; scale
                    // and turn both pivot on it.
                    float[] centre = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
                    matrix.mapPoints(centre);
                    // Scale is the ratio of the pointer's distance from the centre now to its
                    // distance before, so 75 over 50 gives 1.5. The angle is the change in the
                    // pointer's bearing, so the handle stays under the finger.
                    float scale = (float) (Math.hypot(x - centre[0], y - centre[1])
                            / Math.hypot(lastX - centre[0], lastY - centre[1]));
                    float degrees = (float) Math.toDegrees(
                            Math.atan2(y - centre[1], x - centre[0])
                                    - Math.atan2(lastY - centre[1], lastX - centre[0]));
                    matrix.postScale(scale, scale, centre[0], centre[1]);
                    matrix.postRotate(degrees, centre[0], centre[1]);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                break;
        }
        // These are stored after every handled event, including ACTION_DOWN, so the first move is
        // measured from the press point.
        lastX = x;
        lastY = y;
        return true;
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
