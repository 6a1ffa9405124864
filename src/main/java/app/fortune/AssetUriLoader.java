package app.fortune;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class AssetUriLoader extends BaseLoader
{
	private static final int prefixLength = "file:///android_asset/".length();

	private final AssetManager assets;

	public AssetUriLoader(Context context)
	{
		assets = context.getAssets();
	}

	static String getAssetPath(Request request)
	{
		return request.uri.toString().substring(prefixLength);
	}

	@Override
	public LoadResult load(Request request, int networkPolicy) throws IOException
	{
		String assetPath = getAssetPath(request);
		return new LoadResult(assets.open(assetPath), Picasso.LoadedFrom.DISK);
	}

	@Override
	public boolean canHandle(Request request)
	{
		Uri uri = request.uri;
		// The first path segment must be android_asset, and the empty-segments check keeps get(0)
		// from failing on a bare file URI.
		return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
	}
}
