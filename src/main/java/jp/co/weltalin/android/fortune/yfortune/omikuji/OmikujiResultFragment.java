/*
 * Shows one picked omikuji. newInstance packs the Omikuji into the arguments, and onCreateView
 * unpacks it, fills the result image and the four comment texts, and logs a page view. The Line,
 * Twitter and Facebook buttons each share the result's share message and log an snsbtn event.
 * Facebook goes through a publish-permission login when there is no current access token.
 */
package jp.co.weltalin.android.fortune.yfortune.omikuji;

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

import java.util.Arrays;
import java.util.HashMap;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Omikuji;

import app.fortune.AnalyticsTracker;
import app.fortune.BitmapStorage;
import app.fortune.DateUtils;
import com.facebook.login.LoginManager;
import app.fortune.ShareActivity;

import org.threeten.bp.LocalDate;

public class OmikujiResultFragment extends ShareActivity {

  private final String TAG = OmikujiResultFragment.class.getSimpleName();
  private final String pageId = "OMIKUJI_RESULT_PAGE_ID";

  @BindView(R.id.omikuji_gamble_result_text) TextView gambleResultText;
  @BindView(R.id.omikuji_result_image) ImageView omikujiResultImage;
  @BindView(R.id.omikuji_result_text) TextView omikujiResultText;
  @BindView(R.id.omikuji_love_result_text) TextView loveResultText;
  @BindView(R.id.omikuji_job_result_text) TextView jobResultText;
  Unbinder unbinder;

  private Omikuji result;

  private HashMap<String, String> pageParams = new HashMap<String, String>() {{
    put("pagetype", "result");
    put("conttype", "omikuji");
    put("ftnname", "omikuji");
  }};
  private HashMap<String, String> snsParams = new HashMap<String, String>() {{
    put("snsbtn", "tw,fb,line");
  }};
  private AnalyticsTracker tracker;

  /**
   * The key "OMIKUJI" must match the one read in onCreateView. Because the result is kept in the
   * arguments, a recreated fragment gets it back.
   */
  static OmikujiResultFragment newInstance(Omikuji result) {
    OmikujiResultFragment fragment = new OmikujiResultFragment();
    Bundle args = new Bundle();
    args.putSerializable("OMIKUJI", result);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_omikuji_result, container, false);
    unbinder = ButterKnife.bind(this, v);

    // result is set only here, and every click handler reads it, so the handlers depend on the
    // view having been created first.
    result = (Omikuji) getArguments().getSerializable("OMIKUJI");

    omikujiResultImage.setImageResource(result.getBasicResult().getTextImageResId());
    omikujiResultText.setText(result.getBasicComment());
    loveResultText.setText(result.getLoveComment());
    gambleResultText.setText(result.getGambleComment());
    jobResultText.setText(result.getJobComment());

    tracker = new AnalyticsTracker(pageId);
    tracker.trackPageWithParams(snsParams, pageParams);
    AnalyticsTracker.sendPageView(getContext(), pageId);

    return v;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();

    // Clears the bound view fields and the button listeners, so no click reaches this fragment
    // after its view is gone.
    unbinder.unbind();
  }

  @SuppressWarnings("unused")
  @OnClick public void sendToLine() {
    shareToLine(result.getShareMessage());
    tracker.trackEventValue("snsbtn", "line", 0);
  }

  @SuppressWarnings("unused")
  @OnClick public void share() {
    // With no current token this starts a login instead of sharing; onLoggedIn is called directly
    // only when a token exists. The event is logged in both cases.
    if (AccessToken.getCurrentAccessToken() == null) {
      LoginManager.getInstance().logInWithPublishPermissions(this, Arrays.asList("publish_actions"));
    } else {
      onLoggedIn();
    }
    tracker.trackEventValue("snsbtn", "fb", 0);
  }

  @SuppressWarnings("unused")
  @OnClick public void tweet() {
    // Today's date, formatted with the given pattern, fills the first slot of the format string,
    // and the share message fills the second.
    String message = getString(R.string.omikuji_tweet_string_format,
      DateUtils.formatDate(LocalDate.now(), "y\u5e74M\u6708d\u65e5"),
      result.getShareMessage());

    // The image comes from the basic result's share image resource, passed as a resource URI.
    composeTweetWithImage(message, BitmapStorage.getResourceUri(getResources(), result.getBasicResult().getShareImageResId()));
    tracker.trackEventValue("snsbtn", "tw", 0);
  }

  @Override protected String getLogTag() {
    return TAG;
  }

  @Override
  public void onLoggedIn() {
    // Builds the same date and message as tweet but with a different format string. Posting is
    // handed to the host activity, which the cast requires to be an OmikujiActivity.
    String message = getString(R.string.omikuji_share_string_format,
      DateUtils.formatDate(LocalDate.now(), "y\u5e74M\u6708d\u65e5"),
      result.getShareMessage());
    ((OmikujiActivity)getActivity()).shareWithCount(message, result.getBasicResult().getShareImageResId());
  }
}
