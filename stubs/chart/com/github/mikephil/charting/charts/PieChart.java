// Stand-in for MPAndroidChart's PieChart (the library is served by no registry we reach): a View that draws a pie from its PieData.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * A pie chart: one slice per entry of the data set, sized by its share of the sum, coloured from the
 * data set's colours in turn, values written on the slices, a hole with centre text, a legend of the
 * entries' x labels underneath and the description at the bottom right.
 */
public class PieChart extends View {
    private PieData data;
    /**
     * Empty by default in this stub, so nothing is drawn at the bottom right unless a description
     * is set. The library's chart shows a default description until it is replaced.
     */
    private String description = "";
    private String centerText = "";
    private float centerTextSizeDp = 12f;
    private float holeRadiusPercent = 50f;
    private float phase = 1f;              // 0..1, how much of the circle is drawn (animateY)
    private ValueAnimator animator;

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() { return data; }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    public void setCenterText(String text) {
        this.centerText = text == null ? "" : text;
        invalidate();
    }

    /** In dp. */
    public void setCenterTextSize(float sizeDp) {
        this.centerTextSizeDp = sizeDp;
        invalidate();
    }

    /** The hole's radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadiusPercent = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    /** Sweeps the slices in from nothing over durationMillis. */
    public void animateY(int durationMillis) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMillis));
        animator.addUpdateListener(a -> {
            phase = (Float) a.getAnimatedValue();
            invalidate();
        });
        phase = 0f;
        animator.start();
    }

    private float dp(float v) { return v * getResources().getDisplayMetrics().density; }

    /**
     * Everything is painted here on a plain View. There is no touch handling, so slices can be
     * neither rotated by dragging nor highlighted by tapping. The library's PieChart has both
     * enabled by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft(), top = getPaddingTop();
        if (w <= 0 || h <= 0) return;

        PieDataSet set = data == null ? null : data.getDataSet();
        float sum = set == null ? 0f : set.getYValueSum();
        if (set == null || set.getYVals().isEmpty() || sum <= 0f) {
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(dp(14));
            canvas.drawText("No chart data available.", left + w / 2, top + h / 2, textPaint);
            return;
        }
        List<Entry> entries = set.getYVals();
        List<String> labels = data.getXVals();

        float legendRow = dp(18);
        float descRow = description.isEmpty() ? 0 : dp(16);
        float pieH = Math.max(0f, h - legendRow - descRow - dp(8));
        float radius = Math.max(0f, Math.min(w, pieH) / 2f - dp(4));
        float cx = left + w / 2f, cy = top + dp(4) + pieH / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // slices
        float start = -90f;
        float[] mids = new float[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / sum * 360f * phase;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, start, sweep, true, slicePaint);
            mids[i] = start + sweep / 2f;
            start += sweep;
        }

        // hole
        float hole = radius * holeRadiusPercent / 100f;
        if (hole > 0) {
            slicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, slicePaint);
        }

        // values on the slices, between the hole and the rim
        if (phase >= 1f) {
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(dp(data.getValueTextSize()));
            float r = (hole + radius) / 2f;
            for (int i = 0; i < entries.size(); i++) {
                double a = Math.toRadians(mids[i]);
                float x = cx + (float) (r * Math.cos(a));
                float y = cy + (float) (r * Math.sin(a)) - (textPaint.ascent() + textPaint.descent()) / 2f;
                canvas.drawText(format(entries.get(i).getVal()), x, y, textPaint);
            }
        }

        // centre text
        if (!centerText.isEmpty() && hole > 0) {
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(dp(centerTextSizeDp));
            canvas.drawText(centerText, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }

        // legend: each slice's colour and the x label at its entry's index
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(11));
        float x = left + dp(4), ly = top + dp(8) + pieH + legendRow / 2f;
        float box = dp(9);
        for (int i = 0; i < entries.size(); i++) {
            int xi = entries.get(i).getXIndex();
            if (xi < 0 || xi >= labels.size()) continue;
            String label = labels.get(xi);
            slicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, ly - box / 2f, x + box, ly + box / 2f, slicePaint);
            x += box + dp(3);
            canvas.drawText(label, x, ly - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
            x += textPaint.measureText(label) + dp(8);
        }

        // description, bottom right
        if (!description.isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setTextSize(dp(11));
            canvas.drawText(description, left + w - dp(4), top + h - dp(4), textPaint);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private static String format(float v) {
        return v == Math.rint(v) ? Integer.toString((int) v) : String.format(java.util.Locale.ROOT, "%.1f", v);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
