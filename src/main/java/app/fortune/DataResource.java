/*
 * Wraps a non-null value as a decoded resource. A null value throws NullPointerException at
 * construction.
 */
package app.fortune;

public class DataResource<T> implements DecodedResource<T>
{
	protected final T res;

	public DataResource(T resource)
	{
		if (resource == null)
		{
			throw new NullPointerException("Data must not be null");
		}
		else
		{
			res = resource;
			return;
		}
	}

	@Override
	public final T get()
	{
		return res;
	}

	@Override
	public final int getByteSize()
	{
		// Reports a fixed size of one, whatever the value.
		return 1;
	}

	@Override
	public void recycle()
	{
	}
}
