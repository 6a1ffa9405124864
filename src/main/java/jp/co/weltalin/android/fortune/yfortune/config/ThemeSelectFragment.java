/*
 * Lets the user pick an app theme from a radio group and shows a preview of the current choice.
 * The fixed entries theme_basic, theme_oriental and theme_simple map to local themes, and
 * populateThemes adds one generated button per theme header. onCreateView binds the views, creates
 * the Listener with this fragment and asks it to load headers. onCheckedChanged records the choice
 * in selectedLocalTheme and selectedHeader, and themeDecided and saveThemeAndFinish read those
 * fields back. A local choice is written to the stored Config at once, a header choice goes to the
 * Listener's loadTheme, and page views and clicks are sent to an AnalyticsTracker.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.LocalTheme;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.model.ThemeHeader;

import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import app.fortune.LegacyPreferenceMigrator;
import org.greenrobot.eventbus.EventBus;
import app.fortune.ImageLoader;
import app.fortune.ImageTarget;
import app.fortune.Listener;
import app.fortune.OnceBoundsStateDrawable;
import app.fortune.ResourceCallback;
import app.fortune.ScreenUtils;
import app.fortune.ThemeChangeEvent;
import app.fortune.YConnectLoginHelper;

public class ThemeSelectFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    private final String logTag = ThemeSelectFragment.class.getSimpleName();
    @BindView(R.id.theme_list)
    RadioGroup themeList;
    @BindView(R.id.theme_sample)
    ImageView themeSample;
    private Unbinder unbinder;
    private Listener themePresenter;
    List<ThemeHeader> headers;
    private AnalyticsTracker tracker;
    private final String trackingId = "YOUR_THEME_SELECT_SPACE_ID";
    /**
     * Page parameters sent with the page view. The double-brace initializer runs when the fragment
     * is constructed, so status reflects the login state at that moment, not when the view is
     * created.
     */
    private HashMap<String, String> themeParams = new HashMap<String, String>() {
        {
            put("pagetype", "configuration");
            put("conttype", "theme");
            put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
        }
    };
    /**
     * Click labels registered with the page view; the keys match the event names passed to
     * trackEventValue in onCheckedChanged and themeDecided.
     */
    private HashMap<String, String> clickParams = new HashMap<String, String>() {
        {
            put("theme", "theme");
            put("confirm", "confirm");

        }
    };

    /**
     * The current choice. selectedHeader is non-null only while a generated header button is
     * checked, and a header choice also leaves selectedLocalTheme at BASIC.
     */
    LocalTheme selectedLocalTheme = LocalTheme.BASIC;
    ThemeHeader selectedHeader;
    /**
     * Counts finished image loads across every button of this fragment; nothing resets it.
     */
    int buttonCount = 0;

    public ThemeSelectFragment() {
    }


    /**
     * Loads the header's off and on images as bitmaps and adds each one, sized 90dp square, as
     * states of the shared stateDrawable. The two loads finish independently, so either callback
     * may run first. Each callback sets the drawable as the button's top compound drawable only
     * when buttonCount is above zero, which means some earlier load has already completed.
     */
    private void loadButtonImages(final RadioButton button, final OnceBoundsStateDrawable stateDrawable, ThemeHeader header) {
        ImageLoader.with(getContext())
                .load(header.getButtonOff())
                .asBitmap()
                .into(new ResourceCallback() {

                    @Override
                    public void onResourceReady(Object resource, ImageTarget imageTarget) {
                        Bitmap bitmap = (Bitmap) resource;
                        Drawable img = new BitmapDrawable(getResources(), bitmap);
                        img.setBounds(0, 0, ScreenUtils.dpToPx(getContext(), 90F),
                                ScreenUtils.dpToPx(getContext(), 90F));
                        // A negated attribute means that state must be absent, so the off image is
                        // used while the button is unchecked, whether or not it is pressed.
                        stateDrawable.addState(new int[]{android.R.attr.state_checked * -1}, img);
                        stateDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked * -1}, img);


                        if (buttonCount > 0) {
                            button.setCompoundDrawablesWithIntrinsicBounds(null, stateDrawable, null, null);
                            button.setCompoundDrawablePadding(ScreenUtils.dpToPx(getContext(), 8F));
                        }
                        buttonCount++;
                    }

                });

        ImageLoader.with(getContext())
                .load(header.getButtonOn())
                .asBitmap()
                .into(new ResourceCallback<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, ImageTarget<? super Bitmap> imageTarget) {
                        Bitmap bitmap = resource;
                        Drawable img = new BitmapDrawable(getResources(), bitmap);
                        img.setBounds(0, 0, ScreenUtils.dpToPx(getContext(), 90F),
                                ScreenUtils.dpToPx(getContext(), 90F));
                        // The on image covers the checked state, pressed or not, and the focused
                        // state while unpressed and unchecked.
                        stateDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_checked}, img);
                        stateDrawable.addState(new int[]{android.R.attr.state_checked}, img);
                        stateDrawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_pressed * -1, android.R.attr.state_checked * -1}, img);


                        if (buttonCount > 0) {
                            button.setCompoundDrawablesWithIntrinsicBounds(null, stateDrawable, null, null);
                            button.setCompoundDrawablePadding(ScreenUtils.dpToPx(getContext(), 8F));
                        }
                        buttonCount++;
                    }

                });
    }

    /**
     * The three fixed ids pick a local theme and clear selectedHeader. Any other id belongs to a
     * generated button whose id is its index in headers, so that header is selected and its
     * thumbnail is loaded into the preview.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.theme_basic:
                themeSample.setImageResource(R.drawable.config_basic_sample_thumbnail);
                selectedLocalTheme = LocalTheme.BASIC;
                selectedHeader = null;
                break;
            case R.id.theme_oriental:
                themeSample.setImageResource(R.drawable.config_oriental_sample_thumbnail);
                selectedLocalTheme = LocalTheme.ORIENTAL;
                selectedHeader = null;

                break;
            case R.id.theme_simple:
                themeSample.setImageResource(R.drawable.config_simple_sample_thumbnail);
                selectedLocalTheme = LocalTheme.SIMPLE;
                selectedHeader = null;
                break;
            default:
                selectedLocalTheme = LocalTheme.BASIC;
                selectedHeader = headers.get(checkedId);
                ImageLoader.with(getContext())
                        .load(selectedHeader.getThumbnail())
                        .into(themeSample);
                break;
        }

        // Reports the 1-based position of the checked button among the group's children. For
        // example, checking the third child sends the value 3.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getCheckedRadioButtonId() == group.getChildAt(i).getId()) {
                // Button position
                tracker.trackEventValue("theme", "theme", i + 1);
            }
        }


    }

    //フラグメントが生成されたとき
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound first so that themeList exists before the change listener is set and
        // before any buttons are added to it.
        final View view = inflater.inflate(R.layout.fragment_theme_select, container, false);
        unbinder = ButterKnife.bind(this, view);
        themePresenter = new Listener(this);
        themePresenter.loadThemeHeaders();
        themeList.setOnCheckedChangeListener(this);

        tracker = new AnalyticsTracker(trackingId);
        tracker.trackPageWithParams(clickParams, themeParams);
        AnalyticsTracker.sendPageView(getContext(), trackingId);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Confirms the current choice. A header choice is handed to the Listener's loadTheme. A local
     * choice is saved straight away: the stored Config gets the local theme with header and theme
     * cleared, a ThemeChangeEvent with an empty Theme is posted, and the activity finishes. The
     * confirm event is tracked in both cases, because finish() does not stop this method.
     */
    @OnClick
    public void themeDecided() {
        if (selectedHeader != null) {
            themePresenter.loadTheme(selectedHeader);
        } else {
            Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
            config.setLocalTheme(selectedLocalTheme);
            config.setThemeHeader(null);
            config.setTheme(null);
            LegacyPreferenceMigrator.saveObject(getContext(), config);
            EventBus.getDefault().post(new ThemeChangeEvent(selectedLocalTheme, new Theme()));
            getActivity().finish();
        }
        tracker.trackEventValue("confirm", "confirm", 0);
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    /**
     * Adds one radio button per header to themeList and keeps the list in headers, so
     * onCheckedChanged can map a button id back to its header. Each button is 106dp wide and fills
     * the group's height. A transparent button drawable hides the radio circle, and the button
     * shows its images through loadButtonImages.
     */
    public void populateThemes(List<ThemeHeader> headerNames) {
        headers = headerNames;
        for (int i = 0; i < headerNames.size(); i++) {
            ThemeHeader themeHeader = headerNames.get(i);

            RadioButton generatedButton = new RadioButton(getContext());
            generatedButton.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dpToPx(getContext(), 106F), ViewGroup.LayoutParams.MATCH_PARENT));
            generatedButton.setGravity(Gravity.CENTER_HORIZONTAL);
            generatedButton.setText(themeHeader.getName());
            // setTextAppearance(int) exists only from API 23; older versions need the overload
            // that takes a Context.
            if (Build.VERSION.SDK_INT < 23) {
                generatedButton.setTextAppearance(getContext(), R.style.ThemeHeader);
            } else {
                generatedButton.setTextAppearance(R.style.ThemeHeader);
            }
            generatedButton.setButtonDrawable(R.color.transparent);

            // The bounds are fixed at 90dp square before any image arrives, matching the bounds
            // set on each loaded image.
            final OnceBoundsStateDrawable stateDrawable = new OnceBoundsStateDrawable();
            stateDrawable.setBounds(0, 0, ScreenUtils.dpToPx(getContext(), 90F),
                    ScreenUtils.dpToPx(getContext(), 90F));
            loadButtonImages(generatedButton, stateDrawable, themeHeader);

            // The index doubles as the button id, looked up again in onCheckedChanged
            generatedButton.setId(i);
            themeList.addView(generatedButton);
        }

    }

    /**
     * Stores a theme chosen from a header. The Config keeps selectedLocalTheme, the selected
     * header and the given theme. A ThemeChangeEvent carrying the same theme is then posted and
     * the activity finishes.
     */
    public void saveThemeAndFinish(Theme selectedTheme) {

        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
        config.setLocalTheme(selectedLocalTheme);
        config.setThemeHeader(selectedHeader);
        config.setTheme(selectedTheme);
        LegacyPreferenceMigrator.saveObject(getContext(), config);

        EventBus.getDefault().post(new ThemeChangeEvent(selectedLocalTheme, selectedTheme));
        getActivity().finish();
    }
}
