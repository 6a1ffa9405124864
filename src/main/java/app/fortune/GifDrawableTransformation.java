/*
 * Applies a bitmap transformation to a GIF by running it on the frame bitmap from the GIF data. It
 * then rebuilds the GIF data around the resulting bitmap, and its id is the bitmap
 * transformation's id.
 */
package app.fortune;

import android.graphics.Bitmap;

public class GifDrawableTransformation implements Transformation<GifData>
{
	private final Transformation<Bitmap> bitmapTransformation;

	private final BitmapPool bitmapPool;

	public GifDrawableTransformation(Transformation<Bitmap> bitmapTransformation, BitmapPool bitmapPool)
	{
		this.bitmapTransformation = bitmapTransformation;
		this.bitmapPool = bitmapPool;
	}

	@Override
	public DecodedResource<GifData> transform(DecodedResource<GifData> resource, int outWidth, int outHeight)
	{
		GifData data = resource.get();
		Bitmap frame = resource.get().getBitmap();
		BitmapResourceUtil bitmapResource = new BitmapResourceUtil(frame, bitmapPool);
		DecodedResource<Bitmap> resized = bitmapTransformation.transform(bitmapResource, outWidth, outHeight);
		Bitmap newBitmap = resized.get();
		// When the transformation returns the same bitmap, the original resource is returned
		// unchanged and no new wrapper is built.
		if (newBitmap.equals(frame))
		{
			return resource;
		}
		else
		{
			return new GifDrawableResource(new GifData(data, newBitmap, bitmapTransformation));
		}
	}

	@Override
	public String getId()
	{
		return bitmapTransformation.getId();
	}
}
