/*
 * Links GettersResultFragment's fields to views in its inflated layout and wires three clickable
 * views to its login, onNext and onPrev methods; unbind undoes all of it. The base class binding
 * runs first in the constructor and is released last in unbind. This means the shared fields are
 * bound before this class's own fields and cleared after them.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ClickableTextView;
import app.fortune.SwitchableViewPager;
import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class GettersResultFragment_ViewBinding extends GettersBaseFragment_ViewBinding {
    private GettersResultFragment target;
    private View v1;
    private View v2;
    private View v3;

    @UiThread
    public GettersResultFragment_ViewBinding(GettersResultFragment target, View source) {
        super(target, source);
        this.target = target;
        target.pager = ViewFinder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", SwitchableViewPager.class);
        target.tabLayout = ViewFinder.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.aboutText = ViewFinder.findRequiredViewAsType(source, R.id.about_text, "field 'aboutText'", TextView.class);
        // The login module is both a field and a click target, so it is found once and then cast
        // to ImageView for the field.
        View view = ViewFinder.findRequiredView(source, R.id.login_module, "field 'loginModule' and method 'login'");
        target.loginModule = ViewFinder.castView(view, R.id.login_module, "field 'loginModule'", ImageView.class);
        // Each clickable view is kept so that unbind can remove its click listener.
        this.v1 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again, so
        // a quick double tap on next or prev normally moves only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.login();
            }
        });
        target.mGettersBannerView = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_result_banner, "field 'mGettersBannerView'", ClickableTextView.class);
        view = ViewFinder.findRequiredView(source, R.id.next_invalidator, "field 'nextInvalidator' and method 'onNext'");
        target.nextInvalidator = view;
        this.v2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNext();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.prev_invalidator, "field 'prevInvalidator' and method 'onPrev'");
        target.prevInvalidator = view;
        this.v3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPrev();
            }
        });
    }

    @Override
    public void unbind() {
        GettersResultFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of silently
        // running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.pager = null;
        target.tabLayout = null;
        target.aboutText = null;
        target.loginModule = null;
        target.mGettersBannerView = null;
        target.nextInvalidator = null;
        target.prevInvalidator = null;
        // Clearing the listeners drops the references the anonymous listeners hold to the
        // fragment, which would otherwise outlive its destroyed view.
        this.v1.setOnClickListener(null);
        this.v1 = null;
        this.v2.setOnClickListener(null);
        this.v2 = null;
        this.v3.setOnClickListener(null);
        this.v3 = null;
        super.unbind();
    }
}
