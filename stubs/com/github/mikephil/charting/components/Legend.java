// Stand-in for MPAndroidChart (PhilJay, 3.0 API), which Maven Central does not serve: a plain chart
// renderer that keeps the data it is given and draws plain stacked bars and lines.
package com.github.mikephil.charting.components;

/** The chart's legend; this stand-in keeps only whether it is on. */
public class Legend extends ComponentBase {
}
