// Stand-in for Twitter Kit's rounded-corner image transformation
// (com.twitter.sdk.android.tweetui.internal.RoundedCornerTransformation), which the copied AppCardView
// calls CropTransform; Twitter Kit is not served by Maven Central. A Picasso Transformation: draws
// the image into a path with the given corner radii (top left, top right, bottom right, bottom left).
package app.fortune;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CropTransform implements Transformation {
    private final int topLeft;
    private final int topRight;
    private final int bottomRight;
    private final int bottomLeft;

    CropTransform(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        final float[] radii = {topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft};
        final RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        final Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        final Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CCW);
        new Canvas(result).drawPath(path, paint);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "CropTransform(" + topLeft + "," + topRight + "," + bottomRight + "," + bottomLeft + ")";
    }

    public static class Builder {
        private int topLeft;
        private int topRight;
        private int bottomRight;
        private int bottomLeft;

        public Builder crop(int topLeft, int topRight, int bottomRight, int bottomLeft) {
            this.topLeft = topLeft;
            this.topRight = topRight;
            this.bottomRight = bottomRight;
            this.bottomLeft = bottomLeft;
            return this;
        }

        public CropTransform build() {
            return new CropTransform(topLeft, topRight, bottomRight, bottomLeft);
        }
    }
}
