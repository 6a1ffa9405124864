package app.fortune;

/**
 * Same as SourceWrapper but typed through FeedResponse.
 */
public final class SourceWrapperAlt<T> extends FeedResponse<T> {

    final Source<T> source;

    public SourceWrapperAlt(Source<T> source) {
        this.source = source;
    }

}
