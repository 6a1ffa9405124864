/*
 * ThreadLocal whose first get on each thread builds a new SimpleDateFormat for the stored pattern.
 */
package app.fortune;

import java.text.SimpleDateFormat;

final class DateFormatThreadLocal extends ThreadLocal
{

	DateFormatThreadLocal(String pattern)
	{
		super();
		this.pattern = pattern;
	}

	protected Object initialValue() {
		return createFormat();
	}

	protected SimpleDateFormat createFormat() {
		return new SimpleDateFormat(pattern);
	}

	final String pattern;
}
