/*
 * Connects FortuneWidgetTypeSelect12Activity to its layout. It finds the select button and eight
 * type panels under source and gives each a debounced listener that calls onSelectType or
 * onTypeSelect on the activity. It also fills the activity's typePanelList and
 * selectedImageViewList with eight elements each, in matching type1-to-type8 order. unbind() must
 * be called once, after which the activity holds none of these views and none of the views holds a
 * listener.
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

public class FortuneWidgetTypeSelect12Activity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; null after unbind(), which is how a repeated unbind() is detected.
     */
    private FortuneWidgetTypeSelect12Activity target;

    /**
     * View references kept only so unbind() can detach the listeners set here; the activity's own
     * fields are cleared before these are used.
     */
    private View selectButtonView;
    private View type1PanelView;
    private View type2PanelView;
    private View type3PanelView;
    private View type4PanelView;
    private View type5PanelView;
    private View type6PanelView;
    private View type7PanelView;
    private View type8PanelView;

    @UiThread
    public FortuneWidgetTypeSelect12Activity_ViewBinding(final FortuneWidgetTypeSelect12Activity target,
            View source) {
        this.target = target;

        View view;
        // A single lookup feeds both the selectButton field and the onSelectType listener.
        view = ViewFinder.findRequiredView(source, R.id.select_button, "field 'selectButton' and method 'onSelectType'");
        target.selectButton = ViewFinder.castView(view, R.id.select_button, "field 'selectButton'", Button.class);
        selectButtonView = view;
        // The listener calls onSelectType on the captured target, so until unbind() removes it the
        // button keeps the activity reachable.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectType();
            }
        });
        // Each panel is saved for unbind() and given a listener that casts the clicked view to
        // FrameLayout for onTypeSelect. That cast succeeds only because the type*_panel views are
        // FrameLayouts, which the typed lookups below also require.
        view = type1PanelView = ViewFinder.findRequiredView(source, R.id.type1_panel, "method 'onTypeSelect'") ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed as-is, so onTypeSelect's indexOf finds it in
                // typePanelList by identity, for example type4_panel at index 3.
                target.onTypeSelect((FrameLayout) ViewFinder.castParam(v, "doClick", 0, "onTypeSelect", 0));
            }
        });
        view = type2PanelView = ViewFinder.findRequiredView(source, R.id.type2_panel, "method 'onTypeSelect'") ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeSelect((FrameLayout) ViewFinder.castParam(v, "doClick", 0, "onTypeSelect", 0));
            }
        });
        view = type3PanelView = ViewFinder.findRequiredView(source, R.id.type3_panel, "method 'onTypeSelect'") ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeSelect((FrameLayout) ViewFinder.castParam(v, "doClick", 0, "onTypeSelect", 0));
            }
        });
        view = type4PanelView = ViewFinder.findRequiredView(source, R.id.type4_panel, "method 'onTypeSelect'") ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeSelect((FrameLayout) ViewFinder.castParam(v, "doClick", 0, "onTypeSelect", 0));
            }
        });
        view = type5PanelView = ViewFinder.findRequiredView(source, R.id.type5_panel, "method 'onTypeSelect'") ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeSelect((FrameLayout) ViewFinder.castParam(v, "doClick", 0, "onTypeSelect", 0));
            }
        });
        view = type6PanelView = ViewFinder.findRequiredView(source, R.id.type6_panel, "method 'onTypeSelect'") ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeSelect((FrameLayout) ViewFinder.castParam(v, "doClick", 0, "onTypeSelect", 0));
            }
        });
        view = type7PanelView = ViewFinder.findRequiredView(source, R.id.type7_panel, "method 'onTypeSelect'") ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeSelect((FrameLayout) ViewFinder.castParam(v, "doClick", 0, "onTypeSelect", 0));
            }
        });
        // Eighth and last panel; the layout must provide type1_panel through type8_panel, since
        // each id goes through a findRequired lookup.
        view = type8PanelView = ViewFinder.findRequiredView(source, R.id.type8_panel, "method 'onTypeSelect'") ;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onTypeSelect((FrameLayout) ViewFinder.castParam(v, "doClick", 0, "onTypeSelect", 0));
            }
        });

        // The same eight panel views, looked up again as FrameLayout. Their order defines the
        // index that onTypeSelect uses to pick a checkmark and the 1-based value it reports.
        target.typePanelList = ViewFinder.listOf(
                ViewFinder.findRequiredViewAsType(source, R.id.type1_panel, "field 'typePanelList'", FrameLayout.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type2_panel, "field 'typePanelList'", FrameLayout.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type3_panel, "field 'typePanelList'", FrameLayout.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type4_panel, "field 'typePanelList'", FrameLayout.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type5_panel, "field 'typePanelList'", FrameLayout.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type6_panel, "field 'typePanelList'", FrameLayout.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type7_panel, "field 'typePanelList'", FrameLayout.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type8_panel, "field 'typePanelList'", FrameLayout.class));
        // Checkmark images at the same positions as the panels above. For example, tapping
        // type5_panel (index 4) makes element 4, type5_selected, visible.
        target.selectedImageViewList = ViewFinder.listOf(
                ViewFinder.findRequiredViewAsType(source, R.id.type1_selected, "field 'selectedImageViewList'", ImageView.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type2_selected, "field 'selectedImageViewList'", ImageView.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type3_selected, "field 'selectedImageViewList'", ImageView.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type4_selected, "field 'selectedImageViewList'", ImageView.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type5_selected, "field 'selectedImageViewList'", ImageView.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type6_selected, "field 'selectedImageViewList'", ImageView.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type7_selected, "field 'selectedImageViewList'", ImageView.class),
                ViewFinder.findRequiredViewAsType(source, R.id.type8_selected, "field 'selectedImageViewList'", ImageView.class));
    }

    /**
     * Throws if called a second time; this.target is nulled before any other cleanup so the check
     * sees the released state at once.
     */
    @Override
    @CallSuper public void unbind() {
        FortuneWidgetTypeSelect12Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the bound views so they are no longer reachable
        // through it.
        target.selectButton = null;
        target.typePanelList = null;
        target.selectedImageViewList = null;

        // Removing each listener cuts the reference from the view back to the activity that the
        // anonymous listeners captured.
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
        type7PanelView.setOnClickListener(null);
        type7PanelView = null;
        type8PanelView.setOnClickListener(null);
        type8PanelView = null;
    }
}
