package app.fortune;

/**
 * Forwards each accepted value to onTimelineLoaded. The target and value are cast, so wrong types
 * throw.
 */
final class ResultCallbackAdapter implements ThrowingConsumer
{
	private final Object target;

	public ResultCallbackAdapter(Object o1)
	{
		this.target = o1;
	}

	private final void dispatch(Object o1) throws Exception
	{
		((AstroResultPresenter) this.target).onTimelineLoaded((AstroResultPresenter.TimelineAd) o1);
	}

	@Override
	public final void accept(Object o1) throws Exception
	{
		dispatch(o1);
	}
}
