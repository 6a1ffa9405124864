/*
 * Attaches GettersResultPageFragment's five view fields to its page layout and routes clicks on
 * line_button, facebook_button, twitter_button and check_basic_info_button to sendToLine,
 * facebookShare, tweet and checkBasicInfo. Unlike the result screen's binding, it implements
 * Unbinder directly and has no base binding to chain to. Each button view is kept so that unbind
 * can detach its listener after the fields are cleared.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;
import butterknife.internal.DebouncingOnClickListener;

public class GettersResultPageFragment_ViewBinding implements Unbinder {
    private GettersResultPageFragment target;
    private View v1;
    private View v2;
    private View v3;
    private View v4;

    @UiThread
    public GettersResultPageFragment_ViewBinding(final GettersResultPageFragment target, View source) {
        this.target = target;
        target.characterIcon = ViewFinder.findRequiredViewAsType(source, R.id.character_icon, "field 'characterIcon'", ImageView.class);
        target.mGettersTodayResultIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_getters_today_result_icon, "field 'mGettersTodayResultIcon'", ImageView.class);
        target.catchPhrase = ViewFinder.findRequiredViewAsType(source, R.id.catch_phrase, "field 'catchPhrase'", TextView.class);
        target.characterTitle = ViewFinder.findRequiredViewAsType(source, R.id.character_title, "field 'characterTitle'", ImageView.class);
        target.luckyText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_text, "field 'luckyText'", TextView.class);
        // The four buttons are looked up only to attach click handlers, so the fragment has no
        // fields for them.
        View view = ViewFinder.findRequiredView(source, R.id.line_button, "method 'sendToLine'");
        this.v1 = view;
        // The debouncing listener ignores repeat clicks until the main thread has run again, so a
        // double tap starts a single share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.sendToLine();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.facebook_button, "method 'facebookShare'");
        this.v2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.facebookShare();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.twitter_button, "method 'tweet'");
        this.v3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tweet();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.check_basic_info_button, "method 'checkBasicInfo'");
        this.v4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkBasicInfo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GettersResultPageFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.characterIcon = null;
        target.mGettersTodayResultIcon = null;
        target.catchPhrase = null;
        target.characterTitle = null;
        target.luckyText = null;
        // Removing the listeners drops the references that the anonymous listeners hold to the
        // fragment.
        this.v1.setOnClickListener(null);
        this.v1 = null;
        this.v2.setOnClickListener(null);
        this.v2 = null;
        this.v3.setOnClickListener(null);
        this.v3 = null;
        this.v4.setOnClickListener(null);
        this.v4 = null;
    }
}
