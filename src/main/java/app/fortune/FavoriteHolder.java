/*
 * Holds a Favorite model in one final public field, stored as passed.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.Favorite;

public class FavoriteHolder {
    public final Favorite favorite;

    public FavoriteHolder(Favorite favorite) {
        this.favorite = favorite;
    }
}
