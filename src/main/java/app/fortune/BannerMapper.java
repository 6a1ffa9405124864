/*
 * Turns a banner item into a title and URL pair. Returns null if the item or any object on the
 * path down to its entry is null.
 */
package app.fortune;

public class BannerMapper
{
  public StringPair map(BannerItem item) {
    if (NullChecks.isNull(item)
            || NullChecks.isNull(item.content) || NullChecks.isNull(item.content.url) || NullChecks.isNull(item.content.url.urls) || NullChecks.isNull(item.content.url.urls.entry))
      return null;
    StringPair pair = new StringPair();
    pair.first = item.content.url.urls.entry.title;
    pair.second = item.content.url.urls.entry.url;
    return pair;
  }
}
