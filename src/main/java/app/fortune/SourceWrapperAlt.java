package app.fortune;

/**
 * Same as SourceWrapper but typed through EntryResponse2.
 */
public final class SourceWrapperAlt<T> extends EntryResponse2<T> {

    final Source<T> source;

    public SourceWrapperAlt(Source<T> source) {
        this.source = source;
    }

}
