package app.fortune;

import java.util.Map;

/**
 * Both the target and each value are cast, so a wrong type throws ClassCastException.
 */
final class MapCallbackAdapter implements ThrowingConsumer
{
	private final Object target;

	public MapCallbackAdapter(Object o1)
	{
		this.target = o1;
	}

	private final void dispatch(Object o1) throws Exception
	{
		((AstroRankingLoader) this.target).parseResponse((Map) o1);
	}

	@Override
	public final void accept(Object o1) throws Exception
	{
		dispatch(o1);
	}
}
