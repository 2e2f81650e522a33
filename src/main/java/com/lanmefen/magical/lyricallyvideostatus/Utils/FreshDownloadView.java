/*
 * Draws a faint full ring, then a coloured arc over it that grows clockwise from the top in
 * proportion to a stored percentage, then that percentage rounded and in bold at the centre.
 * setValue clamps the value, stores it in a volatile field and posts a redraw, so a worker thread
 * can feed it while onDraw reads it on the UI thread. onMeasure asks for a square of fixed dp
 * size, and onDraw fits the ring inside the padding.
 */
package com.lanmefen.magical.lyricallyvideostatus.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress view used by the download/unzip dialog and the render progress: a ring whose arc
 * shows the percentage, with the number in the middle.
 */
public class FreshDownloadView extends View {
    /**
     * Preferred side in dp; onMeasure converts it to pixels, so at density 2.0 it asks for 200 px.
     */
    private static final int DEFAULT_SIZE_DP = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Written by setValue from whatever thread calls it and read by onDraw on the UI thread;
     * volatile so the draw sees the latest write.
     */
    private volatile float percent;

    public FreshDownloadView(Context context) {
        super(context);
        init();
    }

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.parseColor("#33000000"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(6 * density);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF3D7BF7"));
        textPaint.setColor(Color.parseColor("#FF333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setFakeBoldText(true);
    }

    /** Sets the shown percentage (0..100) of a download or unzip. */
    public void setProgress(int progress) {
        // Integer progress goes through the same clamping and redraw as setValue.
        setValue(progress);
    }

    /** Sets the shown percentage (0..100) of a render. Safe to call from any thread. */
    public void setValue(float progress) {
        // Clamps to 0..100, e.g. 130 becomes 100 and -5 becomes 0, so the arc never sweeps past a
        // full circle or backwards.
        percent = Math.max(0f, Math.min(100f, progress));
        // postInvalidate instead of invalidate because this may run off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        // resolveSize keeps the preferred size under an unspecified spec, caps it under at-most
        // and uses the given size under exactly.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the oval's edge, so its width is subtracted: a 200 px square
        // with a 12 px stroke gives a 188 px diameter, the oval spans 6..194 and the stroke's
        // outer half ends at the edge.
        float diameter = Math.min(w, h) - trackPaint.getStrokeWidth();
        // Padding or stroke can use up the whole area; then nothing is drawn.
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        oval.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
        canvas.drawArc(oval, 0f, 360f, false, trackPaint);
        // Read once so the arc and the text show the same value even if another thread writes
        // mid-draw.
        float shown = percent;
        // Starts at -90 degrees, the top, and sweeps clockwise; 25 percent gives a 90 degree sweep
        // ending at three o'clock.
        canvas.drawArc(oval, -90f, 360f * shown / 100f, false, arcPaint);
        // Below a 54 dp diameter, a third of the diameter is less than 18 dp, so the text shrinks
        // with the ring.
        textPaint.setTextSize(Math.min(18 * getResources().getDisplayMetrics().density, diameter / 3f));
        // ascent is negative and descent positive, so subtracting their half-sum lowers the
        // baseline just enough to centre the glyphs on cy.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Math.round rounds halves up, so 42.5 shows as 43.
        canvas.drawText(Math.round(shown) + "%", cx, baseline, textPaint);
    }
}
