/*
 * Adds the ruler list to the base fragment's bindings. It binds scrollView and attaches a click
 * listener to each of twelve ruler views, all of which call onRulerSelected. Each of those views
 * is kept in a field so unbind can detach its listener. The base bindings are set up first through
 * the super constructor and torn down last in unbind.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class ZeroRulerFragment_ViewBinding extends ZeroBaseFragment_ViewBinding {
  /**
   * A reference to the fragment with its concrete type, separate from the base class's. It is null
   * after unbind.
   */
  private ZeroRulerFragment target;

  /**
   * Held only so unbind can remove this view's listener. The same holds for the eleven view fields
   * below.
   */
  private View mercuryView;

  private View hiouseiView;

  private View jupiterView;

  private View neptuneView;

  private View gesseiView;

  private View gyoouseiView;

  private View marsView;

  private View plutoView;

  private View venusView;

  private View syououseiView;

  private View saturnView;

  private View uranusView;

  @UiThread
  public ZeroRulerFragment_ViewBinding(final ZeroRulerFragment target, View source) {
    // The base class's fields are bound before this class's own.
    super(target, source);

    this.target = target;

    // Fails if the id is missing or the view is not a ScrollView.
    target.scrollView = ViewFinder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    View view;
    // findRequiredView fails if the id is absent. The quoted text names the method in that
    // failure.
    view = ViewFinder.findRequiredView(source, R.id.ruler_mercury, "method 'onRulerSelected'");
    mercuryView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps. doClick receives the view that
    // was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on because onRulerSelected reads that view's tag.
        target.onRulerSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_hiousei, "method 'onRulerSelected'");
    hiouseiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulerSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_jupiter, "method 'onRulerSelected'");
    jupiterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulerSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_neptune, "method 'onRulerSelected'");
    neptuneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulerSelected(v);
      }
    });
    // Every block has the same shape; only the id and the field that keeps the view change.
    view = ViewFinder.findRequiredView(source, R.id.ruler_gessei, "method 'onRulerSelected'");
    gesseiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulerSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_gyoousei, "method 'onRulerSelected'");
    gyoouseiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulerSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_mars, "method 'onRulerSelected'");
    marsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulerSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_pluto, "method 'onRulerSelected'");
    plutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulerSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_venus, "method 'onRulerSelected'");
    venusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulerSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_syouousei, "method 'onRulerSelected'");
    syououseiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulerSelected(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_saturn, "method 'onRulerSelected'");
    saturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulerSelected(v);
      }
    });
    // The last of the twelve. Adding a ruler needs a field, a block here and a matching release in
    // unbind.
    view = ViewFinder.findRequiredView(source, R.id.ruler_uranus, "method 'onRulerSelected'");
    uranusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRulerSelected(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZeroRulerFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Set to null first, while the view fields below are still needed for removing the listeners.
    target.scrollView = null;

    // Listeners are removed so these views no longer call into the fragment after unbind.
    mercuryView.setOnClickListener(null);
    mercuryView = null;
    hiouseiView.setOnClickListener(null);
    hiouseiView = null;
    jupiterView.setOnClickListener(null);
    jupiterView = null;
    neptuneView.setOnClickListener(null);
    neptuneView = null;
    gesseiView.setOnClickListener(null);
    gesseiView = null;
    gyoouseiView.setOnClickListener(null);
    gyoouseiView = null;
    marsView.setOnClickListener(null);
    marsView = null;
    plutoView.setOnClickListener(null);
    plutoView = null;
    venusView.setOnClickListener(null);
    venusView = null;
    syououseiView.setOnClickListener(null);
    syououseiView = null;
    saturnView.setOnClickListener(null);
    saturnView = null;
    uranusView.setOnClickListener(null);
    uranusView = null;

    // The base bindings are released last, the reverse of the order in the constructor.
    super.unbind();
  }
}
