/*
 * Shows the descriptions of all twelve signs on one scrolling page and, after each resume, scrolls
 * to the sign passed in its arguments. The sign views are bound as parallel twelve-element lists
 * whose index i is paired with ZodiacSign.getEnum(i + 1). applyTheme colors these views from the
 * stored Config theme every time the fragment resumes. Creating the view also sends an analytics
 * page view with a fixed page id and parameters. Scrolling works by tag: an item is found by
 * "ITEM_" plus a sign string, taken either from the arguments or from a tapped button's tag.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;

import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import app.fortune.ImageLoader;
import app.fortune.LegacyPreferenceMigrator;

public class AstroInfoFragment extends BaseFragment {
    private final String tag = AstroInfoFragment.class.getSimpleName();

    @BindView(R.id.base_layout)
    LinearLayout baseLayout;
    /**
     * All these lists are declared in the same sign order, which applyTheme's loop relies on when
     * it pairs index i of btnIconList and iconList with one sign.
     */
    @BindViews({R.id.aries_label, R.id.taurus_label, R.id.gemini_label, R.id.cancer_label, R.id.leo_label, R.id.virgo_label, R.id.libra_label, R.id.scorpio_label, R.id.sagittarius_label, R.id.capricorn_label, R.id.aquarius_label, R.id.pisces_label})
    List<TextView> nameTextList;
    @BindViews({R.id.aries_term, R.id.taurus_term, R.id.gemini_term, R.id.cancer_term, R.id.leo_term, R.id.virgo_term, R.id.libra_term, R.id.scorpio_term, R.id.sagittarius_term, R.id.capricorn_term, R.id.aquarius_term, R.id.pisces_term})
    List<TextView> termTextList;
    @BindViews({R.id.aries_exp, R.id.taurus_exp, R.id.gemini_exp, R.id.cancer_exp, R.id.leo_exp, R.id.virgo_exp, R.id.libra_exp, R.id.scorpio_exp, R.id.sagittarius_exp, R.id.capricorn_exp, R.id.aquarius_exp, R.id.pisces_exp})
    List<TextView> expTextList;
    @BindViews({R.id.aries_btn_text, R.id.taurus_btn_text, R.id.gemini_btn_text, R.id.cancer_btn_text, R.id.leo_btn_text, R.id.virgo_btn_text, R.id.libra_btn_text, R.id.scorpio_btn_text, R.id.sagittarius_btn_text, R.id.capricorn_btn_text, R.id.aquarius_btn_text, R.id.pisces_btn_text})
    List<TextView> btnNameList;
    @BindViews({R.id.aries_btn, R.id.taurus_btn, R.id.gemini_btn, R.id.cancer_btn, R.id.leo_btn, R.id.virgo_btn, R.id.libra_btn, R.id.scorpio_btn, R.id.sagittarius_btn, R.id.capricorn_btn, R.id.aquarius_btn, R.id.pisces_btn})
    List<LinearLayout> btnList;
    @BindView(R.id.astro12_info_title)
    TextView astro12InfoTitle;
    @BindView(R.id.astro12_info_exp)
    TextView astro12InfoExp;
    @BindViews({R.id.aries_btn_icon, R.id.taurus_btn_icon, R.id.gemini_btn_icon, R.id.cancer_btn_icon, R.id.leo_btn_icon, R.id.virgo_btn_icon, R.id.libra_btn_icon, R.id.scorpio_btn_icon, R.id.sagittarius_btn_icon, R.id.capricorn_btn_icon, R.id.aquarius_btn_icon, R.id.pisces_btn_icon})
    List<ImageView> btnIconList;
    @BindViews({R.id.aries_icon, R.id.taurus_icon, R.id.gemini_icon, R.id.cancer_icon, R.id.leo_icon, R.id.virgo_icon, R.id.libra_icon, R.id.scorpio_icon, R.id.sagittarius_icon, R.id.capricorn_icon, R.id.aquarius_icon, R.id.pisces_icon})
    List<ImageView> iconList;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.genie_text)
    TextView genieText;

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    /**
     * Created anew in each onCreateView with pageId.
     */
    private AnalyticsTracker tracker;

    /**
     * ページID
     */
    private final String pageId = "2080305330";

    /**
     * 各種パラメータ
     */
    private HashMap<String, String> pageParams = new HashMap<String, String>() {{
       // Double-brace initialization: an anonymous HashMap subclass fills these fixed parameters
       // once per fragment instance, and they are passed to trackPageWithParams.
       put("pagetype", "detail");
       put("conttype", "12astrmt");
       put("ftnname", "12astro");
    }};
    /**
     * Stays empty in this class; it is passed alongside pageParams.
     */
    private HashMap<String, String> extraParams = new HashMap<>();

    /**
     * The sign is stored as its toString() text under ZODIAC_SIGN; scrollToItem later looks for a
     * view tagged "ITEM_" plus that text, so layout tags must use the same spelling.
     */
    static AstroInfoFragment newInstance(ZodiacSign zodiacSign) {
        AstroInfoFragment fragment = new AstroInfoFragment();
        Bundle args = new Bundle();
        args.putString("ZODIAC_SIGN", zodiacSign.toString());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shaped as a ButterKnife.Setter: ButterKnife.apply calls it for each list element and passes
     * that element's index as i.
     */
    public static void setTextColorValue(TextView view, String color, int i) {
        view.setTextColor(Color.parseColor(color));
    }

    /**
     * The view's background must be a GradientDrawable, such as a shape drawable, or the cast
     * throws ClassCastException; its fill color is then replaced.
     */
    public static void setBackgroundColorValue(View view, String color, int i) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(Color.parseColor(color));
    }

    static final ButterKnife.Setter<TextView, String> textColorSetter = AstroInfoFragment::setTextColorValue;
    static final ButterKnife.Setter<View, String> backgroundColorSetter = AstroInfoFragment::setBackgroundColorValue;

    /**
     * Does nothing when the fragment has no view, as when the delayed call from onResume fires
     * after the view is gone, or when no view carries the tag, e.g. "ITEM_null" built from a
     * missing argument. The scroll target is the item's Y position within its parent, with a
     * horizontal offset of 0.
     */
    private void scrollToItem(String tag) {
        if (getView() == null) {
            return;
        }
        View item = getView().findViewWithTag("ITEM_" + tag);
        if (item != null) {
            scrollView.smoothScrollTo(0, (int)item.getY());
        }
    }

    @OnClick
    public void onRulerSelected(View view) {
        // The tapped button's tag must hold the same sign text used in the target item's ITEM_
        // tag.
        scrollToItem(view.getTag().toString());
    }

    private void applyTheme(Theme theme) {
        baseLayout.setBackgroundColor(Color.parseColor(theme.getAstro12InfoBackgroundColor()));
        astro12InfoTitle.setTextColor(Color.parseColor(theme.getAstro12InfoTitleFontColor()));
        astro12InfoExp.setTextColor(Color.parseColor(theme.getAstro12InfoFontColor()));

        // ButterKnife.Setter
        ButterKnife.apply(btnList, backgroundColorSetter, theme.getAstro12InfoAstroBackgroundPath());
        ButterKnife.apply(btnNameList, textColorSetter, theme.getAstro12InfoFontColor());
        ButterKnife.apply(nameTextList, textColorSetter, theme.getAstro12InfoStrongFontColor());
        ButterKnife.apply(termTextList, textColorSetter, theme.getAstro12InfoDateFontColor());
        ButterKnife.apply(expTextList, textColorSetter, theme.getAstro12InfoFontColor());

        // Runs a fixed 12 times: index 0 gets getEnum(1) and index 11 gets getEnum(12), and each
        // sign's icon is loaded into both the button icon and the description icon.
        for (int i = 0; i < 12; i++) {
            ImageLoader.with(this).load(theme.getInfoAstroIcon(ZodiacSign.getEnum(i + 1))).into(btnIconList.get(i));
            ImageLoader.with(this).load(theme.getInfoAstroIcon(ZodiacSign.getEnum(i + 1))).into(iconList.get(i));
        }

        genieText.setTextColor(Color.parseColor(theme.getAstro12ResultGenieFontColor()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_astro_info, container, false);
        // The unbinder is kept for onDestroyView, so the bound fields are valid only between these
        // two points.
        unbinder = ButterKnife.bind(this, view);

        // アナリティクスのページを登録
        tracker = new AnalyticsTracker(pageId);

        // アナリティクスの送信
        tracker.trackPageWithParams(extraParams, pageParams);
        // Runs on every view creation, so coming back to this fragment after its view was
        // destroyed sends another page view.
        AnalyticsTracker.sendPageView(getContext(), pageId);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after the superclass has torn down the view, leaving the bound fields null.
        unbinder.unbind();
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    public void showZodiacFromArguments(Bundle args) {
        scrollToItem(args.getString("ZODIAC_SIGN"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The theme is re-read on every resume, so changes made while this fragment was paused
        // appear on return.
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        if (config.getThemeHeader() != null) {
            applyTheme(config.getTheme());
        }

        // The scroll repeats on every resume, moving back to the argument sign each time; the
        // short delay lets pending layout run first so the item positions are set.
        final Bundle args = getArguments();
        if (args != null) {
            // 少し遅らせて指定の星座までスクロールする
            new Handler().postDelayed(() -> showZodiacFromArguments(args), 100);
        }
    }
}
