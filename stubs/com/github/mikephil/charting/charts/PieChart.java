/*
 * Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart v3.1.0, not served by
 * any registry here): draws the PieData's slices on a Canvas, starting at the rotation angle and
 * going clockwise, with an optional hole and a half-transparent ring around it, slice labels and
 * values if enabled, and the legend listing each slice's colour and label. Without data it draws
 * the no-data text. animateY grows the slices over the given time. The stand-in takes no touch
 * input and highlights nothing.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Unlike the library's PieChart, which sits on a ViewGroup-based chart hierarchy with separate
 * renderers and touch handling, this one extends View directly and draws everything in onDraw.
 * onDraw first sizes the legend from the labelled entries. Unless the legend is drawn inside, it
 * takes that room from one side of the pie. It then passes what is left to drawSlices and calls
 * drawLegend last. phaseY, set by animateY, scales every sweep in both the slice pass and the text
 * pass, so slices and their texts grow together.
 */
public class PieChart extends View {

    /** Horizontal gap between the legend and the view edge, in dp. */
    private static final float LEGEND_X_OFFSET = 5f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private boolean usePercentValues = false;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean drawEntryLabels = true;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    /** Share of each slice drawn; animateY runs it from 0 to 1. */
    private float phaseY = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /**
     * @param enabled true to draw each value as its percent of the sum
     */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /**
     * @param percent hole radius as a percent of the pie radius
     */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /**
     * @param percent radius of the half-transparent ring as a percent of the pie radius
     */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /**
     * The stand-in is never given a centre text, so there is none to draw; accepted and not used.
     */
    public void setDrawCenterText(boolean enabled) {
    }

    /**
     * @param angle where the first slice starts, in degrees clockwise from 3 o'clock
     */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /**
     * The stand-in takes no touch input either way; accepted and not used.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /**
     * The stand-in highlights nothing, so this only redraws.
     */
    public void highlightValues(Highlight[] highs) {
        invalidate();
    }

    /**
     * Grows the slices from nothing over the given time along the easing curve.
     */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(easing);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet dataSet = data != null ? data.getDataSet() : null;
        if (dataSet == null || dataSet.getEntries().isEmpty()) {
            paint.setColor(noDataTextColor);
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<PieEntry> entries = dataSet.getEntries();

        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();

        // Legend size.
        paint.setTextSize(dp(legend.getTextSize()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float formSize = dp(legend.getFormSize());
        float lineHeight = Math.max(formSize, textHeight);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float legendWidth = 0f;
        int shown = 0;
        for (PieEntry entry : entries) {
            if (entry.getLabel() == null) {
                continue;
            }
            float width = formSize + dp(legend.getFormToTextSpace()) + paint.measureText(entry.getLabel());
            legendWidth = vertical ? Math.max(legendWidth, width)
                    : legendWidth + width + (shown > 0 ? dp(legend.getXEntrySpace()) : 0);
            shown++;
        }
        float legendHeight = shown == 0 ? 0 : vertical
                ? shown * lineHeight + (shown - 1) * dp(legend.getYEntrySpace()) : lineHeight;

        // The pie gets what the legend leaves.
        if (shown > 0 && !legend.isDrawInsideEnabled()) {
            float legendRoomX = legendWidth + 2 * dp(LEGEND_X_OFFSET);
            float legendRoomY = legendHeight + Math.abs(dp(legend.getYOffset()));
            if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                right -= legendRoomX;
            } else if (vertical && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                left += legendRoomX;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                top += legendRoomY;
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                bottom -= legendRoomY;
            }
        }

        float radius = Math.max(0f, Math.min(right - left, bottom - top) / 2f);
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        drawSlices(canvas, dataSet, cx, cy, radius);
        if (shown > 0) {
            drawLegend(canvas, entries, dataSet, legendWidth, legendHeight, lineHeight, formSize, metrics);
        }
    }

    private void drawSlices(Canvas canvas, PieDataSet dataSet, float cx, float cy, float radius) {
        List<PieEntry> entries = dataSet.getEntries();
        float sum = data.getYValueSum();
        if (sum <= 0f || radius <= 0f) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float spaceAngle = (float) Math.toDegrees(dp(dataSet.getSliceSpace()) / radius);
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / sum * 360f * phaseY;
            float drawn = sweep > spaceAngle ? sweep - spaceAngle : sweep;
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(oval, angle + (sweep - drawn) / 2f, drawn, true, paint);
            angle += sweep;
        }

        float holeR = drawHole ? radius * holeRadius / 100f : 0f;
        if (drawHole) {
            float ringR = radius * transparentCircleRadius / 100f;
            if (ringR > holeR) {
                paint.setColor(transparentCircleColor);
                paint.setAlpha(transparentCircleAlpha);
                canvas.drawCircle(cx, cy, ringR, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, holeR, paint);
        }

        boolean drawValues = dataSet.isDrawValuesEnabled();
        if (!drawValues && !drawEntryLabels) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(data.getValueTextSize()));
        paint.setColor(data.getValueTextColor());
        float textR = (radius + holeR) / 2f;
        angle = rotationAngle;
        for (PieEntry entry : entries) {
            float sweep = entry.getValue() / sum * 360f * phaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (textR * Math.cos(middle));
            float y = cy + (float) (textR * Math.sin(middle));
            if (drawValues) {
                canvas.drawText(formatValue(usePercentValues ? entry.getValue() / sum * 100f : entry.getValue()), x, y, paint);
                y += paint.getTextSize();
            }
            // Entry labels share the value text size and colour here, whereas the library draws
            // them with their own paint, white by default.
            if (drawEntryLabels && entry.getLabel() != null) {
                canvas.drawText(entry.getLabel(), x, y, paint);
            }
            angle += sweep;
        }
    }

    private String formatValue(float value) {
        ValueFormatter formatter = data.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value) : String.valueOf(value);
    }

    private void drawLegend(Canvas canvas, List<PieEntry> entries, PieDataSet dataSet, float legendWidth,
                            float legendHeight, float lineHeight, float formSize, Paint.FontMetrics metrics) {
        float x;
        switch (legend.getHorizontalAlignment()) {
            case RIGHT:
                x = getWidth() - getPaddingRight() - dp(LEGEND_X_OFFSET) - legendWidth;
                break;
            case CENTER:
                x = (getWidth() - legendWidth) / 2f;
                break;
            default:
                x = getPaddingLeft() + dp(LEGEND_X_OFFSET);
                break;
        }
        float y;
        switch (legend.getVerticalAlignment()) {
            case TOP:
                y = getPaddingTop() + dp(legend.getYOffset());
                break;
            case CENTER:
                y = getHeight() / 2f - legendHeight / 2f + dp(legend.getYOffset());
                break;
            default:
                y = getHeight() - getPaddingBottom() - legendHeight - dp(legend.getYOffset());
                break;
        }

        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(dp(legend.getTextSize()));
        float startX = x;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel();
            if (label == null) {
                continue;
            }
            float centerY = y + lineHeight / 2f;
            paint.setColor(dataSet.getColor(i));
            if (legend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, paint);
            } else {
                canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, paint);
            }
            float textX = x + formSize + dp(legend.getFormToTextSpace());
            paint.setColor(Color.BLACK);
            canvas.drawText(label, textX, centerY - (metrics.ascent + metrics.descent) / 2f, paint);
            if (vertical) {
                x = startX;
                y += lineHeight + dp(legend.getYEntrySpace());
            } else {
                x = textX + paint.measureText(label) + dp(legend.getXEntrySpace());
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
