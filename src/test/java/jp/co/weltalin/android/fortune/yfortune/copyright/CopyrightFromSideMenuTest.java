package jp.co.weltalin.android.fortune.yfortune.copyright;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.top.TopActivity;

import stubserver.ContentServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The side menu's copyright entry opens the copyright notice; its home button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyrightFromSideMenuTest {

    @Test
    public void theSideMenuOpensTheCopyrightNotice() {
        // Top loads content when it starts, so the ContentServer is started before the activity is
        // built.
        ContentServer.start();
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        top.findViewById(R.id.menu_copyright).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric only records the intent; the activity is then built from that same intent to
        // check what the menu actually started.
        Intent started = shadowOf(top).getNextStartedActivity();
        assertEquals(CopyrightActivity.class.getName(), started.getComponent().getClassName());

        CopyrightActivity activity = Robolectric.buildActivity(CopyrightActivity.class, started).setup().get();
        assertEquals(activity.getString(R.string.copyright_notice),
                ((TextView) activity.findViewById(R.id.copyright_text)).getText().toString());
        activity.findViewById(R.id.hd_home_button).performClick();
        // isFinishing being true shows the home button called finish rather than starting another
        // screen.
        assertTrue(activity.isFinishing());
    }
}
