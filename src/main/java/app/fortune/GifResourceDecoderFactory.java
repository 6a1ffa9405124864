/*
 * Supplies the codecs for GIF data, all built once in the constructor. A single GIF decoder reads
 * input streams directly and, wrapped in a caching decoder, reads files from the cache. A GIF
 * encoder writes decoded results and a stream encoder writes the source data; the decoder and GIF
 * encoder share the given bitmap pool.
 */
package app.fortune;

import android.content.Context;

import java.io.File;
import java.io.InputStream;

public class GifResourceDecoderFactory implements DataProvider<InputStream, GifData>
{
	private final GifDecoder gifDecoder;

	private final GifEncoder gifEncoder;

	private final InputStreamEncoder sourceEncoder;

	private final CachingDecoder<GifData> fileDecoder;

	public GifResourceDecoderFactory(Context context, BitmapPool bitmapPool)
	{
		gifDecoder = new GifDecoder(context, bitmapPool);
		fileDecoder = new CachingDecoder<>(gifDecoder);
		gifEncoder = new GifEncoder(bitmapPool);
		sourceEncoder = new InputStreamEncoder();
	}

	@Override
	public ResourceDecoder<InputStream, GifData> getSourceDecoder()
	{
		return gifDecoder;
	}

	@Override
	public ResourceEncoder<GifData> getEncoder()
	{
		return gifEncoder;
	}

	@Override
	public DataEncoder<InputStream> getSourceEncoder()
	{
		return sourceEncoder;
	}

	@Override
	public ResourceDecoder<File, GifData> getCacheDecoder()
	{
		return fileDecoder;
	}
}
