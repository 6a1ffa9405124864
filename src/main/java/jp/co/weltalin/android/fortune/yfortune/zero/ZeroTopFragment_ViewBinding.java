/*
 * Wires the views of a ZeroTopFragment's inflated layout to the fragment and later detaches them.
 * The constructor looks up four views and stores them straight into the fragment's fields. It then
 * looks up twelve ruler views and two check views, keeps each in a private field of this binding,
 * and attaches a click listener that calls back into the fragment. unbind reverses this: it clears
 * the fragment's view fields, removes every listener it attached and drops its own references, and
 * it may run only once per binding. The superclass binding runs first on binding and last on
 * unbinding.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class ZeroTopFragment_ViewBinding extends ZeroBaseFragment_ViewBinding {
  /**
   * Fragment that receives the views and callbacks; unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private ZeroTopFragment target;

  /**
   * Each ruler and check view is held here only so unbind can remove the listener this binding set
   * on it; the fragment itself never gets these references.
   */
  private View mercuryRuler;
  private View hiouseiRuler;
  private View jupiterRuler;
  private View neptuneRuler;
  private View gesseiRuler;
  private View gyoouseiRuler;
  private View marsRuler;
  private View plutoRuler;
  private View venusRuler;
  private View syououseiRuler;
  private View saturnRuler;
  private View uranusRuler;
  private View femaleFortuneCheck;
  private View maleFortuneCheck;

  @UiThread
  public ZeroTopFragment_ViewBinding(final ZeroTopFragment target, View source) {
    // Superclass binding is done before any lookup here; unbind undoes the work in the opposite
    // order by calling super.unbind last.
    super(target, source);

    this.target = target;

    // Scratch variable reused for every lookup: each result is assigned to view, copied into its
    // own field, then given a listener.
    View view;
    // Typed lookups assign straight into the fragment's package-visible fields; the quoted text
    // names the target member and is handed to the lookup helper.
    target.graphScroll = ViewFinder.findRequiredViewAsType(source, R.id.graph_scroll, "field 'graphScroll'", HorizontalScrollView.class);
    target.zeroAboutZerogakuText = ViewFinder.findRequiredViewAsType(source, R.id.zero_about_zerogaku_text, "field 'zeroAboutZerogakuText'", TextView.class);
    target.mRegisterProfile = ViewFinder.findRequiredViewAsType(source, R.id.chk_register_profile, "field 'mRegisterProfile'", CheckBox.class);
    target.seekBar = ViewFinder.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    view = ViewFinder.findRequiredView(source, R.id.ruler_mercury, "method 'onRulerSelected'");
    mercuryRuler = view;
    // Butter Knife's DebouncingOnClickListener drops a further click on any debounced view until
    // the main thread has handled its next posted message, so a quick double tap reaches
    // onRulerSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so that one fragment method can tell all twelve rulers
        // apart.
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_hiousei, "method 'onRulerSelected'");
    hiouseiRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_jupiter, "method 'onRulerSelected'");
    jupiterRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_neptune, "method 'onRulerSelected'");
    neptuneRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_gessei, "method 'onRulerSelected'");
    gesseiRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_gyoousei, "method 'onRulerSelected'");
    gyoouseiRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_mars, "method 'onRulerSelected'");
    marsRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_pluto, "method 'onRulerSelected'");
    plutoRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_venus, "method 'onRulerSelected'");
    venusRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_syouousei, "method 'onRulerSelected'");
    syououseiRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_saturn, "method 'onRulerSelected'");
    saturnRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler_uranus, "method 'onRulerSelected'");
    uranusRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRulerSelected(clickedView);
      }
    });
    // Unlike the rulers, the two check callbacks take no argument, so each one needs its own
    // method on the fragment.
    view = ViewFinder.findRequiredView(source, R.id.check_female_fortune, "method 'checkFemaleFortune'");
    femaleFortuneCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkFemaleFortune();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.check_male_fortune, "method 'checkMaleFortune'");
    maleFortuneCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkMaleFortune();
      }
    });
  }

  @Override
  public void unbind() {
    ZeroTopFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws rather than
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so that even if a later step throws, the binding already
    // counts as unbound.
    this.target = null;

    target.graphScroll = null;
    target.zeroAboutZerogakuText = null;
    target.mRegisterProfile = null;
    target.seekBar = null;

    // Removing the listener matters because the anonymous listener holds the fragment; left in
    // place, it would keep the fragment reachable from the view.
    mercuryRuler.setOnClickListener(null);
    mercuryRuler = null;
    hiouseiRuler.setOnClickListener(null);
    hiouseiRuler = null;
    jupiterRuler.setOnClickListener(null);
    jupiterRuler = null;
    neptuneRuler.setOnClickListener(null);
    neptuneRuler = null;
    gesseiRuler.setOnClickListener(null);
    gesseiRuler = null;
    gyoouseiRuler.setOnClickListener(null);
    gyoouseiRuler = null;
    marsRuler.setOnClickListener(null);
    marsRuler = null;
    plutoRuler.setOnClickListener(null);
    plutoRuler = null;
    venusRuler.setOnClickListener(null);
    venusRuler = null;
    syououseiRuler.setOnClickListener(null);
    syououseiRuler = null;
    saturnRuler.setOnClickListener(null);
    saturnRuler = null;
    uranusRuler.setOnClickListener(null);
    uranusRuler = null;
    femaleFortuneCheck.setOnClickListener(null);
    femaleFortuneCheck = null;
    maleFortuneCheck.setOnClickListener(null);
    maleFortuneCheck = null;

    // Superclass cleanup runs last, mirroring the constructor, where it ran first.
    super.unbind();
  }
}
