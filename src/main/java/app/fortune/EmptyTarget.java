/*
 * Target that ignores every lifecycle and resource callback, never reports cancellation and has no
 * event sender.
 */
package app.fortune;

public class EmptyTarget<T> implements Target<T>
{
	public EmptyTarget()
	{
	}

	@Override
	public boolean isCancelled()
	{
		return false;
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public EventSender getSender()
	{
		return null;
	}

	@Override
	public void onStop()
	{
	}

	@Override
	public void onResourceReady(T resource)
	{
	}
}
