/*
 * Collects the finger's track into one Path: a down starts a new sub-path at the touch point, and
 * moves and the lift extend it with straight lines. Each handled event redraws the view. onDraw
 * and getBitmap use the same Path and Paint, so the exported image matches the screen. empty turns
 * false at the first move or lift, and nothing in this class sets it back.
 */
package com.elrilin.seen2018.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A plain view the user signs on with a finger; the strokes are drawn in black on white.
 */
public class SignatureView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean empty = true;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 4 dp converted to pixels; for example, at density 2.0 the stroke is 8 px wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                // A lone tap, down then up, still marks the view as signed, because the up adds a
                // line.
                empty = false;
                break;
            // Any other action, such as a cancel, is not consumed and causes no redraw.
            default:
                return false;
        }
        invalidate();
        return true;
    }

    public boolean isEmpty() {
        return empty;
    }

    /**
     * The signature as a bitmap of the view's size on a white background.
     */
    public Bitmap getBitmap() {
        // The view must be laid out first, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }
}
