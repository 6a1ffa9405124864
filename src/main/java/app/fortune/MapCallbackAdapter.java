/*
 * Forwards each accepted value, as a Map, to parseResponse on the target. The target must be an
 * AstroRankingLoader, or the cast throws ClassCastException.
 */
package app.fortune;

import java.util.Map;

final class MapCallbackAdapter implements ThrowingConsumer
{
	private final Object target;

	public MapCallbackAdapter(Object target)
	{
		this.target = target;
	}

	private final void dispatch(Object map) throws Exception
	{
		((AstroRankingLoader) this.target).parseResponse((Map) map);
	}

	@Override
	public final void accept(Object map) throws Exception
	{
		dispatch(map);
	}
}
