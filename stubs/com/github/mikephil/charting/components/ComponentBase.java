// Stand-in for MPAndroidChart (PhilJay, 3.0 API), which Maven Central does not serve: a plain chart
// renderer that keeps the data it is given and draws plain stacked bars and lines.
package com.github.mikephil.charting.components;

/** Base of the chart's parts: on/off and label text size. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = 10f;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    /** Text size in dp, as in the library. */
    public void setTextSize(float size) {
        // Stored as given here, while the library clamps it to 6 to 24 dp.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }
}
