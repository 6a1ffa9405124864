/*
 * Shows one love-compatibility result between the user's sign and a partner sign, and lets the
 * user share it to LINE, Twitter or Facebook. newInstance packs an AsterismLove into the
 * arguments. onCreateView binds the views, reads the result back and fills in texts, sign images
 * and the lucky meter. onResume then recolors and reimages those views from the stored Config
 * theme when a theme header is set. The three share handlers build text from the same asterism
 * fields and report a tracking event to the parent AstroLoveResultFragment. The asterism field is
 * assigned only in onCreateView, so applyTheme and the share paths rely on that having run.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.AccessToken;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.AsterismLove;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.view.LuckyMeterView;

import app.fortune.DateUtils;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.ImageLoader;
import app.fortune.ImageTarget;
import app.fortune.ResourceCallback;
import app.fortune.ShareActivity;

import org.threeten.bp.LocalDate;

public class AstroLoveResultPageFragment extends ShareActivity {
    /**
     * Read from the arguments in onCreateView; used by applyTheme and by all three share paths.
     */
    private AsterismLove asterism;
    @BindView(R.id.partner_astro_text)
    TextView partnerAstroText;
    @BindView(R.id.point_text)
    TextView pointText;
    @BindView(R.id.partner_astro_image)
    ImageView partnerAstroImage;
    @BindView(R.id.point_bg_image)
    ImageView pointBgImage;
    @BindView(R.id.partner_astro_label)
    TextView partnerAstroLabel;
    @BindView(R.id.self_astro_image)
    ImageView selfAstroImage;
    @BindView(R.id.self_astro_text)
    TextView selfAstroText;
    @BindView(R.id.self_astro_label)
    TextView selfAstroLabel;
    @BindView(R.id.love_comment_text)
    TextView loveCommentText;
    @BindView(R.id.love_summary_text)
    TextView loveSummaryText;
    @BindView(R.id.love_lucky_meter)
    LuckyMeterView loveLuckyMeter;
    @BindView(R.id.love_fortune_label)
    TextView loveFortuneLabel;

    /**
     * Returned by ButterKnife.bind. onDestroyView calls unbind on it, which clears the view fields
     * above.
     */
    Unbinder unbinder;
    private final String tag = AstroLoveResultPageFragment.class.getSimpleName();

    /**
     * Runs on every resume, after bindAsterism in onCreateView, so themed images replace the sign
     * images set there. Each sign icon loads its own sign's icon path. Color.parseColor throws
     * IllegalArgumentException on a malformed color string.
     */
    private void applyTheme(Theme theme) {
        // Both sign texts use the same astro font color, while the two labels take separate "my"
        // and "your" colors.
        selfAstroText.setTextColor(Color.parseColor(theme.getLove12ResultAstroFontColor()));
        ImageLoader.with(this).load(theme.getLove12ResultAstroIcon(ZodiacSign.getEnum(asterism.getMyAsterismKana())))
                .into(selfAstroImage);
        selfAstroLabel.setTextColor(Color.parseColor(theme.getLove12ResultMyFontColor()));
        pointText.setTextColor(Color.parseColor(theme.getLove12ResultPointFontColor()));
        ImageLoader.with(this).load(theme.getLove12ResultPointBackgroundPath())
                .into(pointBgImage);
        partnerAstroText.setTextColor(Color.parseColor(theme.getLove12ResultAstroFontColor()));
        ImageLoader.with(this).load(theme.getLove12ResultAstroIcon(ZodiacSign.getEnum(asterism.getYourAsterismKana())))
                .into(partnerAstroImage);
        partnerAstroLabel.setTextColor(Color.parseColor(theme.getLove12ResultYourFontColor()));

        // The three meter icons load asynchronously as bitmaps. Each callback hands its bitmap to
        // the meter for the full, half or empty state, in whatever order the loads finish.
        ImageLoader.with(this).load(theme.getLove12ResultLoveIconPath1())
                .asBitmap()
                .into(new ResourceCallback<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                ImageTarget<? super Bitmap> target) {
                        loveLuckyMeter.setFullBitmap(resource);
                    }
                });
        ImageLoader.with(this).load(theme.getLove12ResultLoveIconPath2())
                .asBitmap()
                .into(new ResourceCallback<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                ImageTarget<? super Bitmap> target) {
                        loveLuckyMeter.setHalfBitmap(resource);
                    }
                });
        ImageLoader.with(this).load(theme.getLove12ResultLoveIconPath3())
                .asBitmap()
                .into(new ResourceCallback<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                ImageTarget<? super Bitmap> target) {
                        loveLuckyMeter.setNoneBitmap(resource);
                    }
                });

        loveFortuneLabel.setTextColor(Color.parseColor(theme.getLove12ResultFortuneFontColor()));
        loveSummaryText.setTextColor(Color.parseColor(theme.getLove12ResultTitleFontColor()));
        loveCommentText.setTextColor(Color.parseColor(theme.getLove12ResultTextFontColor()));
    }

    private void bindAsterism(AsterismLove asterism) {
        // Resolves the sign's theme attribute through the current context theme, following
        // references, to get a drawable id. The default icon therefore follows the host's theme
        // until applyTheme replaces it.
        ZodiacSign sign = ZodiacSign.getEnum(asterism.getMyAsterismKana());
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(sign.getTopResId(), typedValue, true);
        selfAstroImage.setImageResource(typedValue.resourceId);
        selfAstroText.setText(asterism.getMyAsterismKana());
        pointText.setText(asterism.getAffinityPoint());

        ZodiacSign sign2 = ZodiacSign.getEnum(asterism.getYourAsterismKana());
        TypedValue typedValue2 = new TypedValue();
        getContext().getTheme().resolveAttribute(sign2.getTopResId(), typedValue2, true);
        partnerAstroImage.setImageResource(typedValue2.resourceId);
        partnerAstroText.setText(asterism.getYourAsterismKana());

        // The meter value and the texts come straight from the model, with no formatting here.
        loveLuckyMeter.setValue(asterism.getMeterValue());
        loveSummaryText.setText(asterism.getAffinitySummary());
        loveCommentText.setText(asterism.getAffinityComment());
    }

    /**
     * Events are forwarded only when this page is nested inside an AstroLoveResultFragment;
     * otherwise they are dropped with no error.
     */
    private void reportToParent(String category, String action, int value) {
        if (getParentFragment() != null && getParentFragment() instanceof AstroLoveResultFragment) {
            ((AstroLoveResultFragment) getParentFragment()).trackEvent(category, action, value);
        }
    }

    /**
     * Stores the result under the "ASTERISM" key that onCreateView reads back. The fragment must
     * be created here: without arguments, getArguments returns null and onCreateView fails.
     */
    static AstroLoveResultPageFragment newInstance(AsterismLove arg) {
        AstroLoveResultPageFragment fragment = new AstroLoveResultPageFragment();

        Bundle args = new Bundle();
        args.putSerializable("ASTERISM", arg);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_astro_love_result_page, container, false);
        // Binding must come before bindAsterism, which writes into the bound view fields.
        unbinder = ButterKnife.bind(this, view);

        asterism = (AsterismLove) getArguments().getSerializable("ASTERISM");
        bindAsterism(asterism);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null, so any later call into applyTheme or bindAsterism
        // would fail.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Config is read fresh on every resume, so a theme change made elsewhere shows when
        // the user returns to this page.
        Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);

        // The theme is applied only when a theme header is stored. Otherwise the sign images and
        // default colors set in onCreateView stay.
        if (config.getThemeHeader() != null) {
            applyTheme(config.getTheme());
        }
    }

    @OnClick
    public void sendToLine() {

        // The arguments are both sign names, a date label, the affinity point, the share comment,
        // both signs' short names, and the date as yyyyMMdd. The date label is a fixed literal
        // when the result date equals today's local date; otherwise it is the M月d日 pattern, so a
        // March 5 result on another day gives "3月5日".
        String text = getString(R.string.astro12_love_share_string_format,
                asterism.getMyAsterismKana(),
                asterism.getYourAsterismKana(),
                asterism.getLocalDate().equals(LocalDate.now()) ? "今日" : DateUtils.formatDate(asterism.getLocalDate(), "M月d日"),
                asterism.getAffinityPoint(),
                asterism.getShareComment(),
                ZodiacSign.getEnum(asterism.getMyAsterismKana()).getShortName(),
                ZodiacSign.getEnum(asterism.getYourAsterismKana()).getShortName(),
                DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd"));

        shareToLine(text);

        // Reported after shareToLine returns, always with the value 0.
        reportToParent("snsbtn", "line", 0);
    }

    @OnClick
    public void share() {
        // With no current Facebook access token, publish permission is requested first; with a
        // token, onLoggedIn posts right away. The event is reported in both cases, before any
        // login completes.
        if (AccessToken.getCurrentAccessToken() == null) {
            requestPublishPermission();
        } else {
            onLoggedIn();
        }
        reportToParent("snsbtn", "fb", 0);
    }

    @OnClick
    public void tweet() {
        // Uses the tweet format, which takes the same arguments as the share format except the
        // trailing yyyyMMdd date.
        String text = getString(R.string.astro12_love_tweet_string_format,
                asterism.getMyAsterismKana(),
                asterism.getYourAsterismKana(),
                asterism.getLocalDate().equals(LocalDate.now()) ? "今日" : DateUtils.formatDate(asterism.getLocalDate(), "M月d日"),
                asterism.getAffinityPoint(),
                asterism.getShareComment(),
                ZodiacSign.getEnum(asterism.getMyAsterismKana()).getShortName(),
                ZodiacSign.getEnum(asterism.getYourAsterismKana()).getShortName());

        composeTweet(text);

        reportToParent("snsbtn", "tw", 0);
    }

    @Override
    protected String getLogTag() {
        return tag;
    }

    /**
     * Also reached from share when a token already exists. Builds the same text as sendToLine and
     * hands it, with the og_love drawable, to the host activity. That activity must be an
     * AstroActivity, or the cast throws ClassCastException.
     */
    @Override
    public void onLoggedIn() {
        String text = getString(R.string.astro12_love_share_string_format,
                asterism.getMyAsterismKana(),
                asterism.getYourAsterismKana(),
                asterism.getLocalDate().equals(LocalDate.now()) ? "今日" : DateUtils.formatDate(asterism.getLocalDate(), "M月d日"),
                asterism.getAffinityPoint(),
                asterism.getShareComment(),
                ZodiacSign.getEnum(asterism.getMyAsterismKana()).getShortName(),
                ZodiacSign.getEnum(asterism.getYourAsterismKana()).getShortName(),
                DateUtils.formatDate(asterism.getLocalDate(), "yyyyMMdd"));
        ((AstroActivity) getActivity()).shareWithCount(text, R.drawable.og_love);
    }
}
