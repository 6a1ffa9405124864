/*
 * Connects the views of a ZeroBaseFragment layout to the fragment: it looks up each required view
 * by id, stores the birthday TextView in the fragment, and sends clicks on seven views to the
 * matching handler methods. Each clickable view is also kept in a field so that unbind can detach
 * its listener later. unbind reverses all of this once, and a second call throws.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class ZeroBaseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private ZeroBaseFragment target;

  /**
   * The views are kept only so unbind can remove their click listeners.
   */
  private View viewBirthdayText;

  private View viewOfficialButton;

  private View viewCheckMaleFortune;

  private View viewConstellation;

  private View viewRuler;

  private View viewCheckFemaleFortune;

  private View viewAboutZerogaku;

  private View viewDestinyGraph;

  @UiThread
  public ZeroBaseFragment_ViewBinding(final ZeroBaseFragment target, View source) {
    this.target = target;

    View view;
    // The message text is used to describe the field or method that needs the view if the id is
    // missing from the layout.
    view = ViewFinder.findRequiredView(source, R.id.birthday_text, "field 'birthdayText' and method 'inputBirthday'");
    // The same view is both assigned as the birthdayText field and given a click handler that
    // opens the date dialog.
    target.birthdayText = ViewFinder.castView(view, R.id.birthday_text, "field 'birthdayText'", TextView.class);
    viewBirthdayText = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open two
    // dialogs or start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.inputBirthday();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.official_button, "method 'openOfficialSite'");
    viewOfficialButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.openOfficialSite();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.check_male_fortune, "method 'checkMaleFortune'");
    viewCheckMaleFortune = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkMaleFortune();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.constellation, "method 'checkConstellation'");
    viewConstellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkConstellation();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ruler, "method 'checkRuler'");
    viewRuler = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkRuler();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.check_female_fortune, "method 'checkFemaleFortune'");
    viewCheckFemaleFortune = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkFemaleFortune();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.about_zerogaku, "method 'aboutZerogaku'");
    viewAboutZerogaku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.aboutZerogaku();
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.destiny_graph, "method 'checkGraph'");
    viewDestinyGraph = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.checkGraph();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and the field is nulled first, so a repeated unbind
    // fails the null check at once.
    ZeroBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view reference here lets the fragment outlive its view without
    // keeping the old TextView.
    target.birthdayText = null;

    // Removing each listener breaks the link from the view to the anonymous class that holds the
    // fragment.
    viewBirthdayText.setOnClickListener(null);
    viewBirthdayText = null;
    viewOfficialButton.setOnClickListener(null);
    viewOfficialButton = null;
    viewCheckMaleFortune.setOnClickListener(null);
    viewCheckMaleFortune = null;
    viewConstellation.setOnClickListener(null);
    viewConstellation = null;
    viewRuler.setOnClickListener(null);
    viewRuler = null;
    viewCheckFemaleFortune.setOnClickListener(null);
    viewCheckFemaleFortune = null;
    viewAboutZerogaku.setOnClickListener(null);
    viewAboutZerogaku = null;
    viewDestinyGraph.setOnClickListener(null);
    viewDestinyGraph = null;
  }
}
