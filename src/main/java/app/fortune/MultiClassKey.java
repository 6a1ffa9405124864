/*
 * Key made of two classes that is equal to another key when both classes match in the same order.
 * The no-argument form lets one instance be refilled through set.
 */
package app.fortune;

public class MultiClassKey
{

	private Class<?> first;

	private Class<?> second;

	public MultiClassKey()
	{
	}

	public MultiClassKey(Class<?> first, Class<?> second)
	{
		set(first, second);
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		MultiClassKey that = (MultiClassKey) o;

		if (!first.equals(that.first))
			return false;
		return second.equals(that.second);

	}

	@Override
	public int hashCode()
	{
		int result = first.hashCode();
		// Multiplying by 31 makes order matter, so a key of (A, B) generally hashes differently
		// from (B, A).
		result = 31 * result + second.hashCode();
		return result;
	}

	@Override
	public String toString()
	{
		return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
	}

	public void set(Class<?> first, Class<?> second)
	{
		this.first = first;
		this.second = second;
	}
}
