/*
 * Response subtype that only holds a source in a package-visible final field.
 */
package app.fortune;

public final class SourceWrapper<T> extends BaseResponse {

    final Source<T> source;

    public SourceWrapper(Source<T> source) {
        this.source = source;
    }

}
