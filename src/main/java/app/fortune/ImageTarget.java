package app.fortune;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A target that takes the loaded resource at its original size and hands it on with the animation.
 */
public abstract class ImageTarget<Z> extends SimpleTarget<Z> {

    @Override
    public final void onResourceReady(Z resource, final GlideAnimation<? super Z> glideAnimation) {
        // Stays null when Glide passes no animation, and subclasses receive that null as is.
        ImageAnimation<Z> animation = null;
        if (glideAnimation != null) {
            // Wraps Glide's animation so subclasses only see ImageAnimation.
            animation = new ImageAnimation<Z>() {
                @Override
                public boolean animate(Z current, ViewAdapter adapter) {
                    return glideAnimation.animate(current, adapter);
                }
            };
        }
        onResourceReady(resource, animation);
    }

    public abstract void onResourceReady(Z resource, ImageAnimation<? super Z> animation);
}
