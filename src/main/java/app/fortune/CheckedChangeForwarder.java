/*
 * Adapts a CompoundButton checked-change event into GettersTopFragment.onSaveBirthdayChecked,
 * passing the button and new state through unchanged.
 */
package app.fortune;

import android.widget.CompoundButton;

import jp.co.weltalin.android.fortune.yfortune.getters.GettersTopFragment;

public final class CheckedChangeForwarder implements CompoundButton.OnCheckedChangeListener {
    /**
     * The field is cast on every toggle, so a target of another type fails with ClassCastException
     * only when the button changes state.
     */
    private final Object target;

    public CheckedChangeForwarder(Object target) {
        this.target = target;
    }

    private final void forwardCheckedChange(CompoundButton buttonView, boolean isChecked) {
        ((GettersTopFragment) target).onSaveBirthdayChecked(buttonView, isChecked);
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        forwardCheckedChange(buttonView, isChecked);
    }
}
