/*
 * Shared base for the result screens: it shows the stored birthday, gender, ruler and zodiac sign,
 * switches between daily, weekly, monthly and yearly results through a radio group, and shares
 * text to Twitter, LINE or Facebook. showBirthdayInfo sets birthDate and gender, and the ruler,
 * zodiac and period handlers all depend on them, so it must run before those clicks arrive.
 * Subclasses supply the share texts, and a null text from them cancels the share. For Facebook,
 * the callback that onResume registers continues the share after a login that was started from
 * facebookShare.
 */
package jp.co.weltalin.android.fortune.yfortune.zero;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.Arrays;
import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.Ruler;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSignZero;

import app.fortune.DateUtils;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import app.fortune.RulerCalculator;
import app.fortune.SwitchableViewPager;
import app.fortune.TextHelper;
import app.fortune.ZodiacSignMapper;

import org.threeten.bp.LocalDate;

abstract public class ZeroResultBaseFragment extends ZeroBaseFragment implements TabLayout.OnTabSelectedListener {


    @BindView(R.id.birthday_label)
    TextView birthdayLabel;

    @BindView(R.id.gender_text)
    TextView genderText;

    @BindView(R.id.ruler_image)
    ImageView rulerImage;

    @BindView(R.id.ruler_text)
    TextView rulerText;

    @BindView(R.id.zodiac_sign_image)
    ImageView zodiacSignImage;

    @BindView(R.id.zodiac_sign_text)
    TextView zodiacSignText;

    @BindView(R.id.zero_results)
    RadioGroup zeroResults;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.pager)
    SwitchableViewPager pager;

    @BindView(R.id.check_ruler_button)
    TextView checkRulerButton;

    @BindView(R.id.check_zodiac_sign_button)
    TextView checkZodiacSignButton;

    /**
     * Id of the checked result button; clicking it again does nothing.
     */
    private int selectedResultId;

    /**
     * Set only by showBirthdayInfo; the ruler, zodiac and period handlers read it.
     */
    protected LocalDate birthDate;

    protected Gender gender;

    /**
     * Replaced on every onResume, so the callback that gets registered always belongs to the
     * current manager.
     */
    protected CallbackManager callbackManager;

    @OnClick
    public void onCheckRuler() {
        // The ruler is recomputed from birthDate on each click and is not cached from
        // showBirthdayInfo.
        Ruler ruler = RulerCalculator.calculateRuler(birthDate);
        ((ZeroActivity) getActivity()).showRulerDetail(ruler);

        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("shihai", ruler.getUrlPathString());
            }
        };
        getTracker().trackEventWithParams("shihai", "shihai", 0, params);
    }

    @OnClick
    public void onCheckZodiacSign() {
        ZodiacSignZero zodiacSign = ZodiacSignMapper.forYear(birthDate);
        ((ZeroActivity) getActivity()).showZodiacSignDetail(zodiacSign);

        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("zerosei", zodiacSign.getUrlPathString());
            }
        };
        getTracker().trackEventValue("zerosei", "zerosei", 0);
    }

    /**
     * RadioButtonを選んだときの処理
     */
    @OnClick
    public void onItemSelected(RadioButton button) {
        // Re-tapping the current period skips both the navigation and the event.
        if(button.getId() == selectedResultId) {
            return;
        }

        switch (button.getId()) {
            case R.id.zero_daily_result:
                ((ZeroActivity) getActivity()).showDailyResultForToday(birthDate, gender);
                getTracker().trackEventValue("slctterm", "day", 0);
                break;
            case R.id.zero_weekly_result:
                ((ZeroActivity) getActivity()).showWeeklyResultInPlace(birthDate, gender);
                getTracker().trackEventValue("slctterm", "week", 0);
                break;
            case R.id.zero_monthly_result:
                ((ZeroActivity) getActivity()).showMonthlyResultInPlace(birthDate, gender);
                getTracker().trackEventValue("slctterm", "month", 0);
                break;
            case R.id.zero_yearly_result:
                ((ZeroActivity) getActivity()).showYearlyResult(birthDate, gender);
                getTracker().trackEventValue("slctterm", "year", 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK are passed to the Facebook callback manager; other results
        // stop here.
        if(resultCode == Activity.RESULT_OK) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        callbackManager = CallbackManager.Factory.create();
        // A successful login goes straight on to the share, finishing a share that facebookShare
        // began before any token existed.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                shareToFacebook();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                error.printStackTrace();
            }
        });
    }

    abstract public String getTweetText();

    @OnClick
    public void tweet() {
        String text = getTweetText();
        // When there is no text, both the share and the tw event are skipped.
        if(text == null) {
            return;
        }

        shareToTwitter(text);
        getTracker().trackEventValue("snsbtn", "tw", 0);
    }

    @OnClick
    public void sendToLine() {
        String text = getLineText();
        if(text == null) {
            return;
        }

        shareToLine(text);
        getTracker().trackEventValue("snsbtn", "line", 0);
    }

    @OnClick
    public void facebookShare() {

        // Without a current token the share waits for the login callback; the fb event below is
        // logged in both cases.
        if (AccessToken.getCurrentAccessToken() == null) {
            loginToFacebook();
        } else {
            shareToFacebook();
        }

        getTracker().trackEventValue("snsbtn", "fb", 0);
    }

    protected void loginToFacebook() {
        // Passing this fragment routes the login result back through its onActivityResult.
        LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
    }

    public void shareToFacebook() {
        String lineText = getLineText();
        String fbText = getFacebookText();
        // The link is shared only when both texts are non-null.
        if(lineText == null || fbText == null) {
            return;
        }
        ((ZeroActivity) getActivity()).shareLink(lineText, fbText);
    }

    abstract public String getLineText();

    protected void shareToLine(String text) {
        // Only line breaks are encoded, as CR LF (%0D%0A); all other characters go into the URI as
        // they are.
        final String encodedMessage = text.replaceAll("\n", "%0D%0A");

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("line://msg/text/" + encodedMessage));

        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getContext(), "LINEがインストールされていません。", Toast.LENGTH_SHORT).show();
        }
    }

    abstract public String getFacebookText();

    protected void shareToTwitter(String text) {
        new TweetComposer.Builder(getActivity())
                .text(text)
                .show();
    }

    /**
     * Must be called before the ruler, zodiac or period handlers run, since they read birthDate
     * and gender from here.
     */
    protected void showBirthdayInfo(LocalDate birthday, Gender gender) {
        this.birthDate = birthday;
        this.gender = gender;

        birthdayLabel.setText(DateUtils.formatDate(birthDate, "yyyy年M月d日生まれ"));
        genderText.setText(gender.getLabel());
        Ruler ruler = RulerCalculator.calculateRuler(birthDate);
        rulerImage.setImageResource(ruler.getImageResId());
        rulerText.setText(getString(ruler.getStringResId()));
        ZodiacSignZero zodiacSign = ZodiacSignMapper.forYear(birthDate);
        zodiacSignImage.setImageResource(zodiacSign.getImageResId());
        zodiacSignText.setText(zodiacSign.getStringResId());

        // The ruler name is put into a formatted string and parsed as HTML, so markup in that
        // resource is shown styled.
        checkRulerButton.setText(TextHelper.fromHtml(getString(R.string.zero_check_ruler_button, getString(ruler.getStringResId()))));
        checkZodiacSignButton.setText(TextHelper.fromHtml(getString(R.string.zero_check_zodiac_sign_button, getString(zodiacSign.getStringResId()))));
    }

    /**
     * Keeps the field and the checked radio button in agreement, so the early return in
     * onItemSelected matches what is shown.
     */
    protected void setSelectedResult(int id) {
        this.selectedResultId = id;
        zeroResults.check(this.selectedResultId);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The TabLayout's first child holds one view per tab in order; for example, position 2
        // selects the third child.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        LinearLayout tabLayoutSelected = (LinearLayout) vg.getChildAt(tab.getPosition());

        tabLayoutSelected.setScaleX(1.3f);
        tabLayoutSelected.setScaleY(1.3f);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        LinearLayout tabLayoutSelected = (LinearLayout) vg.getChildAt(tab.getPosition());

        // Restores normal size so that only the selected tab stays enlarged.
        tabLayoutSelected.setScaleX(1.0f);
        tabLayoutSelected.setScaleY(1.0f);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
