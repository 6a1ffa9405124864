/*
 * Decodes an InputStream to a Bitmap by running it through a downsampler at the requested size and
 * format, then wrapping the result together with the bitmap pool. decode delegates to
 * decodeStream. getDecoderId builds a cache identity from the downsampler id and the format name.
 */
package app.fortune;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
  private final Downsampler downsampler;
  private BitmapPool bitmapPool;
  private DecodeFormat decodeFormat;
  private String decoderId;

  public InputStreamBitmapDecoder(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
    this(Downsampler.DEFAULT, bitmapPool, decodeFormat);
  }

  public InputStreamBitmapDecoder(Downsampler downsampler, BitmapPool bitmapPool,
                                  DecodeFormat decodeFormat) {
    this.downsampler = downsampler;
    this.bitmapPool = bitmapPool;
    this.decodeFormat = decodeFormat;
  }

  @Override
  public DecodedResource<Bitmap> decode(InputStream source, int width, int height)
          throws IOException {
    // decodeStream declares no checked exception, so no IOException comes from this path itself.
    return decodeStream(source, width, height);
  }

  public DecodedResource<Bitmap> decodeStream(InputStream source, int width,
                                              int height) {
    // The same pool is given both to the downsampler and to the resource wrapper below.
    Bitmap decoded = downsampler.decode(source, bitmapPool, width, height, decodeFormat);

    return BitmapResourceUtil.obtain(decoded, bitmapPool);
  }

  @Override
  public String getDecoderId() {
    // The id is built on the first call and then reused. Nothing reassigns the downsampler or the
    // format after construction, so for a downsampler id X and format name Y every call returns
    // the fixed prefix followed by XY.
    if (decoderId == null) {
      decoderId =
              "StreamBitmapDecoder.com.bumptech.glide.load.resource.bitmap" + downsampler.getId() + decodeFormat.name();
    }

    return decoderId;
  }
}
