/*
 * Forwards each accepted value to onTimelineLoaded, casting the target to AstroResultPresenter and
 * the value to its TimelineAd. Either mismatch throws ClassCastException.
 */
package app.fortune;

final class ResultCallbackAdapter implements ThrowingConsumer
{
	private final Object target;

	public ResultCallbackAdapter(Object target)
	{
		this.target = target;
	}

	private final void dispatch(Object result) throws Exception
	{
		((AstroResultPresenter) this.target).onTimelineLoaded((AstroResultPresenter.TimelineAd) result);
	}

	@Override
	public final void accept(Object result) throws Exception
	{
		dispatch(result);
	}
}
