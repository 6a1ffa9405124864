/*
 * Hosts the campaign dialog in an activity of its own, and finishes when the dialog reports either
 * action.
 */
package app.fortune;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import jp.co.weltalin.android.lib.powerconnect.R;

public class CampaignDialogActivity extends FragmentActivity implements DialogActionListener {

    private String tag = CampaignDialogActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(DebugFlags.isDebugEnabled()) {
            Log.d(tag, "onCreate savedInstanceState:" + savedInstanceState);
        }

        setContentView(R.layout.activity_campaign_dialog);

        // Skipped on recreation so the dialog is requested only once, not again after a rotation.
        if(savedInstanceState == null) {
            Intent i = getIntent();
            CampaignItem item = (CampaignItem)i.getSerializableExtra("key_campaign_data");
            CampaignNotifier.showDialog(this, item);
        }

    }

    @Override
    public void onPrimary() {
        // Cancelling calls onPrimary and the dismissal that follows calls onSecondary, so the
        // second call finds the activity already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onSecondary() {
        if (!isFinishing()) {
            finish();
        }
    }
}
