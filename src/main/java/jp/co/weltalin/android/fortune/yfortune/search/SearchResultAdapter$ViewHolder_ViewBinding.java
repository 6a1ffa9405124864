/*
 * Connects a search result row's ViewHolder to its inflated row view. Six views are looked up by
 * id into the holder's fields, and taps anywhere on the row go to itemSelected; unbind clears both
 * the fields and the click wiring.
 */
package jp.co.weltalin.android.fortune.yfortune.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class SearchResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchResultAdapter.ViewHolder target;

  private View itemLayoutView;

  /**
   * Looks up views inside the row view passed as source, so each holder binds only to its own row.
   * A lookup fails, naming the field, when an id is missing or points to a view of the wrong type.
   */
  @UiThread
  public SearchResultAdapter$ViewHolder_ViewBinding(final SearchResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.contentText = ViewFinder.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
    target.thumbnail = ViewFinder.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.tags = ViewFinder.findRequiredViewAsType(source, R.id.tags, "field 'tags'", LinearLayout.class);
    target.newIcon = ViewFinder.findRequiredViewAsType(source, R.id.new_icon, "field 'newIcon'", ImageView.class);
    target.favoriteIcon = ViewFinder.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteIcon'", CheckBox.class);
    view = ViewFinder.findRequiredView(source, R.id.item_layout, "method 'itemSelected'");
    itemLayoutView = view;
    // The debouncing listener drops rapid repeat taps before they reach itemSelected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.itemSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultAdapter.ViewHolder target = this.target;
    // The first call clears target, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.contentText = null;
    target.thumbnail = null;
    target.tags = null;
    target.newIcon = null;
    target.favoriteIcon = null;

    // Detaching the listener ends the row view's hold on the holder captured in the click handler.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
