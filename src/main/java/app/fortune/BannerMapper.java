package app.fortune;

public class BannerMapper
{
  public CacheEntry mapContent(BannerItem item) {
    // Any null link in the chain down to urls.entry yields null rather than a partly filled entry.
    if (NullChecks.isNull(item)
            || NullChecks.isNull(item.content) || NullChecks.isNull(item.content.url) || NullChecks.isNull(item.content.url.urls) || NullChecks.isNull(item.content.url.urls.entry))
      return null;
    CacheEntry cacheEntry = new CacheEntry();
    cacheEntry.title = item.content.url.urls.entry.title;
    cacheEntry.url = item.content.url.urls.entry.url;
    return cacheEntry;
  }
}
