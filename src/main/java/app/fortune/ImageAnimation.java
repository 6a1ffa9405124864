package app.fortune;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * The animation Glide hands to a target together with the loaded resource.
 */
public interface ImageAnimation<R> extends GlideAnimation<R> {
}
