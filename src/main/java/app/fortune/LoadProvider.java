/*
 * Extends a data provider with accessors for a model loader and a transcoder.
 */
package app.fortune;

public interface LoadProvider<A, T, Z, R> extends DataProvider<T, Z> {
    ModelLoader<A, T> getModelLoader();

    Options<Z, R> getTranscoder();
}
