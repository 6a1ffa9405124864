/*
 * Loader that turns an in-memory byte array into an InputStream fetch, with a factory that builds
 * a fresh untagged loader each time.
 */
package app.fortune;

import android.content.Context;

import java.io.InputStream;

public class ByteArrayLoader implements TypedModelLoader<byte[]> {
  private final String tag;

  /**
   * The no-argument form passes an empty tag, which is the path the factory uses.
   */
  public ByteArrayLoader() {
    this("");
  }

  @Deprecated
  public ByteArrayLoader(String tag) {
    this.tag = tag;
  }


  @Override
  public LoadData<InputStream> buildLoadData(byte[] model, int width, int height) {
    return new ByteArrayFetcher(model, tag);
  }



  public static class Factory implements ModelLoaderFactory<byte[], InputStream> {

    @Override
    public ModelLoader<byte[], InputStream> build(Context context,
                                                  LoaderFactoryRegistry factories) {
      return new ByteArrayLoader();
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
