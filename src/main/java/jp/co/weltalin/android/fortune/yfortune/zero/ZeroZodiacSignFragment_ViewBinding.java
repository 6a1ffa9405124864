/*
 * Connects a ZeroZodiacSignFragment to its inflated layout and later disconnects it. The
 * constructor stores the scroll view in the fragment and attaches one click listener to each of
 * twelve zodiac sign views. Every listener calls the fragment's onRulerSelected with the tapped
 * view, whose tag the fragment then uses to pick the item and the value to track. The views are
 * also kept in fields here so unbind can take the listeners off again; unbind clears the
 * fragment's scroll view field, may run only once, and finishes with the superclass cleanup.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ZeroZodiacSignFragment_ViewBinding extends ZeroBaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; its null state is what rejects a repeated unbind.
   */
  private ZeroZodiacSignFragment target;

  /**
   * References kept only for unbind; the fragment never reads them.
   */
  private View ursaMinorZodiac;
  private View taurusZodiac;
  private View lynxZodiac;
  private View lepusZodiac;
  private View dracoZodiac;
  private View serpensZodiac;
  private View equuleusZodiac;
  private View capricornZodiac;
  private View herculesZodiac;
  private View aquilaZodiac;
  private View canisMajorZodiac;
  private View ursaMajorZodiac;

  @UiThread
  public ZeroZodiacSignFragment_ViewBinding(final ZeroZodiacSignFragment target, View source) {
    // Base-class binding comes first, so inherited fields are set before this class's lookups.
    super(target, source);

    this.target = target;

    View view;
    // Set before any listener is attached, so a click always reaches a fragment whose scroll view
    // is bound while the binding is live.
    target.scrollView = ViewFinder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The quoted method name is only a label handed to the lookup helper; all twelve sign views
    // are wired to the same handler.
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_ursa_minor, "method 'onRulerSelected'");
    ursaMinorZodiac = view;
    // Butter Knife's debouncing listener ignores a second click on any debounced view until the
    // main thread processes its next posted message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing clickedView lets onRulerSelected read that view's tag, so every sign can share
        // one handler.
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_taurus, "method 'onRulerSelected'");
    taurusZodiac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_lynx, "method 'onRulerSelected'");
    lynxZodiac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_lepus, "method 'onRulerSelected'");
    lepusZodiac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_draco, "method 'onRulerSelected'");
    dracoZodiac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_serpens, "method 'onRulerSelected'");
    serpensZodiac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_equuleus, "method 'onRulerSelected'");
    equuleusZodiac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_capricorn, "method 'onRulerSelected'");
    capricornZodiac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_hercules, "method 'onRulerSelected'");
    herculesZodiac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_aquila, "method 'onRulerSelected'");
    aquilaZodiac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_canis_major, "method 'onRulerSelected'");
    canisMajorZodiac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.zodiac_sign_ursa_major, "method 'onRulerSelected'");
    ursaMajorZodiac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ZeroZodiacSignFragment target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the rest of the cleanup, so a failure further down still leaves the
    // binding marked unbound.
    this.target = null;

    target.scrollView = null;

    // Setting the listener to null removes the anonymous listener, and with it the reference to
    // the fragment, from each view.
    ursaMinorZodiac.setOnClickListener(null);
    ursaMinorZodiac = null;
    taurusZodiac.setOnClickListener(null);
    taurusZodiac = null;
    lynxZodiac.setOnClickListener(null);
    lynxZodiac = null;
    lepusZodiac.setOnClickListener(null);
    lepusZodiac = null;
    dracoZodiac.setOnClickListener(null);
    dracoZodiac = null;
    serpensZodiac.setOnClickListener(null);
    serpensZodiac = null;
    equuleusZodiac.setOnClickListener(null);
    equuleusZodiac = null;
    capricornZodiac.setOnClickListener(null);
    capricornZodiac = null;
    herculesZodiac.setOnClickListener(null);
    herculesZodiac = null;
    aquilaZodiac.setOnClickListener(null);
    aquilaZodiac = null;
    canisMajorZodiac.setOnClickListener(null);
    canisMajorZodiac = null;
    ursaMajorZodiac.setOnClickListener(null);
    ursaMajorZodiac = null;

    // Superclass unbind comes last, the reverse of the constructor's order.
    super.unbind();
  }
}
