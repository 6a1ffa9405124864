/*
 * Looks up the five meter image views by id in the given source view and stores them in the
 * meter's fields. On unbind it nulls those fields and drops the target.
 */
package jp.co.weltalin.android.fortune.yfortune.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.ViewFinder;

public class LuckyMeterView_ViewBinding implements Unbinder {
    private LuckyMeterView target;

    @UiThread
    public LuckyMeterView_ViewBinding(LuckyMeterView target, View source) {
        this.target = target;

        // The lookup order does not matter, because each field is set independently from its own
        // id.
        target.meterImage1 = ViewFinder.findRequiredViewAsType(source, R.id.meter_image_1, "field 'meterImage1'", ImageView.class);
        target.meterImage4 = ViewFinder.findRequiredViewAsType(source, R.id.meter_image_4, "field 'meterImage4'", ImageView.class);
        target.meterImage3 = ViewFinder.findRequiredViewAsType(source, R.id.meter_image_3, "field 'meterImage3'", ImageView.class);
        target.meterImage5 = ViewFinder.findRequiredViewAsType(source, R.id.meter_image_5, "field 'meterImage5'", ImageView.class);
        target.meterImage2 = ViewFinder.findRequiredViewAsType(source, R.id.meter_image_2, "field 'meterImage2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LuckyMeterView target = this.target;
        // Checking and clearing target first makes a repeat call throw IllegalStateException,
        // instead of nulling fields on a target that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.meterImage1 = null;
        target.meterImage4 = null;
        target.meterImage3 = null;
        target.meterImage5 = null;
        target.meterImage2 = null;
    }
}
