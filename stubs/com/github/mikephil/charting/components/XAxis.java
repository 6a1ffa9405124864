// Stand-in for MPAndroidChart (PhilJay, 3.0 API), which Maven Central does not serve: a plain chart
// renderer that keeps the data it is given and draws plain stacked bars and lines.
package com.github.mikephil.charting.components;

/** The horizontal axis; labels on top (the library's default) or at the bottom. */
public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public enum XAxisPosition {
        /**
         * Only two of the library's five positions exist here.
         */
        TOP, BOTTOM
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
