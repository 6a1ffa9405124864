/*
 * Connects an article header holder to its layout. The constructor finds the three share buttons,
 * the media, title and date texts and the favorite checkbox by id, and writes them into the
 * holder's fields. unbind reverses this by nulling each field, so between the two calls the
 * holder's fields point at views inside source.
 */
package jp.co.weltalin.android.fortune.yfortune.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class TimelineAdapter$ArticleHeaderViewHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.ArticleHeaderViewHolder target;

  @UiThread
  public TimelineAdapter$ArticleHeaderViewHolder_ViewBinding(TimelineAdapter.ArticleHeaderViewHolder target,
      View source) {
    this.target = target;

    target.facebookButton = ViewFinder.findRequiredViewAsType(source, R.id.facebook_button, "field 'facebookButton'", ImageButton.class);
    target.mediaText = ViewFinder.findRequiredViewAsType(source, R.id.media_text, "field 'mediaText'", TextView.class);
    // Looked up as a CheckBox because the adapter calls setChecked on this field when it binds the
    // header row.
    target.favoriteIcon = ViewFinder.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteIcon'", CheckBox.class);
    target.lineButton = ViewFinder.findRequiredViewAsType(source, R.id.line_button, "field 'lineButton'", ImageButton.class);
    target.titleText = ViewFinder.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.articleDate = ViewFinder.findRequiredViewAsType(source, R.id.article_date, "field 'articleDate'", TextView.class);
    target.twitterButton = ViewFinder.findRequiredViewAsType(source, R.id.twitter_button, "field 'twitterButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineAdapter.ArticleHeaderViewHolder target = this.target;
    // target is the only bound/unbound flag. It is cleared before the fields, so a repeated unbind
    // stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.facebookButton = null;
    target.mediaText = null;
    target.favoriteIcon = null;
    target.lineButton = null;
    target.titleText = null;
    target.articleDate = null;
    target.twitterButton = null;
  }
}
