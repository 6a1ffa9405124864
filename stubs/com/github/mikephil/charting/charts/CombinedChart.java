// Stand-in for MPAndroidChart (PhilJay, 3.0 API), which Maven Central does not serve: a plain chart
// renderer that keeps the data it is given and draws plain stacked bars and lines.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Bars and lines in one chart: stacked bars first, the lines over them, grid lines at each whole x
 * and the x labels above or below. Both the bars and the lines are scaled on the left axis.
 */
public class CombinedChart extends View {
    private CombinedData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    /**
     * The right axis is never drawn nor used for scaling, and the left one shows no labels, grid
     * or line of its own, whereas MPAndroidChart draws both y axes with labels by default.
     */
    private final YAxis mAxisRight = new YAxis();
    /**
     * The legend is kept only for its on/off flag and is never drawn, unlike MPAndroidChart, which
     * draws one for the data sets by default.
     */
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private boolean mHighlightPerDragEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private boolean mScaleEnabled = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(CombinedData data) {
        mData = data;
        invalidate();
    }

    public CombinedData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            // With no data nothing at all is drawn, whereas MPAndroidChart draws its "No chart
            // data available." text.
            return;
        }
        BarData barData = mData.getBarData();
        LineData lineData = mData.getLineData();

        // Axis ranges: the fixed ones, else those of the data.
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0f, yMax = 0f;
        if (barData != null) {
            for (IBarDataSet set : barData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX() - barData.getBarWidth() / 2f);
                    xMax = Math.max(xMax, e.getX() + barData.getBarWidth() / 2f);
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (lineData != null) {
            for (ILineDataSet set : lineData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    yMin = Math.min(yMin, e.getY());
                    yMax = Math.max(yMax, e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 1f;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yMin, yMax);

        float labelSize = dp(mXAxis.getTextSize());
        boolean labels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        float left = getPaddingLeft() + dp(8f);
        float right = getWidth() - getPaddingRight() - dp(8f);
        float top = getPaddingTop() + dp(8f);
        float bottom = getHeight() - getPaddingBottom() - dp(8f);
        if (labels && mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom -= labelSize * 1.5f;
        } else if (labels) {
            top += labelSize * 1.5f;
        }
        float xScale = (right - left) / (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum());
        float yScale = (bottom - top) / (mAxisLeft.getAxisMaximum() - mAxisLeft.getAxisMinimum());
        float x0 = left - mXAxis.getAxisMinimum() * xScale;
        float y0 = bottom + mAxisLeft.getAxisMinimum() * yScale;

        // Grid lines and labels at each whole x in range.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(labelSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int x = (int) Math.ceil(mXAxis.getAxisMinimum()); x <= mXAxis.getAxisMaximum(); x++) {
            float px = x0 + x * xScale;
            if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setStrokeWidth(mXAxis.getGridLineWidth());
                canvas.drawLine(px, top, px, bottom, mPaint);
            }
            if (labels) {
                mPaint.setColor(0xFF000000);
                float py = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + labelSize * 1.2f : top - labelSize * 0.4f;
                canvas.drawText(mXAxis.getFormattedLabel(x), px, py, mPaint);
            }
        }
        if (mXAxis.isEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(1f);
            float py = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            canvas.drawLine(left, py, right, py, mPaint);
        }

        // Stacked bars, one segment per value, bottom up.
        if (barData != null) {
            float half = barData.getBarWidth() * xScale / 2f;
            for (IBarDataSet set : barData.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    float px = x0 + e.getX() * xScale;
                    float base = 0f;
                    float[] vals = e.getYVals() != null ? e.getYVals() : new float[] {e.getY()};
                    for (int k = 0; k < vals.length; k++) {
                        mPaint.setColor(set.getColor(k));
                        canvas.drawRect(px - half, y0 - (base + vals[k]) * yScale, px + half, y0 - base * yScale, mPaint);
                        base += vals[k];
                    }
                    if (set.isDrawValuesEnabled()) {
                        mPaint.setColor(barData.getValueTextColor());
                        canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), px, y0 - base * yScale - dp(2f), mPaint);
                    }
                }
            }
        }

        // The description at the bottom right, as the library places it.
        if (mDescription != null && mDescription.isEnabled()) {
            // The description is drawn here, before the lines, so the lines can cover it;
            // MPAndroidChart draws it after the data.
            mPaint.setColor(0xFF000000);
            mPaint.setTextSize(dp(mDescription.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), right, getHeight() - getPaddingBottom() - dp(2f), mPaint);
            mPaint.setTextSize(labelSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        // Lines, with a circle and its hole at each point.
        if (lineData != null) {
            for (ILineDataSet set : lineData.getDataSets()) {
                mPaint.setColor(set.getColor());
                // The line width is fixed at 1 dp here, while MPAndroidChart uses the data set's
                // line width, 2.5 dp by default.
                mPaint.setStrokeWidth(dp(1f));
                for (int i = 1; i < set.getEntryCount(); i++) {
                    Entry a = set.getEntryForIndex(i - 1);
                    Entry b = set.getEntryForIndex(i);
                    canvas.drawLine(x0 + a.getX() * xScale, y0 - a.getY() * yScale, x0 + b.getX() * xScale, y0 - b.getY() * yScale, mPaint);
                }
                float radius = dp(set.getCircleRadius());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float px = x0 + e.getX() * xScale;
                    float py = y0 - e.getY() * yScale;
                    mPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(px, py, radius, mPaint);
                    mPaint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(px, py, radius / 2f, mPaint);
                    if (set.isDrawValuesEnabled()) {
                        mPaint.setColor(set.getColor());
                        canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), px, py - radius - dp(2f), mPaint);
                    }
                }
            }
        }
    }
}
