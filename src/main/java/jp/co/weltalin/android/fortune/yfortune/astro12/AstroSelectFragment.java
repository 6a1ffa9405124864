/*
 * Shows the zodiac-sign selection circle, records page and selection analytics, and styles the
 * circle either from a stored Config or from the app's theme attributes. onCreateView binds the
 * views, wires the selection listener and registers a surface callback. The styling work runs in
 * surfaceCreated, so it repeats each time the surface is created. selectSign hands the chosen sign
 * to AstroActivity and remembers it, and the next surfaceCreated re-selects it on the view and
 * then clears it. Image loads are asynchronous, and each result is written into the view slot that
 * was captured when its load started.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;

import app.fortune.AnalyticsTracker;
import app.fortune.AstroSelectListener;
import app.fortune.BaseFragment;
import app.fortune.CircleAstroView;
import app.fortune.ImageLoader;
import app.fortune.ImageTarget;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.ResourceCallback;
import app.fortune.ThemeApplyRunnable;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;

public class AstroSelectFragment extends BaseFragment {

    private final String tag = AstroSelectFragment.class.getSimpleName();

    /**
     * The same id goes both to the tracker instance and to the static page-view call in
     * onCreateView.
     */
    private final String spaceId = "YOUR_SPACE_ID";

    @BindView(R.id.astro_select_view)
    CircleAstroView astroSelectView;

    /**
     * Holds the sign chosen through selectSign until the next surfaceCreated applies it to the
     * view, then resets to null so it is applied only once.
     */
    ZodiacSign selectedSign;

    private AnalyticsTracker tracker;
    /**
     * Double-brace initialisation creates an anonymous HashMap subclass that is filled on
     * construction. This map and eventParams are sent together once per onCreateView.
     */
    private HashMap<String, String> trackingParams = new HashMap<String, String>(){
        {
            put("pagetype", "detail");
            put("conttype", "12astr");
            put("ftnname", "12astro");
        }
    };

    private HashMap<String, String> eventParams = new HashMap<String, String>(){
        {
            put("slctastr", "slct");
        }
    };

    /**
     * Assigned in onCreateView and used in onDestroyView; calling unbind a second time on the same
     * binding throws IllegalStateException.
     */
    Unbinder unbinder;

    /** Posts the delayed theme step; its pending posts are removed in onDestroyView. */
    private final Handler themeHandler = new Handler(android.os.Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_astro_select, container, false);
        // This must come before the next line, because astroSelectView stays null until binding
        // fills it.
        unbinder = ButterKnife.bind(this, view);
        astroSelectView.setAstroSelectListener(new AstroSelectListener(this));

        tracker = new AnalyticsTracker(spaceId);
        tracker.trackPageWithParams(eventParams, trackingParams);
        AnalyticsTracker.sendPageView(getContext(), spaceId);

        astroSelectView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The config is read again on every surface creation. A null theme header selects
                // the icons from theme attributes instead of the theme's images and colours.
                Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);
                // theme colours and images are applied after a short delay
                if (config.getThemeHeader() != null) {
                    themeHandler.postDelayed(new ThemeApplyRunnable(AstroSelectFragment.this, config), 300L);
                    loadIconImages(config.getTheme());
                } else {
                    loadAstroIcons();
                }
                // This restores the sign stored by selectSign once the recreated surface exists,
                // for example after returning from the result screen.
                if (selectedSign != null) {
                    astroSelectView.selectSign(selectedSign);
                    selectedSign = null;
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending posts are dropped before the views are released, so no queued runnable holding
        // this fragment remains afterwards.
        themeHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is handed the current context again on every resume.
        astroSelectView.setContext(getContext());
    }

    /**
     * The binding class wires this method to clicks on the birthday_appeal view.
     */
    @OnClick
    public void openConfig() {
        ((AstroActivity)getActivity()).openBirthdayConfig();
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    /**
     * The order of steps is: open the result via the host activity, remember the sign, then log
     * the selection event with value 0. The cast throws if the host is not AstroActivity, and the
     * call fails on null if the fragment is detached.
     */
    public void selectSign(ZodiacSign zodiacSign) {
        ((AstroActivity)getActivity()).replaceWithResult(zodiacSign);
        selectedSign = zodiacSign;
        tracker.trackEventValue("slctastr", "slct", 0);
    }

    public void applyConfig(Config config) {
        applyTheme(config.getTheme());
    }

    /**
     * Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException for
     * an unrecognised value. The two images then arrive asynchronously and are applied whenever
     * each load finishes.
     */
    private void applyTheme(Theme theme) {
        astroSelectView.setBackgroundColor(Color.parseColor(theme.getAstro12SelectBackgroundColor()));
        astroSelectView.setFortuneTextColor(Color.parseColor(theme.getAstro12SelectAstroFontColor()));
        ImageLoader.with(this).load(theme.getAstro12SelectCircleImagePath()).asBitmap().into(new ResourceCallback() {
            @Override
            public void onResourceReady(Object resource, ImageTarget glideAnimation) {
                setBackgroundBitmap((Bitmap) resource, glideAnimation);
            }

            public void setBackgroundBitmap(Bitmap bitmap, ImageTarget<? super Bitmap> glideAnimation) {
                astroSelectView.setBackgroundImg(bitmap);
            }
        });

        ImageLoader.with(this).load(theme.getAstro12SelectTapButtonImagePath()).asBitmap().into(new ResourceCallback() {
            @Override
            public void onResourceReady(Object resource, ImageTarget glideAnimation) {
                setTapBitmap((Bitmap) resource, glideAnimation);
            }

            public void setTapBitmap(Bitmap bitmap, ImageTarget<? super Bitmap> glideAnimation) {
                astroSelectView.setTapIcon(bitmap);
            }
        });
    }

    /**
     * The off and on arrays are walked independently, so they may differ in length. An entry at
     * position i always goes to view slot i, regardless of the order in which the loads complete.
     */
    private void loadIconImages(Theme theme) {
        String[] offIcons = theme.getAstro12SelectIcons();
        for (int i = 0; i < offIcons.length; i++) {
            // An anonymous class can capture only effectively final locals, so each pass copies i.
            // For example, the loader for offIcons[3] writes to slot 3.
            final int index = i;
            ImageLoader.with(this).load(offIcons[i]).asBitmap().into(new ResourceCallback() {
                @Override
                public void onResourceReady(Object resource, ImageTarget glideAnimation) {
                    setOffIconBitmap((Bitmap) resource, glideAnimation);
                }

                public void setOffIconBitmap(Bitmap bitmap, ImageTarget<? super Bitmap> glideAnimation) {
                    astroSelectView.setAstroOffIcon(index, bitmap);
                }
            });
        }

        String[] onIcons = theme.getAstro12SelectedIcons();
        for (int i = 0; i < onIcons.length; i++) {
            final int index = i;
            ImageLoader.with(this).load(onIcons[i]).asBitmap().into(new ResourceCallback() {
                @Override
                public void onResourceReady(Object resource, ImageTarget glideAnimation) {
                    setOnIconBitmap((Bitmap) resource, glideAnimation);
                }

                public void setOnIconBitmap(Bitmap bitmap, ImageTarget<? super Bitmap> glideAnimation) {
                    astroSelectView.setAstroOnIcon(index, bitmap);
                }
            });
        }
    }

    /**
     * Icons are built synchronously from the current theme's attributes, with slots numbered in
     * the order returned by getValidValues. For example, the third sign in that list fills slot 2.
     */
    private void loadAstroIcons() {
        List<ZodiacSign> signs = ZodiacSign.getValidValues();
        int i = 0;
        for (ZodiacSign sign: signs) {
            // One TypedValue serves both lookups, so offId must be read before the second
            // resolveAttribute overwrites it.
            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(sign.getSelectOffResId(), typedValue, true);
            int offId = typedValue.resourceId;
            getContext().getTheme().resolveAttribute(sign.getSelectOnResId(), typedValue, true);
            int onId = typedValue.resourceId;
            // Both bitmaps are decoded on the calling thread before being handed to the view.
            astroSelectView.setAstroIcon(i, BitmapFactory.decodeResource(getResources(), offId), BitmapFactory.decodeResource(getResources(), onId));
            i++;
        }
    }

}
