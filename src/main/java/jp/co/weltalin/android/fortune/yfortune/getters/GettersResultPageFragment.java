/*
 * Shows one day's fortune from a Getters entry and offers three share buttons plus a jump to the
 * character details. newInstance places the entry in the arguments as a Serializable. onCreateView
 * reads it back into the getters field and fills the views, and every button handler later reads
 * that same field. Clicks are reported through the parent GettersResultFragment's tracker, and
 * sharing goes through methods of the ShareActivity base and the hosting GettersActivity.
 */
package jp.co.weltalin.android.fortune.yfortune.getters;

import android.os.Bundle;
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
import jp.co.weltalin.android.fortune.yfortune.model.Getters;

import app.fortune.DateUtils;
import app.fortune.ImageLoader;
import app.fortune.ShareActivity;

public class GettersResultPageFragment extends ShareActivity {
    @BindView(R.id.catch_phrase)
    TextView catchPhrase;
    @BindView(R.id.character_icon)
    ImageView characterIcon;
    @BindView(R.id.character_title)
    ImageView characterTitle;
    @BindView(R.id.lucky_text)
    TextView luckyText;
    @BindView(R.id.iv_getters_today_result_icon)
    ImageView mGettersTodayResultIcon;
    Unbinder unbinder;
    Getters getters;


    private final String TAG = GettersResultPageFragment.class.getSimpleName();

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Both images come from URLs in the entry, while the catch phrase and fortune text are set as
     * plain text.
     */
    private void bindResult(Getters getters) {
        ImageLoader.with(this).load(getters.getBasePersonalityImageUrl()).into(this.characterIcon);
        ImageLoader.with(this).load(getters.getBasePersonalityTextImageUrl()).into(this.characterTitle);
        this.catchPhrase.setText(getters.getFortuneCatchphrase());
        this.luckyText.setText(getters.getFortuneText());
    }

    static GettersResultPageFragment newInstance(Getters result) {
        GettersResultPageFragment fragment = new GettersResultPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("GETTERS", result);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Events are forwarded only when this page sits inside a GettersResultFragment; otherwise the
     * click is not tracked.
     */
    private void trackEvent(String element, String action, int value) {
        if (getParentFragment() != null && (getParentFragment() instanceof GettersResultFragment)) {
            ((GettersResultFragment) getParentFragment()).trackEvent(element, action, value);
        }
    }

    @OnClick
    public void checkBasicInfo() {
        ((GettersActivity) getActivity()).showBasicCharacterFor(getters.getBasePersonalityNum());
        trackEvent("basper2", "basper2", 0);
    }

    @OnClick
    public void facebookShare() {
        // With no current access token, the publish permission request runs first; otherwise
        // onLoggedIn builds and shares the text at once. The "fb" event is recorded in both cases.
        if (AccessToken.getCurrentAccessToken() == null) {
            requestPublishPermission();
        } else {
            onLoggedIn();
        }
        trackEvent("snsbtn", "fb", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.fragment_getters_result_page, container, false);
        this.unbinder = ButterKnife.bind(this, view);

        // getters has to be set here before any click handler runs, because they all read it.
        getters = (Getters) getArguments().getSerializable("GETTERS");
        bindResult(getters);

        if (DateUtils.isAfter2017()){
            mGettersTodayResultIcon.setImageResource(R.drawable.getters_ico_result_iida_2);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @OnClick
    public void sendToLine() {
        // The share text combines the catch phrase with the fortune date, formatted as month and
        // day without zero padding.
        this.shareToLine(this.getString(R.string.getters_share_string_format, DateUtils.formatDate(this.getters.getFortuneLocalDate(), "M月d日"), this.getters.getFortuneCatchphrase()));
        trackEvent("snsbtn", "line", 0);
    }

    @OnClick
    public void tweet() {
        this.composeTweet(this.getString(R.string.getters_tweet_string_format, DateUtils.formatDate(this.getters.getFortuneLocalDate(), "M月d日"), this.getters.getFortuneCatchphrase()));
        trackEvent("snsbtn", "tw", 0);
    }

    /**
     * Also reached from facebookShare when a token already exists. It uses the same format string
     * as sendToLine and passes the text to the hosting GettersActivity.
     */
    @Override
    public void onLoggedIn() {
        String content = getString(R.string.getters_share_string_format, DateUtils.formatDate(getters.getFortuneLocalDate(), "M月d日"), getters.getFortuneCatchphrase());
        ((GettersActivity) getActivity()).shareText(content);
    }
}
