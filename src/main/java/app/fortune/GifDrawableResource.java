/*
 * Holds GifData as a cached resource whose byte size counts the raw data plus the first frame.
 */
package app.fortune;

public class GifDrawableResource extends ResourceTarget<GifData> {

  public GifDrawableResource(GifData gifData) {
    super(gifData);
  }

  @Override
  public void recycle() {
    // Stops playback before reset so the GIF is no longer animating when its state is cleared.
    resource.stop();
    resource.reset();
  }

  @Override public int getByteSize() {
    return resource.getData().length + ByteUtils.sizeOf(resource.getFirstFrame());
  }
}
