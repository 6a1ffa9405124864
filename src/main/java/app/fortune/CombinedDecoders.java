/*
 * Bitmap data provider that merges a stream-based provider and a file-descriptor provider into one
 * provider for ImageModel sources. The constructor pairs their source providers and their decoders
 * into combined objects. The encoder and the cached-file decoder come only from the stream
 * provider. Each getter then returns one of these parts, all fixed at construction.
 */
package app.fortune;

import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.InputStream;

public class CombinedDecoders implements DataProvider<ImageModel, Bitmap> {
  private final ResourceEncoder<Bitmap> bitmapEncoder;
  private final CombinedDataFetcher sourceProvider;
  private final ResourceDecoder<File, Bitmap> fileDecoder;
  private final CombinedDecoder combinedDecoder;

  public CombinedDecoders(DataProvider<InputStream, Bitmap> streamProvider,
                          DataProvider<ParcelFileDescriptor, Bitmap> fileDescriptorProvider) {
    bitmapEncoder = streamProvider.getEncoder();
    sourceProvider = new CombinedDataFetcher(streamProvider.getSourceProvider(),
            fileDescriptorProvider.getSourceProvider());
    // Files read back from the cache are decoded by the stream provider's file decoder, because
    // the file-descriptor provider contributes no file decoder here.
    fileDecoder = streamProvider.getFileDecoder();
    combinedDecoder =
            new CombinedDecoder(streamProvider.getDecoder(), fileDescriptorProvider.getDecoder());
  }

  @Override
  public ResourceDecoder<ImageModel, Bitmap> getDecoder() {
    return combinedDecoder;
  }

  @Override
  public ResourceEncoder<Bitmap> getEncoder() {
    return bitmapEncoder;
  }

  @Override
  public DataEncoder<ImageModel> getSourceProvider() {
    return sourceProvider;
  }

  @Override
  public ResourceDecoder<File, Bitmap> getFileDecoder() {
    return fileDecoder;
  }
}
