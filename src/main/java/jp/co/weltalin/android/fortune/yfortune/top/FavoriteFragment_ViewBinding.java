/*
 * Connects FavoriteFragment's list and placeholder fields to views looked up by id in the inflated
 * layout, and nulls them again on unbind. The constructor depends on ViewFinder's required
 * lookups, which expect each id to be present with the named type. The string passed with each
 * lookup names the field, for use in the lookup's error message.
 */
package jp.co.weltalin.android.fortune.yfortune.top;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class FavoriteFragment_ViewBinding implements Unbinder {
  private FavoriteFragment target;

  @UiThread
  public FavoriteFragment_ViewBinding(FavoriteFragment target, View source) {
    this.target = target;

    target.timelineListView = ViewFinder.findRequiredViewAsType(source, R.id.timeline_list, "field 'timelineListView'", RecyclerView.class);
    target.noFavoritesImage = ViewFinder.findRequiredViewAsType(source, R.id.no_favorites_image, "field 'noFavoritesImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    FavoriteFragment target = this.target;
    // A second unbind throws rather than passing silently, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timelineListView = null;
    target.noFavoritesImage = null;
  }
}
