/*
 * Connects the six type panels, their six "selected" marker images and the select button in an
 * inflated layout to a FortuneWidgetTypeSelect14Activity, then undoes that link. The constructor
 * fills the activity's `selectButton` field and its two lists, and sets click listeners that call
 * `onSelectType` or `onTypeSelect`. It also keeps every view that has a listener, so `unbind` can
 * remove those listeners later. `unbind` must come after the constructor and works only once.
 */
package jp.co.weltalin.android.fortune.yfortune.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

/**
 * One instance serves one activity, from construction until `unbind`; the retained `*View` fields
 * are the only way `unbind` can reach the views whose listeners it clears.
 */
public class FortuneWidgetTypeSelect14Activity_ViewBinding implements Unbinder {
  private FortuneWidgetTypeSelect14Activity target;

  /**
   * Kept only so `unbind` can detach the click listener; the activity's own `selectButton` field
   * points at the same view.
   */
  private View selectButtonView;

  private View type1PanelView;

  private View type2PanelView;

  private View type3PanelView;

  private View type4PanelView;

  private View type5PanelView;

  private View type6PanelView;

  @UiThread
  public FortuneWidgetTypeSelect14Activity_ViewBinding(FortuneWidgetTypeSelect14Activity target,
      View source) {
    this.target = target;

    View view;
    // The same view serves as both the `selectButton` field and the `onSelectType` click target,
    // so it is found once and then cast to `Button` for the field.
    view = ViewFinder.findRequiredView(source, R.id.select_button, "field 'selectButton' and method 'onSelectType'");
    target.selectButton = ViewFinder.castView(view, R.id.select_button, "field 'selectButton'", Button.class);
    selectButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectType();
      }
    });
    // All six panels share one handler, `onTypeSelect`, and each passes the clicked view itself,
    // so the activity tells the panels apart by the view it receives.
    view = ViewFinder.findRequiredView(source, R.id.type1_panel, "method 'onTypeSelect'");
    type1PanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked `View` is cast to the parameter type `onTypeSelect` declares. The string
        // arguments name the listener method and the parameter positions involved.
        target.onTypeSelect(ViewFinder.castParam(view, "doClick", 0, "onTypeSelect", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.type2_panel, "method 'onTypeSelect'");
    type2PanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTypeSelect(ViewFinder.castParam(view, "doClick", 0, "onTypeSelect", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.type3_panel, "method 'onTypeSelect'");
    type3PanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTypeSelect(ViewFinder.castParam(view, "doClick", 0, "onTypeSelect", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.type4_panel, "method 'onTypeSelect'");
    type4PanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTypeSelect(ViewFinder.castParam(view, "doClick", 0, "onTypeSelect", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.type5_panel, "method 'onTypeSelect'");
    type5PanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTypeSelect(ViewFinder.castParam(view, "doClick", 0, "onTypeSelect", 0));
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.type6_panel, "method 'onTypeSelect'");
    type6PanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTypeSelect(ViewFinder.castParam(view, "doClick", 0, "onTypeSelect", 0));
      }
    });
    // Each panel is looked up again here as a `FrameLayout`, in order type1 to type6, so index 0
    // is type1_panel and index 5 is type6_panel.
    target.typePanelList = ViewFinder.listOf(
        ViewFinder.findRequiredViewAsType(source, R.id.type1_panel, "field 'typePanelList'", FrameLayout.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.type2_panel, "field 'typePanelList'", FrameLayout.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.type3_panel, "field 'typePanelList'", FrameLayout.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.type4_panel, "field 'typePanelList'", FrameLayout.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.type5_panel, "field 'typePanelList'", FrameLayout.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.type6_panel, "field 'typePanelList'", FrameLayout.class));
    // Same order as `typePanelList`, so `selectedImageViewList.get(i)` is the marker for
    // `typePanelList.get(i)`; for example, index 2 pairs type3_panel with type3_selected.
    target.selectedImageViewList = ViewFinder.listOf(
        ViewFinder.findRequiredViewAsType(source, R.id.type1_selected, "field 'selectedImageViewList'", ImageView.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.type2_selected, "field 'selectedImageViewList'", ImageView.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.type3_selected, "field 'selectedImageViewList'", ImageView.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.type4_selected, "field 'selectedImageViewList'", ImageView.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.type5_selected, "field 'selectedImageViewList'", ImageView.class), 
        ViewFinder.findRequiredViewAsType(source, R.id.type6_selected, "field 'selectedImageViewList'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    FortuneWidgetTypeSelect14Activity target = this.target;
    // `target` is set to null just below, so a second `unbind` call fails here rather than
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectButton = null;
    target.typePanelList = null;
    target.selectedImageViewList = null;

    // Each listener is detached before its reference is dropped; after this line the views no
    // longer call back into the activity.
    selectButtonView.setOnClickListener(null);
    selectButtonView = null;
    type1PanelView.setOnClickListener(null);
    type1PanelView = null;
    type2PanelView.setOnClickListener(null);
    type2PanelView = null;
    type3PanelView.setOnClickListener(null);
    type3PanelView = null;
    type4PanelView.setOnClickListener(null);
    type4PanelView = null;
    type5PanelView.setOnClickListener(null);
    type5PanelView = null;
    type6PanelView.setOnClickListener(null);
    type6PanelView = null;
  }
}
