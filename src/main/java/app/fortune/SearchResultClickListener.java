package app.fortune;

import android.view.View;

import jp.co.weltalin.android.fortune.yfortune.model.Favorite;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.search.SearchResultAdapter;

/**
 * Click listener that calls the SearchResultAdapter's onFavoriteToggled with the favorite, the
 * timeline and the row position captured when the listener was created.
 */
public final class SearchResultClickListener implements View.OnClickListener {
  public SearchResultClickListener(int position, Object adapter, Object favorite, Object timeline) {
    this.position = position;

    this.adapter = adapter;

    this.favorite = favorite;

    this.timeline = timeline;
  }

  /**
   * The position is the one given at construction, so it stays the same even if the row later
   * moves.
   */
  private final void handleClick(View view) {
    ((SearchResultAdapter) adapter).onFavoriteToggled((Favorite) favorite, (Timeline) timeline, position, view);
  }

  @Override
  public final void onClick(View view) {
    handleClick(view);
  }

  private final int position;
  private final Object adapter;
  private final Object favorite;
  private final Object timeline;
}
