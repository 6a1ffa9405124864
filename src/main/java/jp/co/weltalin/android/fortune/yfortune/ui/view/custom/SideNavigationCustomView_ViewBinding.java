/*
 * Connects a SideNavigationCustomView to the views of its inflated menu layout, and later undoes
 * that wiring. The constructor looks up each required child of source by resource id and stores
 * four of them in the target's fields. It also attaches a debouncing click listener to eleven menu
 * items, and each listener forwards the click to the matching handler method on the target.
 * References to those eleven views are kept in private fields so that unbind can detach their
 * listeners. unbind works only once: it clears the target's fields and the listeners, and a second
 * call throws IllegalStateException.
 */
package jp.co.weltalin.android.fortune.yfortune.ui.view.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import butterknife.internal.DebouncingOnClickListener;
import app.fortune.ViewFinder;

public class SideNavigationCustomView_ViewBinding implements Unbinder {
    /**
     * Set during construction and null after unbind, which is how unbind detects a repeated call.
     */
    private SideNavigationCustomView target;

    /**
     * Each viewMenu field holds one click-bound menu item so that unbind can remove its listener.
     * Of these items, only the account item also fills a target field.
     */
    private View viewMenuAccount;
    private View viewMenuReference;
    private View viewMenuTwitter;
    private View viewMenuPurchase;
    private View viewMenuRules;
    private View viewMenuReview;
    private View viewMenuPrivacy;
    private View viewMenuConfig;
    private View viewMenuGuidelines;
    private View viewMenuCopyright;
    private View viewMenuFacebook;

    @UiThread
    public SideNavigationCustomView_ViewBinding(final SideNavigationCustomView target, View source) {
        // Stored so unbind can reach the target later. The listeners below capture the final
        // parameter directly and do not read this field.
        this.target = target;

        // Scratch reference reused for each clicked item. Its value is copied into the matching
        // viewMenu field before the next lookup overwrites it.
        View view;
        target.mEmergencyHeader = ViewFinder.findRequiredViewAsType(source, R.id.menu_emergency_header, "field 'mEmergencyHeader'", TextView.class);
        target.mEmergencyBorder = ViewFinder.findRequiredView(source, R.id.menu_emergency_border, "field 'mEmergencyBorder'");
        // The account item is looked up once and used twice: it is cast to TextView for
        // mMenuAccount and kept as a plain View for its click listener.
        view = ViewFinder.findRequiredView(source, R.id.menu_account, "field 'mMenuAccount' and method 'onMenuAccountClicked'");
        target.mMenuAccount = ViewFinder.castView(view, R.id.menu_account, "field 'mMenuAccount'", TextView.class);
        viewMenuAccount = view;
        // DebouncingOnClickListener routes the click to doClick and ignores clicks that come in
        // quick succession, so a rapid double tap reaches onMenuAccountClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuAccountClicked(clickedView);
            }
        });
        // Field-only binding with no listener, so unbind only has to null it and needs no viewMenu
        // field for it.
        target.mEmergencyText = ViewFinder.findRequiredViewAsType(source, R.id.menu_emergency, "field 'mEmergencyText'", TextView.class);
        // From here on each item is bound only for its click handler, and the target gets no field
        // for it.
        view = ViewFinder.findRequiredView(source, R.id.menu_reference, "method 'onMenuReferenceClicked'");
        viewMenuReference = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuReferenceClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.menu_twitter, "method 'onMenuTwitterClicked'");
        viewMenuTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuTwitterClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.menu_purchase, "method 'onMenuPurchaseClicked'");
        viewMenuPurchase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuPurchaseClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.menu_rules, "method 'onMenuRulesClicked'");
        viewMenuRules = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuRulesClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.menu_review, "method 'onMenuReviewClicked'");
        viewMenuReview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuReviewClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.menu_privacy, "method 'onMenuPrivacyClicked'");
        viewMenuPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuPrivacyClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.menu_config, "method 'onMenuConfigClicked'");
        viewMenuConfig = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuConfigClicked(clickedView);
            }
        });
        // The id and field are plural but the handler name is singular, onMenuGuidelineClicked,
        // and the call must match the target's method exactly.
        view = ViewFinder.findRequiredView(source, R.id.menu_guidelines, "method 'onMenuGuidelineClicked'");
        viewMenuGuidelines = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuGuidelineClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.menu_copyright, "method 'onMenuCopyrightClicked'");
        viewMenuCopyright = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuCopyrightClicked(clickedView);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.menu_facebook, "method 'onMenuFacebookClicked'");
        viewMenuFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMenuFacebookClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SideNavigationCustomView target = this.target;
        // A null target means unbind already ran. Failing here avoids dereferencing viewMenu
        // fields that the first call already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the rest of the teardown, so the guard above trips on any later call even
        // if a step below throws.
        this.target = null;

        // Drops the target's references to its bound child views.
        target.mEmergencyHeader = null;
        target.mEmergencyBorder = null;
        target.mMenuAccount = null;
        target.mEmergencyText = null;

        // Removing each listener releases the anonymous class that captured target, so clicks
        // after unbind no longer reach the handlers.
        viewMenuAccount.setOnClickListener(null);
        viewMenuAccount = null;
        viewMenuReference.setOnClickListener(null);
        viewMenuReference = null;
        viewMenuTwitter.setOnClickListener(null);
        viewMenuTwitter = null;
        viewMenuPurchase.setOnClickListener(null);
        viewMenuPurchase = null;
        viewMenuRules.setOnClickListener(null);
        viewMenuRules = null;
        viewMenuReview.setOnClickListener(null);
        viewMenuReview = null;
        viewMenuPrivacy.setOnClickListener(null);
        viewMenuPrivacy = null;
        viewMenuConfig.setOnClickListener(null);
        viewMenuConfig = null;
        viewMenuGuidelines.setOnClickListener(null);
        viewMenuGuidelines = null;
        viewMenuCopyright.setOnClickListener(null);
        viewMenuCopyright = null;
        viewMenuFacebook.setOnClickListener(null);
        viewMenuFacebook = null;
    }
}
