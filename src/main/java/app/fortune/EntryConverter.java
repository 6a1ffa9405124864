/*
 * Copies each response item's name and value into a new Entry, keeping the items' order.
 */
package app.fortune;

import java.util.List;

public class EntryConverter
{
	/**
	 * @param response Response object
	 * @return List&lt;Entry&gt; or null
	 */
	public List<Entry> convert(final Response response)
	{
		if (NullChecks.isNull(response)) return null;
		if (NullChecks.isNull(response.items)) return null;
		// An empty item list returns null, the same as a missing response, rather than an empty
		// list.
		if (response.items.isEmpty()) return null;

		final List<Entry> entries = ArrayLists.newArrayList();

		for (final Response.Item item : response.items)
		{
			Entry entry = new Entry();
			entry.name = item.name;
			entry.value = item.value;

			entries.add(entry);
		}

		return entries;
	}
}
