package app.fortune;

/**
 * A target that only wants the loaded resource; it is told the target that received it.
 */
public abstract class ResourceCallback<Z> extends ImageTarget<Z> {

    @Override
    public final void onResourceReady(Z resource, ImageAnimation<? super Z> animation) {
        // The animation is dropped; subclasses get this target instead.
        onResourceReady(resource, this);
    }

    public abstract void onResourceReady(Z resource, ImageTarget<? super Z> target);
}
