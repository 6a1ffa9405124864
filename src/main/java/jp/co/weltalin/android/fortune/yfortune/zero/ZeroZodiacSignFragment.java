/*
 * Shows a scrollable list of zodiac sign items and scrolls to the one picked, either by a tapped
 * view or by the fragment's arguments, logging the page and each pick through an AnalyticsTracker.
 * newInstance stores the sign under the "TAG" argument. onCreateView binds the views, posts a
 * delayed runnable with those arguments, and creates the tracker that onRulerSelected and
 * getTracker later use. Items are found by the view tag "ITEM_" plus the sign's string.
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
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSignZero;

import app.fortune.AnalyticsTracker;
import app.fortune.YConnectLoginHelper;
import app.fortune.ZodiacSignRunnable;

public class ZeroZodiacSignFragment extends ZeroBaseFragment {
    private final String TAG_NAME = ZeroZodiacSignFragment.class.getSimpleName();

    Unbinder unbinder;

    private AnalyticsTracker adHelper;
    private final String adUnitId = "YOUR_AD_UNIT_ID";

    private HashMap<String, String> pageParams = new HashMap<String, String>() {{
        put("pagetype", "detail");
        put("conttype", "zerosei");
        // Login state is read once, when the fragment object is built; a later login or logout
        // does not change the status sent.
        String statusParam = YConnectLoginHelper.getInstance().isLoggedIn()
                ? "login"
                : "logout";
        put("status", statusParam);
    }};

    private HashMap<String, String> clickParams = new HashMap<String, String>() {{
        put("slctzero", "zerosei");
        put("slctbt", "confirm,cancel");
        put("slctsex", "woman,man");
        put("btmmenu", "zero,shihai,zerosei,graph,zerooff");
    }};

    static ZeroZodiacSignFragment newInstance(ZodiacSignZero zodiacSignZero) {
        ZeroZodiacSignFragment zeroZodiacSignFragment = new ZeroZodiacSignFragment();

        Bundle args = new Bundle();
        args.putString("TAG", zodiacSignZero.toString());
        zeroZodiacSignFragment.setArguments(args);

        return zeroZodiacSignFragment;
    }

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @Override
    protected String getLogTag() {
        return TAG_NAME;
    }

    @Override
    AnalyticsTracker getTracker() {
        return adHelper;
    }

    public void scrollToArgumentTag(Bundle args) {
        scrollToItem(args.getString("TAG"));
    }

    /**
     * Does nothing if the fragment has no view yet or no view carries the tag; for example, an
     * argument "X" looks for the tag "ITEM_X".
     */
    private void scrollToItem(String view) {
        if (getView() != null) {
            View item = getView().findViewWithTag("ITEM_" + view);
            if (item != null) {
                // Scrolls vertically to the item's Y position relative to its parent, keeping x at
                // 0.
                scrollView.smoothScrollTo(0, (int) item.getY());
            }
        }
    }

    @OnClick
    public void onRulerSelected(View view) {
        // The tag must be the exact name of a ZodiacSignZero constant, because the same string
        // feeds valueOf, which throws for any other value.
        scrollToItem(view.getTag().toString());
        adHelper.trackEventValue(
                "slctzero"
                , "zerosei"
                , ZodiacSignZero.valueOf(view.getTag().toString()).getId()
        );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zero_zodiac_sign, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // 引数で指定された項目まで遅延実行でスクロールする
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The Handler posts to the thread running onCreateView, so the runnable runs there
            // about 100 ms later, after this method has returned.
            Handler handler = new Handler();
            handler.postDelayed(new ZodiacSignRunnable(this, bundle), 100);
        }

        // Created before onCreateView returns, so clicks, which are dispatched only after that,
        // find it set; getTracker returns null until this line runs.
        adHelper = new AnalyticsTracker(adUnitId);
        adHelper.trackPageWithParams(clickParams, pageParams);

        AnalyticsTracker.sendPageView(getContext(), adUnitId);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binding's unbind, which throws if it is called a second time for the same
        // binding.
        unbinder.unbind();
    }
}
