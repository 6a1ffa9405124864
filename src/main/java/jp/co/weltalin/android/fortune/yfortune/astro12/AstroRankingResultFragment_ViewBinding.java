/*
 * Binds the fragment's ranking ListView and sends its item clicks to onSelectAstro, passing the
 * clicked row and its list position unchanged, header included. The view is also kept in its own
 * field so unbind can remove the click listener after the fragment's field is cleared. Because
 * unbind drops the target first, a second call throws.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class AstroRankingResultFragment_ViewBinding implements Unbinder {
  private AstroRankingResultFragment target;

  private View rankingListView;

  @UiThread
  public AstroRankingResultFragment_ViewBinding(final AstroRankingResultFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click method, so its description names both.
    view = ViewFinder.findRequiredView(source, R.id.ranking_list, "field 'rankingList' and method 'onSelectAstro'");
    target.rankingList = ViewFinder.castView(view, R.id.ranking_list, "field 'rankingList'", ListView.class);
    rankingListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The position counts the header row as 0; onSelectAstro itself skips the header and
        // removes the offset.
        target.onSelectAstro(itemView, position);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AstroRankingResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingList = null;

    ((AdapterView<?>) rankingListView).setOnItemClickListener(null);
    // Dropped only after the listener is removed, because that call needs this reference.
    rankingListView = null;

  }
}
