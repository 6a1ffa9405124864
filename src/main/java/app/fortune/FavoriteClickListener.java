/*
 * Click listener that calls the TimelineAdapter's onFavoriteClick with the favorite and timeline
 * captured when the listener was created.
 */
package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.search.TimelineAdapter;

public final class FavoriteClickListener implements View.OnClickListener {
  public FavoriteClickListener(Object adapter, Object favorite, Object timeline) {
    this.adapter = adapter;

    this.favorite = favorite;

    this.timeline = timeline;
  }

  /**
   * The fields are held as Object and cast only here, so a wrong type fails on the click with a
   * ClassCastException, not at construction.
   */
  private final void handleClick(View view) {
    ((TimelineAdapter) adapter).onFavoriteClick((Favorite) favorite, (Timeline) timeline, view);
  }

  @Override
  public final void onClick(View view) {
    handleClick(view);
  }

  private final Object adapter;
  private final Object favorite;
  private final Object timeline;
}
