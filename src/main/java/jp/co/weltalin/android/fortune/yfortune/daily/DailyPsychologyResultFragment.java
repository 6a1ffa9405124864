/*
 * Shows the result of a daily psychology quiz as a list header above a paged list of other
 * entries, and shares that result to LINE, Twitter and Facebook. newInstance packs the entry and
 * the chosen answer; onCreateView asks the presenter for the result, and showResult stores it,
 * builds the header and requests the first page. Each page reaching showPsychologies marks the
 * entry's date as finished in the stored history and either creates the adapter or appends to it.
 * The share methods and onLoggedIn read the stored result, so they depend on showResult having run
 * first.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import com.facebook.AccessToken;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychology;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyHistory;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyResult;

import app.fortune.AnalyticsTracker;
import app.fortune.BitmapStorage;
import app.fortune.DateUtils;
import com.facebook.login.LoginManager;
import app.fortune.FacebookShareListener;
import app.fortune.ImageLoader;
import app.fortune.ImageTarget;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.LineShareListener;
import app.fortune.NullChecks;
import app.fortune.ResourceCallback;
import app.fortune.RetryClickListener;
import app.fortune.ShareActivity;
import app.fortune.TwitterShareListener;
import app.fortune.DailyPsychologyResultPresenter;

public class DailyPsychologyResultFragment extends ShareActivity {

    @BindView(R.id.list)
    ListView list;

    private final String TAG = DailyPsychologyResultFragment.class.getSimpleName();
    /**
     * Page id for the tracker and for each sendPageView call, including one per appended page.
     */
    private final String contentId = "YOUR_RESULT_SPACE_ID";
    private DailyPsychologyResultAdapter resultAdapter;
    private DailyPsychology psychology;
    private DailyPsychologyResultPresenter presenter;
    private Unbinder unbinder;
    private DailyPsychologyResult result;
    private AnalyticsTracker tracker;
    /**
     * Passed after shareParams to trackPageWithParams when the view is created.
     */
    private HashMap<String, String> resultParams = new HashMap<String, String>() {
        { put("pagetype", "result");
            put("conttype", "shindan");
            put("ftnname", "shindan");}
    };
    private HashMap<String, String> shareParams = new HashMap<String, String>() {
        { put("snsbtn", "tw,fb,line");
            put("other", "again");
            put("backno", "ftn");}
    };

    static DailyPsychologyResultFragment newInstance(DailyPsychology psychology, String answer) {
        DailyPsychologyResultFragment fragment = new DailyPsychologyResultFragment();
        Bundle args = new Bundle();
        // The entry goes under the key DATE; onCreateView reads it back from the same key.
        args.putSerializable("DATE", psychology);
        args.putString("ANSWER", answer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(jp.co.weltalin.android.fortune.yfortune.R.layout.fragment_daily_psychology_result,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments();
        psychology = (DailyPsychology) args.getSerializable("DATE");
        String answer = args.getString("ANSWER");
        presenter = new DailyPsychologyResultPresenter(this);
        presenter.loadResult(psychology.getFortuneLocalDate(), answer);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            // Loads the next page once the end of the list is reached
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: first visible 5, 6 visible, 11 total (the header counts as a row) means
                // the end is in view; loadingMore then blocks further requests until
                // showPsychologies clears it.
                if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount != 0) {
                    if (!loadingMore && presenter.hasMorePages()) {
                        loadingMore = true;
                        // The adapter exists only after the first page, so before that the flag is
                        // set and the page requested without a progress row.
                        if (NullChecks.isNotNull(resultAdapter)) {
                            resultAdapter.setLoadingMore(true);
                            resultAdapter.notifyDataSetChanged();
                        }
                        presenter.loadNextPage();
                    }
                }
            }
        });
        tracker = new AnalyticsTracker(contentId);
        tracker.trackPageWithParams(shareParams,resultParams);
        AnalyticsTracker.sendPageView(getContext(), contentId);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls list and removes its click listener; the adapter is dropped so a recreated
        // view gets a new one from the next page.
        unbinder.unbind();
        resultAdapter = null;
    }

    // Position 0 is the result header, so list items are offset by one
    @OnItemClick
    public void onItemSelect(int position) {
        // Position 0 is the header added in showResult, so a list position maps to adapter item
        // position - 1. For example, position 3 is item 2. The progress row opens nothing.
        if (position > 0 && resultAdapter.getItemViewType(position - 1) == 0) {
            ((DailyPsychologyActivity) getActivity()).showTopFragment(resultAdapter.getItem(position - 1));
        }
    }

    public void shareToLine(View view) {
        // Text is built from the stored result's title, result text and date in yyyyMMdd form,
        // then handed to the inherited String overload.
        String shareText = getString(jp.co.weltalin.android.fortune.yfortune.R.string.daily_share_string_format,
                result.getFortuneTitle(),
                result.getFortuneResult(),
                DateUtils.formatDate(result.getFortuneLocalDate(), "yyyyMMdd"));
        shareToLine(shareText);
        tracker.trackEventValue("snsbtn", "line", 0);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Runs for every page, so the entry's date is added to the stored history and saved again each
     * time; the adapter receives that same history to draw its check icons.
     */
    public void showPsychologies(List<DailyPsychology> moreResults) {
        DailyPsychologyHistory history = LegacyPreferenceMigrator.getStoredObject(getContext(), DailyPsychologyHistory.class);
        history.addDate(psychology.getFortuneLocalDate());
        LegacyPreferenceMigrator.saveObject(getContext(), history);
        loadingMore = false;
        // The first page creates and sets the adapter; later pages clear the progress row, append,
        // redraw and count another page view.
        if (resultAdapter == null) {
            resultAdapter = new DailyPsychologyResultAdapter(getContext(), moreResults, history);
            list.setAdapter(resultAdapter);
        } else {
            resultAdapter.setLoadingMore(false);
            resultAdapter.addAll(moreResults);
            resultAdapter.notifyDataSetChanged();
            AnalyticsTracker.sendPageView(getContext(), contentId);
        }
    }

    public void shareToTwitter(DailyPsychologyResult result, View view) {
        final String text = getString(jp.co.weltalin.android.fortune.yfortune.R.string.daily_tweet_string_format,
                result.getFortuneTitle(),
                result.getFortuneResult(),
                DateUtils.formatDate(result.getFortuneLocalDate(), "yyyyMMdd"));
        // The image is fetched as a bitmap first, so the tweet is composed only once it is ready;
        // the tracking event is also sent inside that callback.
        ImageLoader.with(this)
                .load(result.getFortuneImageUrl())
                .asBitmap()
                .into(new ResourceCallback<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, ImageTarget<? super Bitmap> target) {
                        File bitmapFile = BitmapStorage.saveBitmap(getContext(), resource);
                        // If the bitmap could not be saved, the tweet goes out as text alone.
                        if (NullChecks.isNotNull(bitmapFile)) {
                            Uri fileUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                String authority = "jp.co.weltalin.android.fortune.yfortune.provider";
                                fileUri = FileProvider.getUriForFile(getActivity(), authority, bitmapFile);
                            } else {
                                fileUri = Uri.fromFile(bitmapFile);
                            }
                            composeTweetWithImage(text, fileUri);
                        } else {
                            composeTweet(text);
                        }
                        tracker.trackEventValue("snsbtn", "tw", 0);
                    }
                });
    }

    @Override
    public void onLoggedIn() {
        // Same text as the LINE share; the activity receives it together with the image URL to
        // post.
        String shareText = getString(jp.co.weltalin.android.fortune.yfortune.R.string.daily_share_string_format,
                result.getFortuneTitle(),
                result.getFortuneResult(),
                DateUtils.formatDate(result.getFortuneLocalDate(), "yyyyMMdd"));
        ((DailyPsychologyActivity) getActivity()).shareResult(shareText, result.getFortuneImageUrl());
    }

    public void onRetryClick(View view) {
        ((DailyPsychologyActivity)getActivity()).showQuizFragment(psychology);
        tracker.trackEventValue("other", "again", 0);
    }

    public void shareToFacebook(View view) {
        // Without a Facebook access token, login is started with publish permission and onLoggedIn
        // is not called here; with one, sharing goes straight to onLoggedIn. The button event is
        // tracked either way.
        if (AccessToken.getCurrentAccessToken() == null) {
            LoginManager.getInstance().logInWithPublishPermissions(
                    this, Arrays.asList("publish_actions"));
        } else {
            onLoggedIn();
        }
        tracker.trackEventValue("snsbtn", "fb", 0);
    }

    public void showResult(DailyPsychologyResult result) {
        // Stored for shareToLine and onLoggedIn, which read this field rather than taking the
        // result as an argument.
        this.result = result;
        ResultViewHolder holder;
        // Inflated with no parent because ListView.addHeaderView attaches it.
        final View view = View.inflate(getContext(),
                jp.co.weltalin.android.fortune.yfortune.R.layout.item_daily_psychology_result, null);
        holder = new ResultViewHolder(view);
        view.setTag(holder);
        holder.resultText.setText(result.getFortuneResult());
        ImageLoader.with(getContext())
                .load(result.getFortuneImageUrl())
                .into(holder.resultImage);
        // Each listener is handed this fragment; the Twitter one also gets the result it will
        // share.
        holder.retryButton.setOnClickListener(new RetryClickListener(this));
        holder.twitterButton.setOnClickListener(new TwitterShareListener(this, result));
        holder.facebookButton.setOnClickListener(new FacebookShareListener(this));
        holder.lineButton.setOnClickListener(new LineShareListener(this));
        // The header becomes ListView position 0, which is why onItemSelect subtracts one. It is
        // added before loadNextPage, so it is in place before any page can reach setAdapter in
        // showPsychologies.
        list.addHeaderView(view);
        presenter.loadNextPage();
    }

    /**
     * Holds the header's views; ButterKnife.bind fills them through the matching
     * ResultViewHolder_ViewBinding class.
     */
    static class ResultViewHolder {
        @BindView(R.id.result_image)
        ImageView resultImage;
        @BindView(R.id.retry_button)
        Button retryButton;
        @BindView(R.id.twitter_button)
        ImageButton twitterButton;
        @BindView(R.id.line_button)
        ImageButton lineButton;
        @BindView(R.id.facebook_button)
        ImageButton facebookButton;
        @BindView(R.id.result_text)
        TextView resultText;

        ResultViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Declared last but shared with the scroll listener: set true when a page is requested there
     * and cleared in showPsychologies.
     */
    private boolean loadingMore = false;
}
