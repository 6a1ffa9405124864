/*
 * Shows the ruler detail list in a vertical scroll view and scrolls to one entry: either the ruler
 * the fragment was created for, or one the user taps. newInstance stores the ruler's name under
 * "TAG". onResume posts a ZeroRulerRunnable with those arguments after 100 ms, and scrollToRuler
 * reads the same key. A tap goes through onRulerSelected, which scrolls and then sends an event
 * carrying the ruler's id. A page view is tracked each time the view is created.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Ruler;

import app.fortune.AnalyticsTracker;
import app.fortune.YConnectLoginHelper;
import app.fortune.ZeroRulerRunnable;

public class ZeroRulerFragment extends ZeroBaseFragment {

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    Unbinder unbinder;
    private final String tag = ZeroRulerFragment.class.getSimpleName();
    private AnalyticsTracker tracker;
    private final String pageId = "YOUR_ZERO_RULER_SPACE_ID";

    /**
     * Filled when the fragment object is built, so the login status recorded is the one at
     * construction time.
     */
    private HashMap<String, String> pageParams = new HashMap<String, String>() {
        {
            put("pagetype", "detail");
            put("conttype", "zeroshi");
            put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
        }
    };

    /**
     * Each key maps to a comma-separated list of the values that event may carry. Only "slctshi"
     * is sent from this class.
     */
    private HashMap<String, String> clickParams = new HashMap<String, String>() {
        {
            put("slctshi", "shihai");
            put("slctbt", "confirm,cancel");
            put("slctsex", "woman,man");
            put("btmmenu", "zero,shihai,zerosei,graph,zerooff");
        }
    };

    /**
     * The stored text becomes the suffix of the "ITEM_" view tag that scrollToItem searches for.
     */
    static ZeroRulerFragment newInstance(Ruler ruler) {
        ZeroRulerFragment f = new ZeroRulerFragment();
        Bundle args = new Bundle();
        args.putString("TAG", ruler.toString());
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_zero_ruler, container, false);

        unbinder = ButterKnife.bind(this, root);

        tracker = new AnalyticsTracker(pageId);
        tracker.trackPageWithParams(clickParams, pageParams);
        AnalyticsTracker.sendPageView(getContext(), pageId);

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        if (args != null) {
            final ZeroRulerRunnable action = new ZeroRulerRunnable(this, args);
            // The action is queued on the handler of the thread calling onResume and runs after
            // this method returns. It is posted on every resume, not only the first.
            new Handler().postDelayed(action, 100);
        }
    }

    @OnClick
    public void onRulerSelected(View v) {
        // The tag must match an "ITEM_" tag in the list and must also name a Ruler constant,
        // otherwise valueOf throws.
        scrollToItem(v.getTag().toString());

        // イベントトラッキング
        Ruler rulerTag = Ruler.valueOf(v.getTag().toString());
        this.tracker.trackEventValue("slctshi", "shihai", rulerTag.getId());
    }

    private void scrollToItem(String tag) {
        // getView is null once the view has been destroyed, and a delayed action can still run
        // after that.
        if (getView() == null) {
            return;
        }
        View v = getView().findViewWithTag("ITEM_" + tag);
        if (v != null) {
            // getY is measured from the item's parent, so this scroll lands on the item when items
            // sit directly in the scrolled content.
            scrollView.smoothScrollTo(0, (int) v.getY());
        }
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    @Override
    AnalyticsTracker getTracker() {
        return tracker;
    }

    public void scrollToRuler(Bundle args) {
        // Reads the same "TAG" key that newInstance writes.
        scrollToItem(args.getString("TAG"));
    }
}
