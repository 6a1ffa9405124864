package app.fortune;

/**
 * Same as SourceWrapper but typed through FeedResponse.
 */
public final class FeedSourceWrapper<T> extends FeedResponse<T> {

    /**
     * Set only here; the inherited feed stays null, so getResult returns null.
     */
    final Source<T> source;

    public FeedSourceWrapper(Source<T> source) {
        this.source = source;
    }

}
