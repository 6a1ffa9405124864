/*
 * Plots integer scores as a line graph of tinted ring markers, highlights one index with a
 * separate image and exposes padded hit boxes for tap handling. initResources loads colours and
 * bitmaps from the theme, and setData stores the list and sizes the coordinate arrays and the
 * minimum width. Each onDraw recomputes positions from the current height, fills the segment and
 * hit-box arrays, then draws segments before markers so the markers sit on top.
 */
package app.fortune;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;

public class TimeGraphView extends View {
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
    private int keyIndex = 0;
    private int keyDayNumber = 0;
    float pointHalfWidth;
    float currentHalfWidth;
    private float[] lineVertices;
    private float[] pointX;
    private float[] pointY;
    private float[] tapList;
    /**
     * Score drawn at the top of the plotted band; with the 80.5 divisor, scores 99 down to 18.5
     * span five sixths of the height.
     */
    private static int graphTop = 99;

    public TimeGraphView(Context context) {
        super(context);
        initResources();
    }

    public TimeGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    private void initResources() {
        paint = new Paint();
        Resources resources = getContext().getResources();
        TypedValue typedValue = new TypedValue();

        // The attribute's data is used as a raw colour and multiplied into the ring drawable,
        // tinting it before it is rasterised once.
        getContext().getTheme().resolveAttribute(R.attr.astro12ResultTimegraphPointColor, typedValue, true);
        Drawable ring = ContextCompat.getDrawable(getContext(), R.drawable.astro12_timegraph_point);
        ring.setColorFilter(new PorterDuffColorFilter(typedValue.data, PorterDuff.Mode.MULTIPLY));
        pointBitmap = drawableToBitmap(ring);

        // 識別アイコン上書きポイント
        getContext().getTheme().resolveAttribute(R.attr.astro12ResultTimegraphNowPointImagePath, typedValue, true);
        currentPointBitmap = BitmapFactory.decodeResource(resources, typedValue.resourceId);

        getContext().getTheme().resolveAttribute(R.attr.astro12ResultTimegraphLineColor, typedValue, true);
        lineColor = typedValue.data;

        // 点
        pointHalfWidth = pointBitmap.getWidth() / 2;
        currentHalfWidth = currentPointBitmap.getWidth() / 2;
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap; both intrinsic sizes
     * must be positive, or createBitmap throws.
     */
    private Bitmap drawableToBitmap(Drawable d) {
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);
        return bitmap;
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

    public void setData(List<Integer> dataList, int stepWidth, int keyIndex) {
        // Null or empty input is ignored and leaves any earlier data and arrays in place, so
        // drawGraph keeps showing the previous graph.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        this.dataList = dataList;
        this.pointCount = dataList.size();
        this.graphWidth = pointCount * stepWidth;
        this.lastIndex = pointCount - 1;
        this.keyIndex = keyIndex;
        // keyIndex picks the highlighted point; keyDayNumber starts equal to it, but
        // setKeyDayNumber later changes only what getKeyDayNumber returns.
        this.keyDayNumber = keyIndex;

        this.stepWidth = stepWidth;

        this.lineVertices = new float[lastIndex *4];
        this.pointX = new float[pointCount];
        this.pointY = new float[pointCount];
        this.tapList = new float[pointCount * 4];

        setMinimumWidth(graphWidth);
        // The height is reset to 200 dp here, so a custom setHeight must come after setData.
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
    public void setPointBitmap(Drawable ring) {
        // Rasterises the drawable as given; no tint is applied here, unlike the ring built in
        // initResources.
        this.pointBitmap = drawableToBitmap(ring);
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
        float pointStepY = ((graphHeight * 5 / 6 ) / (80.5f));

        // With graphHeight 600 and stepWidth 40, stepX is 20, stepY is 50 and pointStepY is 500 /
        // 80.5 ≈ 6.21. A score of 50 lands at y 50 + 49 × 6.21 ≈ 354.3, and a score of 99 at 50.
        paint.setColor(lineColor);
        paint.setStrokeWidth(5);

        //Point defineLine point defineTapArea
        for (int i = 0; i < pointCount; i++) {
            pointX[i] = stepX + (i * stepWidth);
            pointY[i] = stepY + ((graphTop - dataList.get(i)) * pointStepY);
            // Hit boxes are stored as left, top, right, bottom per point, padded by 2 px and sized
            // from the ring marker's half width.
            tapList[i * 4] = pointX[i] - pointHalfWidth - 2;
            tapList[(i * 4) + 1] = pointY[i] - pointHalfWidth - 2;
            tapList[(i * 4) + 2] = pointX[i] + pointHalfWidth + 2;
            tapList[(i * 4) + 3] = pointY[i] + pointHalfWidth + 2;
            // Each segment links the previous point to this one, so lineVertices holds pointCount
            // - 1 segments and none for a single point.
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
            if (i == keyIndex) {
                // keyIndex is compared directly, so a value outside the list highlights nothing;
                // the highlight image is centred with its own half width.
                canvas.drawBitmap(currentPointBitmap, pointX[i] - currentHalfWidth, pointY[i] - currentHalfWidth, paint);
            } else {
                canvas.drawBitmap(pointBitmap, pointX[i] - pointHalfWidth, pointY[i] - pointHalfWidth, paint);
            }
        }

    }
}
