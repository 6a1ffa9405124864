package app.fortune;

/**
 * Same as SourceWrapper but typed through ResultBase.
 */
public final class SourceWrapperAlt<T> extends ResultBase<T> {

    final Source<T> source;

    public SourceWrapperAlt(Source<T> source) {
        this.source = source;
    }

}
