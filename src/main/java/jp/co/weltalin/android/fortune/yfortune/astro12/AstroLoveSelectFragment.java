/*
 * Lets the user pick their own zodiac sign and a partner's sign on two circular selector views,
 * and hands both current selections to the hosting AstroActivity as soon as either side is tapped.
 * onCreateView binds the views, preloads signs from the stored User and registers a surface
 * callback on each view. On every second surfaceCreated across both callbacks, counted by the
 * shared surfaceCounter, the zodiac icons are loaded and the preloaded signs are pushed into the
 * views. Theme colors and images from the stored Config are posted 300 ms later on a main-looper
 * Handler, from the surface callbacks and from onResume, and onDestroyView removes pending posts
 * before unbinding the views.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.TypedValue;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import app.fortune.AnalyticsTracker;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.CircleAstroView;
import app.fortune.CircleLoveLabelView;
import app.fortune.ImageAnimation;
import app.fortune.ImageLoader;
import app.fortune.ImageTarget;
import app.fortune.BaseFragment;

/**
 * 12星座恋愛占いの自分と相手の星座を選択する
 */
public class AstroLoveSelectFragment extends BaseFragment {

    /**
     * Returned by getLogTag.
     */
    private final String tag = AstroLoveSelectFragment.class.getSimpleName();

    /** フォーチュンID */
    private final String appId = "YOUR_APP_ID";
    /** Atag計測インスタンス */
    private AnalyticsTracker tracker;
    /** 星座選択の計測パラメータ */
    private HashMap<String, String> selectParams = new HashMap<String, String>() {
        {
            // The double-brace initializer builds an anonymous HashMap subclass holding these two
            // entries at construction; onCreateView passes this map and pageParams to
            // trackPageWithParams.
            put("myastr", "slct");
            put("yourastr", "slct");
        }
    };
    /** ページの計測パラメータ */
    private HashMap<String, String> pageParams = new HashMap<String, String>() {
        {
            put("pagetype", "detail");
            put("conttype", "12love");
            put("ftnname", "12love");
        }
    };


    /**
     * Set by ButterKnife.bind in onCreateView; unbind() in onDestroyView sets selfSelect and
     * partnerSelect to null, so neither view may be touched after that.
     */
    Unbinder unbinder;

    /** 自分側の星座を選択するビュー */
    @BindView(R.id.self_astro_select_view)
    CircleLoveLabelView selfSelect;

    /** 相手側の星座を選択するビュー */
    @BindView(R.id.partner_astro_select_view)
    CircleLoveLabelView partnerSelect;

    /** ユーザが選択した自分の星座 */
    private ZodiacSign selfSign;
    /** ユーザが選択した相手の星座 */
    private ZodiacSign partnerSign;

    /**
     * コンストラクタ
     */
    public AstroLoveSelectFragment() {
        // No operation.
    }

    /**
     * Inflates the layout, binds the two selectors, seeds selfSign and partnerSign from the stored
     * User, registers the surface callbacks, then records the page view and the analytics page
     * parameters.
     */
    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
                                          android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        android.view.View v = inflater.inflate(R.layout.fragment_astro_love_select, container, false);
        // Must run before any use of selfSelect or partnerSelect below, because it assigns both
        // fields from the inflated view.
        this.unbinder = ButterKnife.bind(this, v);

        // すでにプロフィールが存在する場合は星座を事前選択
        User user = LegacyPreferenceMigrator.getStoredObject(this.getContext(), User.class);
        // A non-null birthday is the test for a known own sign. A sign still held from an earlier
        // pass is kept, because clearSelection has not yet pushed it into the view and nulled it.
        if (user.getBirthday() != null && this.selfSign == null) { // 自星座選択済
            this.selfSign = user.getSelfZodiacSign();
        }
        // Same rule for the partner: a stored lovers' sign is copied only when nothing is pending.
        if (user.getLoversZodiacSign() != null && this.partnerSign == null) {  // 相手星座選択済
            this.partnerSign = user.getLoversZodiacSign();
        }

        // ボタン画像の変更
        this.selfSelect.getHolder().addCallback(new android.view.SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(android.view.SurfaceHolder surfaceHolder) {
                // Config is read again on every surface creation, so a theme saved since the last
                // pass is picked up.
                Config config = LegacyPreferenceMigrator.getStoredObject(AstroLoveSelectFragment.this.getContext(), Config.class);

                // Delayed by 300 ms on the main looper. The theme colors and images
                // are applied to both selectors, whichever surface fired.
                if (config.getThemeHeader() != null) {
                    // The posted Runnable captures this config; onDestroyView drops it if it has
                    // not yet run.
                    AstroLoveSelectFragment.this.themeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            applyThemeFromConfig(config);
                        }
                    }, 300);
                }

                // surfaceCounter is shared by both callbacks. On the first call it is 0 and is
                // raised to 1. On the second call it is 1, so icons are loaded for both views, the
                // counter goes back to 0 and the pending signs are applied. A third call starts
                // the cycle again.
                if (AstroLoveSelectFragment.this.surfaceCounter == 1) {
                    if (config.getThemeHeader() != null) {
                        // テーマ適用
                        AstroLoveSelectFragment.this.applyAstro12Icons(config.getTheme());
                    } else {
                        // Without a theme header, the icons come from the current theme's
                        // attributes instead of downloaded images.
                        AstroLoveSelectFragment.this.loadDefaultIcons();
                    }
                    // 後処理
                    AstroLoveSelectFragment.this.surfaceCounter = 0;
                    // Runs after the icons are set; it selects the pending signs in the views and
                    // nulls them, so a later pass does not reselect them.
                    AstroLoveSelectFragment.this.clearSelection();
                } else {
                    AstroLoveSelectFragment.this.surfaceCounter++;
                }
            }

            @Override
            public void surfaceChanged(android.view.SurfaceHolder surfaceHolder, int format, int width, int height) {
                // No operation.
            }

            @Override
            public void surfaceDestroyed(android.view.SurfaceHolder surfaceHolder) {
                // No operation.
            }

            // Forwards to the fragment's applyTheme, which applies the colors and images to both
            // selectors.
            private void applyThemeFromConfig(Config config) {
                AstroLoveSelectFragment.this.applyTheme(config.getTheme());
            }
        });
        // Mirrors the self callback line for line and shares surfaceCounter and themeHandler with
        // it, so a surface creation on either view counts toward the same pair.
        this.partnerSelect.getHolder().addCallback(new android.view.SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(android.view.SurfaceHolder surfaceHolder) {
                Config config = LegacyPreferenceMigrator.getStoredObject(AstroLoveSelectFragment.this.getContext(), Config.class);

                if (config.getThemeHeader() != null) {
                    AstroLoveSelectFragment.this.themeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            applyThemeFromConfig(config);
                        }
                    }, 300);
                }

                // Whichever view's surface is created second triggers the icon load for both
                // views.
                if (AstroLoveSelectFragment.this.surfaceCounter == 1) {
                    if (config.getThemeHeader() != null) {
                        // テーマ適用
                        AstroLoveSelectFragment.this.applyAstro12Icons(config.getTheme());
                    } else {
                        AstroLoveSelectFragment.this.loadDefaultIcons();
                    }
                    // 後処理
                    AstroLoveSelectFragment.this.surfaceCounter = 0;
                    AstroLoveSelectFragment.this.clearSelection();
                } else {
                    AstroLoveSelectFragment.this.surfaceCounter++;
                }
            }

            @Override
            public void surfaceChanged(android.view.SurfaceHolder surfaceHolder, int format, int width, int height) {
                // No operation.
            }

            @Override
            public void surfaceDestroyed(android.view.SurfaceHolder surfaceHolder) {
                // No operation.
            }

            private void applyThemeFromConfig(Config config) {
                AstroLoveSelectFragment.this.applyTheme(config.getTheme());
            }
        });

        // ATag計測
        this.tracker = new AnalyticsTracker(this.appId);
        // Runs once for each view creation, with the select and page parameter maps defined above.
        this.tracker.trackPageWithParams(this.selectParams, this.pageParams);

        // PageView計測
        AnalyticsTracker.sendPageView(this.getContext(), this.appId);
        return v;

    }

    /**
     * Changed only by the two surface callbacks, which keep it at 0 or 1. It is a fragment field,
     * so its value survives a view being destroyed and recreated.
     */
    private int surfaceCounter = 0;

    /** Posts the delayed theme steps; its pending posts are removed in onDestroyView. */
    private final android.os.Handler themeHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    /**
     * Pending theme posts are cleared before unbind, which throws IllegalStateException if it is
     * called a second time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, selfSelect and partnerSelect are null. Any surface callback that runs later
        // would use null views; pending delayed Runnables are removed first.
        this.themeHandler.removeCallbacksAndMessages(null);
        this.unbinder.unbind();
    }

    /**
     * Reattaches the context and tap listeners on every resume, then posts the Config theme 300 ms
     * later when a theme header is set.
     */
    @Override
    public void onResume() {
        super.onResume();

        // ボタンのタップ用Listener追加
        this.selfSelect.setContext(this.getContext());
        this.partnerSelect.setContext(this.getContext());
        // Taps route to onSelfSelected and onPartnerSelected through the two listener fields
        // below.
        this.selfSelect.setAstroSelectListener(this.selfSelectListener);
        this.partnerSelect.setAstroSelectListener(this.partnerSelectListener);

        Config config = LegacyPreferenceMigrator.getStoredObject(this.getContext(), Config.class);

        if (config.getThemeHeader() != null) {
            this.themeHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AstroLoveSelectFragment.this.applyConfig(config);
                }
            }, 300);
        }
    }

    /**
     * Listener fields are built once for each fragment instance and reused on every resume.
     */
    private CircleAstroView.OnAstroSelectListener selfSelectListener = new CircleAstroView.OnAstroSelectListener() {
        @Override
        public void onSelect(ZodiacSign astro) {
            AstroLoveSelectFragment.this.onSelfSelected(astro);
        }
    };

    private CircleAstroView.OnAstroSelectListener partnerSelectListener = new CircleAstroView.OnAstroSelectListener() {
        @Override
        public void onSelect(ZodiacSign astro) {
            AstroLoveSelectFragment.this.onPartnerSelected(astro);
        }
    };

    /**
     * 自身の星座を選択した場合のコールバック
     * @param sign 星座
     */
    public void onSelfSelected(ZodiacSign sign) {
        // The sign comes from the views in saveSelectedSigns rather than from the argument, so a
        // tap on either side passes both current selections to the activity.
        this.saveSelectedSigns();
        // Sends the self-selection event with value 0, after the activity has already been asked
        // to show the result.
        this.tracker.trackEventValue("myastr", "slct", 0);
    }

    /**
     * 選択相手の星座を選択した場合のコールバック
     * @param sign 星座
     */
    public void onPartnerSelected(ZodiacSign sign) {
        this.saveSelectedSigns();
        this.tracker.trackEventValue("yourastr", "slct", 0);
    }

    @Override
    protected String getLogTag() {
        return this.tag;
    }

    /**
     * ユーザが選択中の星座をメンバ変数にセーブ
     */
    public void saveSelectedSigns() {
        // Overwrites any sign preloaded from the User with what the views now show.
        this.selfSign = this.selfSelect.getSelected();
        // The cast on the next line requires the host activity to be an AstroActivity; any other
        // host throws ClassCastException.
        this.partnerSign = this.partnerSelect.getSelected();
        ((AstroActivity)this.getActivity()).replaceWithLoveResult(this.selfSign, this.partnerSign);
    }

    /**
     * 保持している星座をビューに反映して破棄する
     */
    private void clearSelection() {
        // Each side is applied only when a sign is pending, so a null sign leaves that view's
        // current selection untouched.
        if (this.selfSign != null) {
            this.selfSelect.selectSign(this.selfSign);
            this.selfSign = null;
        }
        if (this.partnerSign != null) {
            this.partnerSelect.selectSign(this.partnerSign);
            this.partnerSign = null;
        }
    }

    /**
     * テーマパックを適用
     *
     * @param theme 適用するテーマ
     */
    private void applyTheme(Theme theme) {
        // Color.parseColor throws IllegalArgumentException when the theme string is not a valid
        // color. Both views share one background color and one sign-text color.
        this.selfSelect.setBackgroundColor(Color.parseColor(theme.getLove12SelectBackgroundColor()));
        this.partnerSelect.setBackgroundColor(Color.parseColor(theme.getLove12SelectBackgroundColor()));

        this.selfSelect.setFortuneTextColor(Color.parseColor(theme.getLove12SelectAstroFontColor()));
        this.partnerSelect.setFortuneTextColor(Color.parseColor(theme.getLove12SelectAstroFontColor()));

        // Images load asynchronously; each onResourceReady applies the same bitmap to both views,
        // and that can happen after the colors below are set.
        ImageLoader.with(this).load(theme.getLove12SelectCircleImagePath()).asBitmap()
                .into(new ImageTarget<android.graphics.Bitmap>() {
                    @Override
                    public void onResourceReady(android.graphics.Bitmap bitmap,
                               ImageAnimation<? super android.graphics.Bitmap> transition) {
                        this.applyBackground(bitmap, transition);
                    }

                    private void applyBackground(android.graphics.Bitmap bitmap,
                                                 ImageAnimation<? super android.graphics.Bitmap> transition) {
                        AstroLoveSelectFragment.this.selfSelect.setBackgroundImg(bitmap);
                        AstroLoveSelectFragment.this.partnerSelect.setBackgroundImg(bitmap);
                    }
                });
        ImageLoader.with(this).load(theme.getLove12SelectTapButtonImagePath()).asBitmap()
                .into(new ImageTarget<android.graphics.Bitmap>() {
                    @Override
                    public void onResourceReady(android.graphics.Bitmap resource,
                               ImageAnimation<? super android.graphics.Bitmap> transition) {
                        this.applyTapIcon(resource, transition);
                    }

                    private void applyTapIcon(android.graphics.Bitmap bitmap,
                                              ImageAnimation<? super android.graphics.Bitmap> transition) {
                        AstroLoveSelectFragment.this.selfSelect.setTapIcon(bitmap);
                        AstroLoveSelectFragment.this.partnerSelect.setTapIcon(bitmap);
                    }
                });
        // Position i in the theme's icon array becomes icon index i on both views, and the same
        // bitmap is used for both of its states; an empty array loads nothing.
        String[] iconFiles = theme.getLove12SelectIcons();
        for (int i = 0; i < iconFiles.length; i++) {
            final int index = i;
            ImageLoader.with(this).load(iconFiles[i]).asBitmap()
                    .into(new ImageTarget<android.graphics.Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, ImageAnimation<? super Bitmap> transition) {
                            this.applyLoveIcon(bitmap, transition);
                        }

                        private void applyLoveIcon(android.graphics.Bitmap bitmap,
                                                   ImageAnimation<? super android.graphics.Bitmap> transition) {
                            // index is a final copy of the loop variable, so each callback writes
                            // to its own icon slot whenever its image arrives.
                            AstroLoveSelectFragment.this.selfSelect.setAstroIcon(index, bitmap, bitmap);
                            AstroLoveSelectFragment.this.partnerSelect.setAstroIcon(index, bitmap, bitmap);
                        }
                    });
        }

        // Unlike the shared settings above, each label color is set only on its own view: the self
        // color on selfSelect and the partner color on partnerSelect.
        this.selfSelect.setSelfLabelFontColor(Color.parseColor(theme.getLove12SelectMyFontColor()));
        this.partnerSelect.setPartnerLabelFontColor(Color.parseColor(theme.getLove12SelectYourFontColor()));
    }

    /**
     * テーマの12星座選択用アイコンを適用する
     *
     * @param theme 適用するテーマ
     */
    private void applyAstro12Icons(Theme theme) {
        // Loads the unselected and the selected icon sets in two separate loops, so the two arrays
        // may have different lengths. Each index is applied to both views.
        String[] iconFiles = theme.getAstro12SelectIcons();
        for (int i = 0; i < iconFiles.length; i++) {
            final int index = i;
            ImageLoader.with(this).load(iconFiles[i]).asBitmap()
                    .into(new ImageTarget<android.graphics.Bitmap>() {
                        @Override
                        public void onResourceReady(android.graphics.Bitmap bitmap,
                                   ImageAnimation<? super android.graphics.Bitmap> transition) {
                            this.applyOffIcon(bitmap, transition);
                        }

                        private void applyOffIcon(android.graphics.Bitmap bitmap,
                                                  ImageAnimation<? super android.graphics.Bitmap> transition) {
                            AstroLoveSelectFragment.this.selfSelect.setAstroOffIcon(index, bitmap);
                            AstroLoveSelectFragment.this.partnerSelect.setAstroOffIcon(index, bitmap);
                        }
                    });
        }

        String[] activeIconFiles = theme.getAstro12SelectedIcons();
        for (int i = 0; i < activeIconFiles.length; i++) {
            final int index = i;
            ImageLoader.with(this).load(activeIconFiles[i]).asBitmap()
                    .into(new ImageTarget<android.graphics.Bitmap>() {
                        @Override
                        public void onResourceReady(android.graphics.Bitmap bitmap,
                                   ImageAnimation<? super android.graphics.Bitmap> transition) {
                            this.applyOnIcon(bitmap, transition);
                        }

                        private void applyOnIcon(android.graphics.Bitmap bitmap,
                                                 ImageAnimation<? super android.graphics.Bitmap> transition) {
                            AstroLoveSelectFragment.this.selfSelect.setAstroOnIcon(index, bitmap);
                            AstroLoveSelectFragment.this.partnerSelect.setAstroOnIcon(index, bitmap);
                        }
                    });
        }
    }

    /**
     * テーマを適用していない場合はテーマ属性から星座アイコンを取得して適用する
     */
    private void loadDefaultIcons() {
        // Index i follows the order of getValidValues, and each sign's off and on attributes are
        // resolved through the context's theme to drawable resource ids.
        ZodiacSign[] signs = ZodiacSign.getValidValues().toArray(new ZodiacSign[0]);
        for (int i = 0; i < signs.length; i++) {
            TypedValue offValue = new TypedValue();
            // With resolveRefs true, resourceId holds the final drawable the attribute points to.
            this.getContext().getTheme().resolveAttribute(signs[i].getSelectOffResId(), offValue, true);
            int offResourceId = offValue.resourceId;

            TypedValue onValue = new TypedValue();
            this.getContext().getTheme().resolveAttribute(signs[i].getSelectOnResId(), onValue, true);
            int onResourceId = onValue.resourceId;

            // setAstroIconの引数がBitmapというのが微妙。Drawableで処理してほしい
            this.selfSelect.setAstroIcon(i,
                    BitmapFactory.decodeResource(this.getResources(), offResourceId),
                    BitmapFactory.decodeResource(this.getResources(), onResourceId));
            // Each view decodes its own pair of bitmaps, so every sign is decoded four times.
            this.partnerSelect.setAstroIcon(i,
                    BitmapFactory.decodeResource(this.getResources(), offResourceId),
                    BitmapFactory.decodeResource(this.getResources(), onResourceId));
        }
    }

    /** 設定のテーマを適用する */
    public void applyConfig(Config config) {
        // Also posted from onResume with a delay; the pending post is removed in onDestroyView.
        this.applyTheme(config.getTheme());
    }
}
