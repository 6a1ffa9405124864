/*
 * Connects a GettersTopFragment to the views of its layout and later releases them. The
 * constructor looks up each required view by id in source, casts it to the field's widget type and
 * stores it on the target. It also attaches debounced click listeners that forward taps on the
 * birthday text to inputBirthday and taps on the check-fortune button to checkFortune. unbind
 * reverses this once: it nulls the target's view fields and detaches both listeners.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.weltalin.android.fortune.yfortune.R;

public class GettersTopFragment_ViewBinding implements Unbinder {
    private GettersTopFragment target;

    /**
     * Views that carry click listeners are kept here so unbind can still detach them after the
     * target reference has been cleared.
     */
    private View birthdayTextView;
    private View checkFortuneButton;

    @UiThread
    public GettersTopFragment_ViewBinding(final GettersTopFragment target, View source) {
        this.target = target;

        View view;
        // The birthday view is both a bound field and a click source, so it is found once and
        // reused for the cast, the stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.birthday_text, "field 'birthdayText' and method 'inputBirthday'");
        target.birthdayText = Utils.castView(view, R.id.birthday_text, "field 'birthdayText'", TextView.class);
        birthdayTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View unused) {
                target.inputBirthday();
            }
        });
        target.mGettersTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_getters_top_icon, "field 'mGettersTopIcon'", ImageView.class);
        target.saveBirthday = Utils.findRequiredViewAsType(source, R.id.save_birthday, "field 'saveBirthday'", CheckBox.class);
        target.mCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'mCopyright'", TextView.class);
        target.aboutText = Utils.findRequiredViewAsType(source, R.id.about_text, "field 'aboutText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.check_fortune_button, "method 'checkFortune'");
        checkFortuneButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View unused) {
                target.checkFortune();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GettersTopFragment target = this.target;
        // A null target means unbind already ran; a second call throws instead of touching views
        // that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.birthdayText = null;
        target.mGettersTopIcon = null;
        target.saveBirthday = null;
        target.mCopyright = null;
        target.aboutText = null;

        birthdayTextView.setOnClickListener(null);
        birthdayTextView = null;
        checkFortuneButton.setOnClickListener(null);
        checkFortuneButton = null;
    }
}
