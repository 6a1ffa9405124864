/*
 * Binds OmikujiTopFragment to its layout. The explanation text is assigned directly. Each gender
 * image is stored in a fragment field and given a debouncing click listener that calls
 * pickFemaleOmikuji or pickMaleOmikuji. unbind nulls the three fields, detaches both listeners and
 * throws if it is called twice.
 */
package jp.co.weltalin.android.fortune.yfortune.omikuji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class OmikujiTopFragment_ViewBinding implements Unbinder {
  private OmikujiTopFragment target;

  private View femaleImageView;
  private View maleImageView;

  @UiThread
  public OmikujiTopFragment_ViewBinding(final OmikujiTopFragment target, View source) {
    this.target = target;

    View view;
    target.explanationText = ViewFinder.findRequiredViewAsType(source, R.id.explanation_text, "field 'explanationText'", TextView.class);
    // The female image is first found as a plain View for the listener; findChildViewAsType is
    // then given that view and the same id to fill the typed ImageView field.
    view = ViewFinder.findRequiredView(source, R.id.female_image, "field 'femaleImage' and method 'pickFemaleOmikuji'");
    target.femaleImage = ViewFinder.findChildViewAsType(view, R.id.female_image, "field 'femaleImage'", ImageView.class);
    femaleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickFemaleOmikuji();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.male_image, "field 'maleImage' and method 'pickMaleOmikuji'");
    target.maleImage = ViewFinder.findChildViewAsType(view, R.id.male_image, "field 'maleImage'", ImageView.class);
    maleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pickMaleOmikuji();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OmikujiTopFragment target = this.target;
    // target is nulled before anything else, which marks this binding as cleared.
    if (null == target) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.explanationText = null;
    target.femaleImage = null;
    target.maleImage = null;
    femaleImageView.setOnClickListener(null);
    this.femaleImageView = null;
    maleImageView.setOnClickListener(null);
    this.maleImageView = null;
  }
}
