/*
 * Loader for File models that reuses a Uri-to-InputStream loader. The factory asks the registry
 * for that loader and hands it to BaseUriLoader, and teardown has nothing to release.
 */
package app.fortune;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

public class FileModelLoader extends BaseUriLoader<InputStream> implements TypedModelLoader<File> {


  public FileModelLoader(ModelLoader<Uri, InputStream> concreteLoader) {
    super(concreteLoader);
  }


  /**
   * Models {@link java.io.InputStream}s from {@link java.io.File}s.
   */
  public static class Factory implements ModelLoaderFactory<File, InputStream> {

    @Override
    public ModelLoader<File, InputStream> build(Context context,
                                                LoaderFactoryRegistry factories) {
      // The Uri loader is looked up each time a loader is built, so it is whatever the registry
      // holds at that moment.
      return new FileModelLoader(factories.build(Uri.class, InputStream.class));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }
}
