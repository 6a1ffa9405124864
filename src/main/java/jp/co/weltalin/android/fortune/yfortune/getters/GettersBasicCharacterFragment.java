/*
 * Shows the basic-character result screen of the getters fortune: it inflates a layout, swaps in
 * alternate character artwork when DateUtils.isAfter2017() is true, and can scroll to a chosen
 * character's item section. The character to show arrives as a "CHARACTER" string in the arguments
 * Bundle written by newInstance. onCreateView defers the first scroll through a Handler and
 * BasicCharacterRunnable. Taps on tagged views reuse the same scrollToItem path. Page-view
 * analytics go out once per view creation, using the fixed page and click parameter maps and the
 * same tracking id. All ButterKnife-bound views are valid only between onCreateView and
 * onDestroyView.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.GettersCharacter;

import app.fortune.AnalyticsTracker;
import app.fortune.BasicCharacterRunnable;
import app.fortune.DateUtils;
import app.fortune.TextHelper;
import app.fortune.YConnectLoginHelper;

/**
 * 基本性格内容をまとめたフラグメントクラス.
 */
public class GettersBasicCharacterFragment extends GettersBaseFragment {

    @BindView(R.id.about_text)
    TextView aboutText;

    /**
     * These 24 image fields come in two groups of twelve: top-row text/icon images and per-item
     * text/icon images. Each group has a golden and a silver text image and icon for each of six
     * characters, and each field gets a "_2" drawable from its matching set*Images method.
     */
    @BindView(R.id.iv_getters_text_golden_chameleon)
    ImageView mGettersTextGoldenChameleon;

    @BindView(R.id.iv_getters_text_golden_compass)
    ImageView mGettersTextGoldenCompass;

    @BindView(R.id.iv_getters_text_golden_dolphin)
    ImageView mGettersTextGoldenDolphin;

    @BindView(R.id.iv_getters_text_golden_indian)
    ImageView mGettersTextGoldenIndian;

    @BindView(R.id.iv_getters_text_golden_phoenix)
    ImageView mGettersTextGoldenPhoenix;

    @BindView(R.id.iv_getters_text_golden_watch)
    ImageView mGettersTextGoldenWatch;

    @BindView(R.id.iv_getters_text_silver_chameleon)
    ImageView mGettersTextSilverChameleon;

    @BindView(R.id.iv_getters_text_silver_compass)
    ImageView mGettersTextSilverCompass;

    @BindView(R.id.iv_getters_text_silver_dolphin)
    ImageView mGettersTextSilverDolphin;

    @BindView(R.id.iv_getters_text_silver_indian)
    ImageView mGettersTextSilverIndian;

    @BindView(R.id.iv_getters_text_silver_phoenix)
    ImageView mGettersTextSilverPhoenix;

    @BindView(R.id.iv_getters_text_silver_watch)
    ImageView mGettersTextSilverWatch;

    @BindView(R.id.iv_getters_icon_golden_chameleon)
    ImageView mGettersIconGoldenChameleon;

    @BindView(R.id.iv_getters_icon_golden_compass)
    ImageView mGettersIconGoldenCompass;

    @BindView(R.id.iv_getters_icon_golden_dolphin)
    ImageView mGettersIconGoldenDolphin;

    @BindView(R.id.iv_getters_icon_golden_indian)
    ImageView mGettersIconGoldenIndian;

    @BindView(R.id.iv_getters_icon_golden_phoenix)
    ImageView mGettersIconGoldenPhoenix;

    @BindView(R.id.iv_getters_icon_golden_watch)
    ImageView mGettersIconGoldenWatch;

    @BindView(R.id.iv_getters_icon_silver_chameleon)
    ImageView mGettersIconSilverChameleon;

    @BindView(R.id.iv_getters_icon_silver_compass)
    ImageView mGettersIconSilverCompass;

    @BindView(R.id.iv_getters_icon_silver_dolphin)
    ImageView mGettersIconSilverDolphin;

    @BindView(R.id.iv_getters_icon_silver_indian)
    ImageView mGettersIconSilverIndian;

    @BindView(R.id.iv_getters_icon_silver_phoenix)
    ImageView mGettersIconSilverPhoenix;

    @BindView(R.id.iv_getters_icon_silver_watch)
    ImageView mGettersIconSilverWatch;

    @BindView(R.id.iv_getters_item_text_golden_chameleon)
    ImageView mGettersItemTextGoldenChameleon;

    @BindView(R.id.iv_getters_item_text_golden_compass)
    ImageView mGettersItemTextGoldenCompass;

    @BindView(R.id.iv_getters_item_text_golden_dolphin)
    ImageView mGettersItemTextGoldenDolphin;

    @BindView(R.id.iv_getters_item_text_golden_indian)
    ImageView mGettersItemTextGoldenIndian;

    @BindView(R.id.iv_getters_item_text_golden_phoenix)
    ImageView mGettersItemTextGoldenPhoenix;

    @BindView(R.id.iv_getters_item_text_golden_watch)
    ImageView mGettersItemTextGoldenWatch;

    @BindView(R.id.iv_getters_item_text_silver_chameleon)
    ImageView mGettersItemTextSilverChameleon;

    @BindView(R.id.iv_getters_item_text_silver_compass)
    ImageView mGettersItemTextSilverCompass;

    @BindView(R.id.iv_getters_item_text_silver_dolphin)
    ImageView mGettersItemTextSilverDolphin;

    @BindView(R.id.iv_getters_item_text_silver_indian)
    ImageView mGettersItemTextSilverIndian;

    @BindView(R.id.iv_getters_item_text_silver_phoenix)
    ImageView mGettersItemTextSilverPhoenix;

    @BindView(R.id.iv_getters_item_text_silver_watch)
    ImageView mGettersItemTextSilverWatch;

    @BindView(R.id.iv_getters_item_icon_golden_chameleon)
    ImageView mGettersItemIconGoldenChameleon;

    @BindView(R.id.iv_getters_item_icon_golden_compass)
    ImageView mGettersItemIconGoldenCompass;

    @BindView(R.id.iv_getters_item_icon_golden_dolphin)
    ImageView mGettersItemIconGoldenDolphin;

    @BindView(R.id.iv_getters_item_icon_golden_indian)
    ImageView mGettersItemIconGoldenIndian;

    @BindView(R.id.iv_getters_item_icon_golden_phoenix)
    ImageView mGettersItemIconGoldenPhoenix;

    @BindView(R.id.iv_getters_item_icon_golden_watch)
    ImageView mGettersItemIconGoldenWatch;

    @BindView(R.id.iv_getters_item_icon_silver_chameleon)
    ImageView mGettersItemIconSilverChameleon;

    @BindView(R.id.iv_getters_item_icon_silver_compass)
    ImageView mGettersItemIconSilverCompass;

    @BindView(R.id.iv_getters_item_icon_silver_dolphin)
    ImageView mGettersItemIconSilverDolphin;

    @BindView(R.id.iv_getters_item_icon_silver_indian)
    ImageView mGettersItemIconSilverIndian;

    @BindView(R.id.iv_getters_item_icon_silver_phoenix)
    ImageView mGettersItemIconSilverPhoenix;

    @BindView(R.id.iv_getters_item_icon_silver_watch)
    ImageView mGettersItemIconSilverWatch;

    /**
     * Scrolls vertically to a character's item section; the scroll target is the item's Y
     * position.
     */
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Holds the ButterKnife binding created in onCreateView so onDestroyView can release exactly
     * those view references.
     */
    Unbinder unbinder;

    /**
     * Returned by getLogTag, so log output from the base class is labelled with this class's
     * simple name.
     */
    private final String simpleName = GettersBasicCharacterFragment.class.getSimpleName();

    private AnalyticsTracker tracker;
    /**
     * Used both to construct the tracker and for sendPageView, so both calls report under the same
     * id.
     */
    private final String trackingId = "2080419796";

    /**
     * Built once, when the fragment object is constructed. The "status" entry therefore reflects
     * the login state at that moment and does not change if the user logs in or out later in this
     * instance's life.
     */
    private HashMap<String, String> pageParams = new HashMap<String, String>() {
        {
            put("pagetype", "result"); // ページタイプ
            put("conttype", "getters"); // コンテンツタイプ
            put("ftnname", "getters"); // 占い名
            put("service", "fortune"); // サービス名
            put("opttype", "smartphone"); // オプションタイプ
            put("status",
                YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout"); // 画面のステータス
        }
    };
    /**
     * Each value is a comma-separated list of link names for one click area. The map is sent with
     * pageParams in onCreateView.
     */
    private HashMap<String, String> clickParams = new HashMap<String, String>() {
        {
            put("slcrsl", "basper,today");
            put("slctdate", "prev,next,prev_sw,next_sw");
            put("logbtn", "login"); // ログインボタン
            put("basper2", "basper2");
            put("snsbtn", "tw,fb,line"); // シェアボタン
            put("basper3", "basper3");
            put("slctbt", "confirm,cancel"); // 選択ボタン
            put("ftnbt", "btn");
        }
    };

    /**
     * 指定した性格を引数に持つインスタンスを生成する.
     *
     * @param character 表示する性格
     * @return 新しい GettersBasicCharacterFragment のインスタンス
     */
    static GettersBasicCharacterFragment newInstance(GettersCharacter character) {
        // Only the string form of the enum is stored. Readers of "CHARACTER" therefore get
        // character.toString(), and that string must match the item tags used by scrollToItem.
        GettersBasicCharacterFragment fragment = new GettersBasicCharacterFragment();
        Bundle args = new Bundle();
        args.putString("CHARACTER", character.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks up a view tagged "ITEM_" plus the given string. For example, "X" searches for tag
     * "ITEM_X". A null string becomes "ITEM_null", which normally matches nothing.
     */
    private void scrollToItem(String character) {
        // getView() is null before onCreateView returns and after the view is destroyed. A delayed
        // runnable or late click can arrive in either state, so the method does nothing then.
        if (null == getView()) {
            return;
        }
        View item = getView().findViewWithTag("ITEM_" + character);
        // An unknown character name simply leaves the scroll position unchanged.
        if (null == item) {
            return;
        }
        // getY is the offset inside the item's own parent. The scroll lands on the item exactly
        // when that parent is the ScrollView's content view.
        scrollView.smoothScrollTo(0, (int) item.getY());
    }

    /**
     * Replaces the top-row golden and silver text and icon images for this character with their
     * "_2" versions. The five sibling methods below do the same for the other characters.
     */
    private void setCompassTopImages() {
        mGettersTextGoldenCompass.setImageResource(R.drawable.getters_text_golden_compass_2);
        mGettersIconGoldenCompass.setImageResource(R.drawable.getters_ico_golden_compass_2);
        mGettersTextSilverCompass.setImageResource(R.drawable.getters_text_silver_compass_2);
        mGettersIconSilverCompass.setImageResource(R.drawable.getters_ico_silver_compass_2);
    }

    private void setIndianTopImages() {
        mGettersTextGoldenIndian.setImageResource(R.drawable.getters_text_golden_indian_2);
        mGettersIconGoldenIndian.setImageResource(R.drawable.getters_ico_golden_indian_2);
        mGettersTextSilverIndian.setImageResource(R.drawable.getters_text_silver_indian_2);
        mGettersIconSilverIndian.setImageResource(R.drawable.getters_ico_silver_indian_2);
    }

    private void setPhoenixTopImages() {
        mGettersTextGoldenPhoenix.setImageResource(R.drawable.getters_text_golden_phoenix_2);
        mGettersIconGoldenPhoenix.setImageResource(R.drawable.getters_ico_golden_phoenix_2);
        mGettersTextSilverPhoenix.setImageResource(R.drawable.getters_text_silver_phoenix_2);
        mGettersIconSilverPhoenix.setImageResource(R.drawable.getters_ico_silver_phoenix_2);
    }

    private void setWatchTopImages() {
        mGettersTextGoldenWatch.setImageResource(R.drawable.getters_text_golden_watch_2);
        mGettersIconGoldenWatch.setImageResource(R.drawable.getters_ico_golden_watch_2);
        mGettersTextSilverWatch.setImageResource(R.drawable.getters_text_silver_watch_2);
        mGettersIconSilverWatch.setImageResource(R.drawable.getters_ico_silver_watch_2);
    }

    private void setChameleonTopImages() {
        mGettersTextGoldenChameleon.setImageResource(R.drawable.getters_text_golden_chameleon_2);
        mGettersIconGoldenChameleon.setImageResource(R.drawable.getters_ico_golden_chameleon_2);
        mGettersTextSilverChameleon.setImageResource(R.drawable.getters_text_silver_chameleon_2);
        mGettersIconSilverChameleon.setImageResource(R.drawable.getters_ico_silver_chameleon_2);
    }

    private void setDolphinTopImages() {
        mGettersTextGoldenDolphin.setImageResource(R.drawable.getters_text_golden_dolphin_2);
        mGettersIconGoldenDolphin.setImageResource(R.drawable.getters_ico_golden_dolphin_2);
        mGettersTextSilverDolphin.setImageResource(R.drawable.getters_text_silver_dolphin_2);
        mGettersIconSilverDolphin.setImageResource(R.drawable.getters_ico_silver_dolphin_2);
    }

    /**
     * Applies the same "_2" drawables as the matching top-row method, here to the per-item section
     * images. The top row and the item sections therefore always switch together.
     */
    private void setCompassItemImages() {
        mGettersItemTextGoldenCompass.setImageResource(R.drawable.getters_text_golden_compass_2);
        mGettersItemIconGoldenCompass.setImageResource(R.drawable.getters_ico_golden_compass_2);
        mGettersItemTextSilverCompass.setImageResource(R.drawable.getters_text_silver_compass_2);
        mGettersItemIconSilverCompass.setImageResource(R.drawable.getters_ico_silver_compass_2);
    }

    private void setIndianItemImages() {
        mGettersItemTextGoldenIndian.setImageResource(R.drawable.getters_text_golden_indian_2);
        mGettersItemIconGoldenIndian.setImageResource(R.drawable.getters_ico_golden_indian_2);
        mGettersItemTextSilverIndian.setImageResource(R.drawable.getters_text_silver_indian_2);
        mGettersItemIconSilverIndian.setImageResource(R.drawable.getters_ico_silver_indian_2);
    }

    private void setPhoenixItemImages() {
        mGettersItemTextGoldenPhoenix.setImageResource(R.drawable.getters_text_golden_phoenix_2);
        mGettersItemIconGoldenPhoenix.setImageResource(R.drawable.getters_ico_golden_phoenix_2);
        mGettersItemTextSilverPhoenix.setImageResource(R.drawable.getters_text_silver_phoenix_2);
        mGettersItemIconSilverPhoenix.setImageResource(R.drawable.getters_ico_silver_phoenix_2);
    }

    private void setWatchItemImages() {
        mGettersItemTextGoldenWatch.setImageResource(R.drawable.getters_text_golden_watch_2);
        mGettersItemIconGoldenWatch.setImageResource(R.drawable.getters_ico_golden_watch_2);
        mGettersItemTextSilverWatch.setImageResource(R.drawable.getters_text_silver_watch_2);
        mGettersItemIconSilverWatch.setImageResource(R.drawable.getters_ico_silver_watch_2);
    }

    private void setChameleonItemImages() {
        mGettersItemTextGoldenChameleon.setImageResource(R.drawable.getters_text_golden_chameleon_2);
        mGettersItemIconGoldenChameleon.setImageResource(R.drawable.getters_ico_golden_chameleon_2);
        mGettersItemTextSilverChameleon.setImageResource(R.drawable.getters_text_silver_chameleon_2);
        mGettersItemIconSilverChameleon.setImageResource(R.drawable.getters_ico_silver_chameleon_2);
    }

    private void setDolphinItemImages() {
        mGettersItemTextGoldenDolphin.setImageResource(R.drawable.getters_text_golden_dolphin_2);
        mGettersItemIconGoldenDolphin.setImageResource(R.drawable.getters_ico_golden_dolphin_2);
        mGettersItemTextSilverDolphin.setImageResource(R.drawable.getters_text_silver_dolphin_2);
        mGettersItemIconSilverDolphin.setImageResource(R.drawable.getters_ico_silver_dolphin_2);
    }

    // 条件を満たす場合のみ、全キャラクターの画像を差し替える
    private void setupAllImages() {
        // When the check is false, the drawables declared in the layout stay in place. Every view
        // bound in onCreateView keeps its inflated image.
        if (!DateUtils.isAfter2017()) {
            return;
        }
        // The twelve calls are independent of one another, and each writes different views. Their
        // order does not matter, but all of them require the views to be bound first.
        setCompassTopImages();
        setIndianTopImages();
        setPhoenixTopImages();
        setWatchTopImages();
        setChameleonTopImages();
        setDolphinTopImages();
        setCompassItemImages();
        setIndianItemImages();
        setPhoenixItemImages();
        setWatchItemImages();
        setChameleonItemImages();
        setDolphinItemImages();
    }

    /**
     * 指定した性格の位置までスクロールさせる.
     *
     * @param args Bundle形式で渡される性格の情報
     */
    public void scrollToCharacter(Bundle args) {
        // Expects the same "CHARACTER" key written by newInstance. A Bundle without it passes null
        // on, which scrollToItem treats as a miss.
        scrollToItem(args.getString("CHARACTER"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_getters_basic_character, container, false);
        // Must run before any bound field is used. aboutText and the image views touched by
        // setupAllImages are null until this call.
        unbinder = ButterKnife.bind(this, view);
        aboutText.setText(TextHelper.fromHtml(getString(R.string.getters_top_about_text)));
        // Marks the basic-info result tab as selected in the base class.
        setSelectedTabId(R.id.getters_tab_basic_info_result);
        updateCopyrightText();
        setupAllImages();
        updateFooterLayout();

        // A fragment created without newInstance has no arguments, so no initial scroll is
        // scheduled.
        Bundle args = getArguments();
        if (null != args) {
            // Handler() binds to the current thread's Looper, which is the main thread for
            // onCreateView. The runnable therefore runs there 100 ms later.
            Handler handler = new Handler();
            // Positions from getY are only set once the view has been laid out. While onCreateView
            // runs, the view is not yet attached, so the scroll work is posted to run later.
            handler.postDelayed(new BasicCharacterRunnable(this, args), 100);
        }

        // A new tracker is made on every view creation, replacing the previous one. getTracker
        // returns null until this line has run once.
        tracker = new AnalyticsTracker(trackingId);
        // Page-view tracking repeats each time the view is recreated, for example after returning
        // from the back stack.
        tracker.trackPageWithParams(clickParams, pageParams);
        AnalyticsTracker.sendPageView(getContext(), trackingId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. After this, scrollToItem still returns early because
        // getView() is null, but the image setters would fail if called.
        unbinder.unbind();
    }

    /**
     * Scrolls to the section whose tag is "ITEM_" plus the clicked view's tag. Clickable views
     * must therefore carry a non-null tag equal to a character name.
     */
    @OnClick
    public void onItemSelected(View item) {
        scrollToItem(item.getTag().toString());
    }

    @Override
    AnalyticsTracker getTracker() {
        return tracker;
    }

    @Override
    protected String getLogTag() {
        return simpleName;
    }
}
