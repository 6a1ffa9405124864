/*
 * An ImageView that lets the user drag the image with one finger and pinch-zoom it with two, doing
 * both through the image matrix. The view is its own touch listener. One-finger moves shift matrix
 * by the finger delta, and two-finger moves scale a copy of savedMatrix around the pinch midpoint
 * within minScale and maxScale. savedMatrix holds the matrix at the end of the last gesture, and
 * each new gesture starts from it. loadImage fits the image once the view has a width, and onDraw
 * clamps the offsets before every draw.
 */
package app.fortune;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ZoomImageView extends ImageView implements View.OnTouchListener {

    // Image
    private Bitmap image = null;
    /**
     * Resource id that loadImage decodes when no bitmap was set; 0 means none.
     */
    private int   imageResId = 0;
    // Matrix
    private Matrix matrix = new Matrix();
    /**
     * Snapshot taken when a gesture ends or a pinch starts. startDrag and zoom restart from it, so
     * each gesture applies its change to a stable base.
     */
    private Matrix savedMatrix = new Matrix();
    // Touch Event
    private PointF lastTouch = new PointF();
    // Zoom
    private float oldDistance = 0.0f;
    /**
     * Pinch centre in view coordinates, fixed when the second finger goes down.
     */
    private PointF midPoint = new PointF();
    /**
     * Lower zoom limit. loadImage replaces it with the fit-to-view scale computed by getMinScale.
     */
    private float minScale = 1f;
    /**
     * Upper zoom limit, changeable through setMaxScale.
     */
    private float maxScale = 5f;
    // 0: idle, 1: drag, 2: zoom
    private int mode = 0;


    public ZoomImageView(Context context) {
        super(context);
        setup();
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    @Override
    public boolean onTouch(View view, MotionEvent env) {
        // Masking removes the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match for any finger.
        final int action = env.getAction() & MotionEvent.ACTION_MASK;
        // Single-finger handling runs first. The secondary handler sees only events it declined,
        // which for ACTION_MOVE means the mode is not drag.
        boolean eventHandled = handlePrimaryTouch(env, action);
        if (!eventHandled) {
            eventHandled = handleSecondaryTouch(env, action);
        }
        return eventHandled;
    }

    private boolean handlePrimaryTouch(MotionEvent env, int action) {
        switch (action) {
            // A new touch resets matrix to the saved one, so the drag continues from where the
            // last gesture ended.
            case MotionEvent.ACTION_DOWN:
                startDrag(env);
                setMode(1);
                break;
            case MotionEvent.ACTION_UP:
                setMode(0);
                // Saving the displayed matrix makes the next gesture start from the current
                // position.
                savedMatrix.set(super.getImageMatrix());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    translate(env);
                    // Updating lastTouch after each move makes translate apply only the delta
                    // since the previous event.
                    lastTouch.set(env.getX(), env.getY());
                } else {
                    return false;
                }
                break;
            default:
                return false;
        }
        return true;
    }

    private void startDrag(MotionEvent env) {
        lastTouch.set(env.getX(), env.getY());
        matrix.set(savedMatrix);
    }

    private void setMode(int aMode) {
        mode = aMode;
    }

    /**
     * Moves the image by the distance since lastTouch. For example, a move from (100, 200) to
     * (130, 190) shifts it by (30, -10).
     */
    private void translate(MotionEvent env) {
        final PointF curPoint = new PointF(env.getX(), env.getY());
        final float dx = curPoint.x - lastTouch.x;
        final float dy = curPoint.y - lastTouch.y;
        matrix.postTranslate(dx, dy);
        super.setImageMatrix(matrix);
    }

    private boolean handleSecondaryTouch(MotionEvent env, int action) {
        switch (action) {
            // A second finger switches to zoom mode, so later ACTION_MOVE events reach zoom
            // instead of translate.
            case MotionEvent.ACTION_POINTER_DOWN:
                startZoom(env);
                setMode(2);
                break;
            // Lifting an extra finger ends the gesture and saves the matrix. The remaining finger
            // does not drag again until a new ACTION_DOWN, because the mode is now idle.
            case MotionEvent.ACTION_POINTER_UP:
                setMode(0);
                savedMatrix.set(super.getImageMatrix());
                break;
            case MotionEvent.ACTION_MOVE:
                // Returns false when not zooming or when the new scale falls outside the limits.
                return mode == 2 && zoom(env);
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_CANCEL:
                return false;
            default:
                return false;
        }
        return true;
    }


    /**
     * Pinches whose fingers are closer than 10 pixels are skipped, so the ratio in getScaleRatio
     * has a usable base distance.
     */
    private boolean startZoom(MotionEvent env) {
        final float distance = spacing(env);
        if (distance < 10f) {
            return false;
        }
        oldDistance = distance;
        float x = env.getX();
        float y = env.getY();
        // The midpoint is the average of the first two pointers: (100, 300) and (300, 500) give
        // (200, 400). With one pointer it is that pointer's own position.
        if (env.getPointerCount() > 1) {
            x = env.getX(0) + env.getX(1);
            y = env.getY(0) + env.getY(1);
        }
        midPoint.set(x / 2, y / 2);
        // zoom scales relative to this snapshot for the rest of the pinch.
        savedMatrix.set(super.getImageMatrix());
        return true;
    }

    /**
     * Each move rebuilds from savedMatrix, so the ratio is measured against the pinch start and
     * does not compound per event.
     */
    private boolean zoom(MotionEvent env) {
        // restore original matrix
        matrix.set(savedMatrix);
        // calc ratio
        final float current = getScale(matrix);
        final float scale = getScaleRatio(env);
        // next is the scale the pinch would reach. For example, a start spread of 200 and a
        // current spread of 300 give ratio 1.5; at a saved scale of 2 that makes 3, which passes
        // when maxScale is 5.
        final float next = current * scale;
        // calc ratio check
        if (next < minScale) {
            // Out-of-range scales reset matrix but never apply it, so the view keeps its last
            // accepted scale.
            return false;
        }
        if (next > maxScale) {
            return false;
        }
        // change scale
        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        // The image matrix is only updated after both limit checks pass.
        super.setImageMatrix(matrix);
        return true;
    }

    /**
     * The view registers itself, so a touch listener set by a caller replaces the drag and zoom
     * handling.
     */
    private void setup() {
        super.setOnTouchListener(this);
    }

    /**
     * A zero id is ignored. If the view has no width yet, loading waits until onLayout calls
     * loadImage.
     */
    public void setImage(int aImageResId) {
        if (aImageResId == 0) {
            return;
        }
        imageResId = aImageResId;

        if (super.getWidth() == 0) {
            return;
        }

        loadImage();
    }

    /**
     * A bitmap set here wins over any resource id, because loadImage decodes the resource only
     * when image is null.
     */
    public void setImage(Bitmap aImage) {
        image = aImage;

        if (super.getWidth() == 0) {
            return;
        }

        loadImage();
    }

    /**
     * Shows the image, sets minScale to the fit-to-view scale and resets the horizontal offset to
     * 0 before applying the fit.
     */
    private void loadImage() {
        if (image == null) {
            // The resource is decoded once; later calls reuse the cached bitmap.
            image = BitmapFactory.decodeResource(getResources(), imageResId);
        }
        super.setImageBitmap(image);
        final float[] values = new float[9];
        matrix.getValues(values);

        minScale = getMinScale(image);
        // centerVertical zeroes the vertical offset when the fitted image is shorter than the
        // view.
        centerVertical(image, minScale, matrix);
        setMatrixValue(2, 0, matrix);

        // apply the fitting scale only while the matrix is still unscaled
        if (values[0] == 1f) {
            // Saving the fitted matrix makes it the base for the first drag or pinch; otherwise
            // startDrag would reset matrix to the initial identity.
            matrix.postScale(minScale, minScale);
            savedMatrix.set(matrix);
        }

        super.setImageMatrix(matrix);
    }

    // set zoom max scale
    public void setMaxScale(float maxScale) {
        // A value below the current minScale is rejected and the previous maximum stays.
        if (minScale > maxScale) {
            return;
        }
        this.maxScale = maxScale;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Layout reloads the image whenever the view has a width and an image source, because
        // minScale depends on the view size.
        if (super.getWidth() == 0) {
            return;
        }
        if (image == null && imageResId == 0) {
            return;
        }
        loadImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while image is null, that is, before setImage supplies a bitmap or
        // loadImage decodes the resource.
        if (image == null) {
            return;
        }

        Matrix matrix = super.getImageMatrix();
        final float[] values = new float[9];
        // During a pinch the view is drawn once with the current matrix and covered with white
        // before the clamped redraw below.
        if (mode == 2) {
            super.onDraw(canvas);
            matrix = super.getImageMatrix();
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_OVER);
        }

        // In getValues order, indices 0 and 4 are the x and y scale, and 2 and 5 the x and y
        // translation.
        matrix.getValues(values);
        centerVertical(image, values[0], matrix);
        fixHorizontal(image, values[0], matrix);
        fixVertical(image, values[4], matrix);
        super.setImageMatrix(matrix);
        super.onDraw(canvas);
    }

    /**
     * Clamps the x offset. A positive offset becomes 0. When the scaled right edge ends inside the
     * view, the offset becomes the view width minus the scaled width. For example, a view width of
     * 1000, a scaled width of 1500 and an offset of -700 put the edge at 800, so the offset
     * becomes -500.
     */
    private void fixHorizontal(Bitmap aImage, float scale, Matrix matrix) {
        final float baseScreenWidth = super.getWidth();
        final float imageWidth = aImage.getWidth() * scale;

        final float[] values = new float[9];
        matrix.getValues(values);

        if (values[2] > 0) {
            setMatrixValue(2, 0, matrix);
            return;
        }

        if (baseScreenWidth > imageWidth + values[2]) {
            setMatrixValue(2, baseScreenWidth - (imageWidth + values[2])
                        + values[2], matrix);
        }
    }

    /**
     * Clamps the y offset the same way, but only when the scaled image is at least as tall as the
     * view. For example, a view height of 1500, a scaled height of 2000 and an offset of -800 give
     * -500.
     */
    private void fixVertical(Bitmap aImage, float scale, Matrix matrix) {
        final float baseScreenHeight = super.getHeight();
        final float imageHeight = aImage.getHeight() * scale;
        final float[] values = new float[9];
        matrix.getValues(values);

        if (baseScreenHeight > imageHeight) {
            return;
        }
        if (values[5] > 0) {
            setMatrixValue(5, 0, matrix);
            return;
        }
        if (baseScreenHeight > imageHeight + values[5]) {

            setMatrixValue(5, baseScreenHeight - (imageHeight + values[5])
                        + values[5], matrix);
        }
    }


    /**
     * When the scaled image is shorter than the view, sets the y offset to 0 and so places the
     * image at the top; otherwise leaves the matrix unchanged.
     */
    private void centerVertical(Bitmap aImage, float scale, Matrix matrix) {
        final float baseScreenHeight = super.getHeight();
        final float imageHeight = aImage.getHeight();

        final float[] values = new float[9];
        matrix.getValues(values);

        if (!((baseScreenHeight - imageHeight * scale) > 0)) {
            return;
        }
        setMatrixValue(5, 0, matrix);
    }

    /**
     * The smaller ratio lets the whole image fit. For example, a 1000x1500 view and a 2000x2000
     * image give ratios of 0.5 and 0.75, so the result is 0.5.
     */
    private float getMinScale(Bitmap aImage) {
        float minScale;
        final float baseScreenWidth = super.getWidth();
        final float baseScreenHeight = super.getHeight();
        final float imageWidth = aImage.getWidth();
        final float imageHeight = aImage.getHeight();
        final float xRatio = baseScreenWidth / imageWidth;
        final float yRatio = baseScreenHeight / imageHeight;
        minScale = Math.min(xRatio, yRatio);

        return minScale;
    }

    /**
     * Distance between the first two pointers: (100, 300) and (400, 700) are 500 apart. With one
     * pointer it returns about 1.41, below the threshold in startZoom.
     */
    private float spacing(MotionEvent env) {
        float x = 1f;
        float y = 1f;
        if (env.getPointerCount() > 1) {
            x = env.getX(0) - env.getX(1);
            y = env.getY(0) - env.getY(1);
        }
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Falls back to 1 when the x scale is 0.
     */
    private float getScale(Matrix matrix) {
        final float[] values = new float[9];
        matrix.getValues(values);
        if (values[0] == 0f) {
            return 1f;
        }
        return values[0];
    }

    /**
     * Ratio of the current spread to the spread at pinch start. Above 1 zooms in; below 1 zooms
     * out.
     */
    private float getScaleRatio(MotionEvent env) {
        float scale;
        final float distance = spacing(env);
        scale = distance / oldDistance;
        return scale;
    }

    /**
     * Changes one of the nine matrix entries by copying all of them out, replacing index pos and
     * writing them back.
     */
    private void setMatrixValue(int pos, float value, Matrix target) {
        final float[] values = new float[9];
        target.getValues(values);
        values[pos] = value;
        target.setValues(values);
    }
}
