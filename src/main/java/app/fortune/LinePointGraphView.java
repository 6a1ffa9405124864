/*
 * Draws a line graph of integer scores as bitmap markers joined by straight segments, and exposes
 * a padded hit box per marker for outside tap handling. setData stores the list, sizes the arrays
 * and sets the minimum width to one step per point. Each onDraw then recomputes marker positions
 * from the current height, fills the segment and hit-box arrays, draws the segments and then the
 * markers on top. The marker at the middle index shifted by keyDayNumber uses the highlight
 * bitmap.
 */
package app.fortune;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;

public class LinePointGraphView extends View {

    private Paint paint;
    private int graphWidth;
    private int stepWidth;
    private List<Integer> dataList;
    private int graphHeight;
    private Bitmap pointBitmap;
    private Bitmap currentPointBitmap;
    private int lineColor;
    private int lastIndex = 0;
    private int pointCount = 0;
    private int middleIndex = 0;
    float pointHalfWidth;
    float currentHalfWidth;
    private int keyDayNumber = 0;
    private float[] lineVertices;
    private float[] pointX;
    private float[] pointY;
    private float[] tapList;
    /**
     * Score that maps to the top of the plotted band; lower scores sit lower, by pointStepY pixels
     * per score unit.
     */
    private static int graphTop = 98;

    public LinePointGraphView(Context context) {
        super(context);
        init();
    }

    public LinePointGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        Resources resources = getContext().getResources();
        TypedValue typedValue = new TypedValue();

        getContext().getTheme().resolveAttribute(R.attr.astro12ResultGraphOtherIconPath, typedValue, true);
        pointBitmap = BitmapFactory.decodeResource(resources, typedValue.resourceId);

        // 識別アイコン上書きポイント
        getContext().getTheme().resolveAttribute(R.attr.astro12ResultGraphTodayIconPath, typedValue, true);
        currentPointBitmap = BitmapFactory.decodeResource(resources, typedValue.resourceId);

        getContext().getTheme().resolveAttribute(R.attr.astro12ResultGraphLineColor, typedValue, true);
        lineColor = typedValue.data;

        // 点
        pointHalfWidth = pointBitmap.getWidth() / 2;
        currentHalfWidth = currentPointBitmap.getWidth() / 2;
    }

    public int getKeyDayNumber() {
        return keyDayNumber;
    }

    public float[] getTapList() {
        return tapList;
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawGraph(canvas);
    }

    public void setCurrentPointBitmap(Bitmap currentPointBitmap) {
        this.currentPointBitmap = currentPointBitmap;
    }

    /**
     * dataList must hold at least one item, since zero items make lastIndex -1 and the
     * lineVertices size negative. lineVertices keeps four floats per segment between neighbours,
     * tapList four per point.
     */
    public void setData(List<Integer> dataList, int stepWidth, int keyDayNumber) {
        this.dataList = dataList;
        this.pointCount = dataList.size();
        this.graphWidth = pointCount * stepWidth;
        this.lastIndex = pointCount - 1;
        this.middleIndex = pointCount / 2;
        this.keyDayNumber = keyDayNumber;

        this.stepWidth = stepWidth;
        this.lineVertices = new float[lastIndex *4];
        this.pointX = new float[pointCount];
        this.pointY = new float[pointCount];
        this.tapList = new float[pointCount * 4];

        setMinimumWidth(graphWidth);
        // The height is reset to 200 dp here, so setHeight only takes effect when called after
        // setData.
        graphHeight = ScreenUtils.dpToPx(getContext(), 200);
    }

    public void setHeight(int height) {
        graphHeight = height;
    }

    public void setKeyDayNumber(int keyDayNumber) {
        this.keyDayNumber = keyDayNumber;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }
    public void setPointBitmap(Bitmap pointBitmap) {
        this.pointBitmap = pointBitmap;
    }

    public void setWidth(int width) {
        this.graphWidth = width;
    }

    public void drawGraph(Canvas canvas) {
        // データがなければ何もしない
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        // 横移動量
        float stepX = stepWidth / 2;
        // 縦移動量
        float stepY = (graphHeight / 6) / 2;
        // ポイント間格差縦
        float pointStepY = ((graphHeight * 5 / 6 ) / (45.5f));

        // With graphHeight 600 and stepWidth 40, stepX is 20, stepY is 50 (half a sixth) and
        // pointStepY is 500 / 45.5 ≈ 10.99. Scores 98 down to 52.5 therefore fill five sixths of
        // the height below the top margin; integer division applies before each float conversion.
        paint.setColor(lineColor);
        paint.setStrokeWidth(5);

        //Point defineLine point defineTapArea
        for (int i = 0; i < pointCount; i++) {
            // Example: point 2 sits at x 20 + 80 = 100, and a score of 60 lands at y 50 + 38 ×
            // 10.99 ≈ 467.6.
            pointX[i] = stepX + (i * stepWidth);
            pointY[i] = stepY + ((graphTop - dataList.get(i)) * pointStepY);
            // Hit box stored as left, top, right, bottom, padded by 2 px. Both axes use
            // pointHalfWidth, so the highlighted marker gets the same square as the others.
            tapList[i * 4] = pointX[i] - pointHalfWidth - 2;
            tapList[(i * 4) + 1] = pointY[i] - pointHalfWidth - 2;
            tapList[(i * 4) + 2] = pointX[i] + pointHalfWidth + 2;
            tapList[(i * 4) + 3] = pointY[i] + pointHalfWidth + 2;
            // Segment i-1 joins point i-1 to point i; a single point yields no segments and an
            // empty drawLines array.
            if (i - 1 >= 0) {
                lineVertices[(i - 1) * 4]= pointX[i - 1];
                lineVertices[((i - 1) * 4) + 1]= pointY[i - 1];
                lineVertices[((i - 1) * 4) + 2]= pointX[i];
                lineVertices[((i - 1) * 4) + 3]= pointY[i];
            }
        }

        //line draw
        if (lineVertices != null) {
            canvas.drawLines(lineVertices, paint);
        }

        //point draw
        for (int i = 0; i < pointCount; i++) {
            //useCurrentPointBitmap
            if (i == middleIndex + getKeyDayNumber()) {
                // The highlighted index is pointCount / 2 plus keyDayNumber: with 7 points and
                // keyDayNumber -1 it is 2, and an index outside 0..lastIndex highlights nothing.
                // The highlight is centred with its own half width.
                canvas.drawBitmap(currentPointBitmap, pointX[i] - currentHalfWidth, pointY[i] - currentHalfWidth, paint);
            } else {
                canvas.drawBitmap(pointBitmap, pointX[i] - pointHalfWidth, pointY[i] - pointHalfWidth, paint);
            }
        }

    }
}
