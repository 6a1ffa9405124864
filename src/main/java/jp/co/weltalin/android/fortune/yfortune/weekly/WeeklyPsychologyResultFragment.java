/*
 * Shows the result of one weekly psychology quiz, with a list of other weeks' quizzes beneath it.
 * It is created with a date and a joined answer string and asks its presenter for the result and
 * title data. The presenter is expected to call showResult, which adds a header with the result
 * text, retry and share buttons, and showBackNumbers, which records the date as finished and fills
 * the list. Button taps arrive through the listener classes, call the on...Click methods, and send
 * analytics events. List taps below the header open the top screen for the tapped week.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.facebook.AccessToken;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychology;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyHistory;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyResult;

import app.fortune.AnalyticsTracker;
import app.fortune.DateUtils;
import com.facebook.login.LoginManager;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.ShareActivity;
import app.fortune.WeeklyResultClickListener;
import app.fortune.WeeklyResultDetailClickListener;
import app.fortune.WeeklyResultFragmentClickListener;
import app.fortune.WeeklyResultPresenter;
import app.fortune.WeeklyResultShareClickListener;

import org.threeten.bp.LocalDate;

public class WeeklyPsychologyResultFragment extends ShareActivity {

    private final String tag = WeeklyPsychologyResultFragment.class.getSimpleName();

    private final String trackingId = "YOUR_RESULT_SPACE_ID";

    private LocalDate date;
    private Unbinder unbinder;
    /**
     * This is null until showBackNumbers runs, and onItemSelect relies on it for any tap below the
     * header.
     */
    private WeeklyPsychologyAdapter backNumberAdapter;
    private WeeklyPsychologyResult result;
    private WeeklyResultPresenter resultPresenter;
    private AnalyticsTracker tracker;
    /**
     * This is the answer string built by the quiz. It goes into the LINE and Facebook share texts
     * after the formatted date and a slash.
     */
    private String answer;

    static class ResultViewHolder {

        @BindView(R.id.title_text)
        TextView titleText;

        @BindView(R.id.twitter_button)
        ImageButton twitterButton;

        @BindView(R.id.result_title_text)
        TextView resultTitleText;

        @BindView(R.id.result_lead_text)
        TextView resultLeadText;

        @BindView(R.id.facebook_button)
        ImageButton facebookButton;

        @BindView(R.id.line_button)
        ImageButton lineButton;

        @BindView(R.id.retry_button)
        Button retryButton;

        ResultViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @BindView(R.id.list)
    ListView backNumberList;

    /**
     * The date travels as an epoch day and the answer as a string, and onCreateView reads both
     * back.
     */
    static WeeklyPsychologyResultFragment newInstance(LocalDate date, String answer) {
        WeeklyPsychologyResultFragment fragment = new WeeklyPsychologyResultFragment();
        Bundle args = new Bundle();
        args.putLong("DATE", date.toEpochDay());
        args.putString("ANSWER", answer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weekly_psychology_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        date = LocalDate.ofEpochDay(args.getLong("DATE"));
        answer = args.getString("ANSWER");
        resultPresenter = new WeeklyResultPresenter(this);
        // Both the result and the title are requested here. The results come back through
        // showResult and showBackNumbers rather than being returned.
        resultPresenter.loadResult(date, answer);
        resultPresenter.loadTitle();

        tracker = new AnalyticsTracker(trackingId);
        tracker.trackPageWithParams(clickLabels, pageLabels);
        AnalyticsTracker.sendPageView(getContext(), trackingId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnItemClick
    public void onItemSelect(int position) {
        // Position 0 is the result header view.
        if (position > 0) {
            ((WeeklyPsychologyActivity) getActivity())
                    .showTop(backNumberAdapter.getItem(position - 1).getFortuneLocalDate());
            // The logged value is the raw list position, so it counts the header as position 0.
            tracker.trackEventValue("backno", "ftn", position);
        }
    }

    private HashMap<String, String> pageLabels = new HashMap<String, String>() {
        {
            put("pagetype", "result");
            put("conttype", "shinri");
            put("ftnname", "shinri");
        }
    };

    private HashMap<String, String> clickLabels = new HashMap<String, String>() {
        {
            put("snsbtn", "tw,fb,line");
            put("other", "again");
            put("backno", "ftn");
        }
    };

    @Override
    protected String getLogTag() {
        return tag;
    }

    @Override
    public void onLoggedIn() {
        // This is reached directly when a Facebook token already exists. The text uses the result
        // title, the quiz title, and the date as yyyyMMdd followed by a slash and the answer.
        // result must already have been set by showResult.
        String shareText = getString(R.string.weekly_share_string_format, result.getResultTitle(),
                result.getTitle(), DateUtils.formatDate(result.getFortuneLocalDate(), "yyyyMMdd") + "/" + answer);
        ((WeeklyPsychologyActivity) getActivity()).shareWithCount(shareText, R.drawable.og_weekly);
    }

    /**
     * The result is kept in a field so that onLoggedIn can build the share text later, after a
     * login round trip.
     */
    public void showResult(WeeklyPsychologyResult result) {
        this.result = result;
        // The header is inflated with no parent and added to the list, so it scrolls with the
        // items and takes position 0.
        View view = View.inflate(getContext(), R.layout.item_weekly_psychology_result, null);
        ResultViewHolder holder = new ResultViewHolder(view);
        view.setTag(holder);
        holder.titleText.setText(result.getTitle());
        holder.resultTitleText.setText(result.getResultTitle());
        holder.resultLeadText.setText(result.getResultLead());
        // Each button gets a listener object that calls back into this fragment. The Twitter and
        // LINE listeners also carry the result to use in the text.
        holder.retryButton.setOnClickListener(new WeeklyResultFragmentClickListener(this));
        holder.twitterButton.setOnClickListener(new WeeklyResultDetailClickListener(this, result));
        holder.facebookButton.setOnClickListener(new WeeklyResultShareClickListener(this));
        holder.lineButton.setOnClickListener(new WeeklyResultClickListener(this, result));
        backNumberList.addHeaderView(view);
    }

    public void onTwitterClick(WeeklyPsychologyResult result, View view) {
        // The tweet uses only the result title, quiz title and formatted date. Unlike the LINE and
        // Facebook texts, it does not add "/" and the answer.
        composeTweet(getString(R.string.weekly_tweet_string_format, result.getResultTitle(), result.getTitle(),
                DateUtils.formatDate(result.getFortuneLocalDate(), "yyyyMMdd")));
        tracker.trackEventValue("snsbtn", "tw", 0);
    }

    public void onFacebookClick(View view) {
        // With no current access token, a login with publish permission starts first. Otherwise
        // sharing happens at once through onLoggedIn. The tap is tracked in both cases.
        if (AccessToken.getCurrentAccessToken() == null) {
            LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
        } else {
            onLoggedIn();
        }
        tracker.trackEventValue("snsbtn", "fb", 0);
    }

    public void onLineClick(WeeklyPsychologyResult result, View view) {
        shareToLine(getString(R.string.weekly_share_string_format, result.getResultTitle(), result.getTitle(),
                DateUtils.formatDate(result.getFortuneLocalDate(), "yyyyMMdd") + "/" + answer));
        tracker.trackEventValue("snsbtn", "line", 0);
    }

    public void onRetryClick(View view) {
        ((WeeklyPsychologyActivity) getActivity()).showQuiz(date);
        tracker.trackEventValue("other", "again", 0);
    }

    public void showBackNumbers(List<WeeklyPsychology> psychologies) {
        Context context = getContext();
        // The stored history is loaded, this date is added, and the history is saved before the
        // adapter is built. That way the current quiz already shows its finish icon in the list.
        WeeklyPsychologyHistory history = LegacyPreferenceMigrator.getStoredObject(context, WeeklyPsychologyHistory.class);
        history.addDate(date);
        LegacyPreferenceMigrator.saveObject(context, history);
        backNumberAdapter = new WeeklyPsychologyAdapter(context, psychologies, history,
                ((WeeklyPsychologyActivity) getActivity()).buildTimelineOrdinals());
        backNumberList.setAdapter(backNumberAdapter);
    }
}
