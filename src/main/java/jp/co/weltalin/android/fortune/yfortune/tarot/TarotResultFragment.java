/*
 * Shows the drawn card and its reading, this week's image, and buttons to retry, share to LINE,
 * Facebook or Twitter, and open an official site. newInstance packs the card number, side and card
 * height into the arguments. onCreateView reads them, hands the number, side and current month to
 * a presenter, and starts analytics. showTarot stores the Tarot and builds the scaled card bitmap
 * that the share handlers read later, so sharing depends on showTarot having run. Every click
 * handler also sends an analytics event whose category and value appear in eventProperties.
 */
package jp.co.weltalin.android.fortune.yfortune.tarot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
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

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.Tarot;

import app.fortune.AnalyticsTracker;
import app.fortune.BitmapStorage;
import com.facebook.login.LoginManager;
import app.fortune.ImageLoader;
import app.fortune.NullChecks;
import app.fortune.ShareActivity;
import app.fortune.TarotResultPresenter;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.WeekFields;

public class TarotResultFragment extends ShareActivity {

  private final String tag = TarotResultFragment.class.getSimpleName();
  private final String serviceId = "YOUR_RESULT_SPACE_ID";
  @BindView(R.id.result_card_text) TextView resultCardText;
  @BindView(R.id.result_addition_text) TextView resultAdditionText;
  @BindView(R.id.this_week_ochibi) ImageView thisWeekOchibiImage;

  @Override
  protected String getLogTag() {
    return tag;
  }

  @BindView(R.id.result_lead_text) TextView resultLeadText;
  @BindView(R.id.result_comment_text) TextView resultCommentText;
  @BindView(R.id.result_card_image) ImageView resultCardImage;

  Unbinder unbinder;

  /**
   * Set only in showTarot; sendToLine, tweet and onLoggedIn dereference it.
   */
  private Tarot tarot;
  Bitmap cardBitmap;
  private TarotResultPresenter presenter;
  int cardResourceId;
  /**
   * Card height read from the arguments; showTarot scales the card to 72% of it.
   */
  int cardHeight;

  private AnalyticsTracker tracker;

  private HashMap<String, String> pageProperties = new HashMap<String, String>() {{
    put("pagetype", "result");
    put("conttype", "tarrot");
    put("ftnname", "tarrot");
  }};

  /**
   * Maps each analytics category to the values the click handlers send; it is sent with
   * pageProperties when the page is tracked.
   */
  private HashMap<String, String> eventProperties = new HashMap<String, String>() {{
    put("snsbtn", "tw,fb,line");
    put("other", "again");
    put("ocbwk", "bkstore");
    put("aboutocb", "official,bkstore");
  }};

  /**
   * The height key must be spelled identically here and in onCreateView, trailing space included,
   * or getInt falls back to 0.
   */
  static TarotResultFragment newInstance(int num, int side, int height) {
    TarotResultFragment fragment = new TarotResultFragment();
    Bundle args = new Bundle();
    args.putInt("TAROT_NUM", num);
    args.putInt("TAROT_REVERSE", side);
    args.putInt("TAROT_HEIGHT ", height);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tarot_result, container, false);
    unbinder = ButterKnife.bind(this, view);

    Bundle args = getArguments();

    int tarotNum = args.getInt("TAROT_NUM");
    int tarotSide = args.getInt("TAROT_REVERSE");
    cardHeight = args.getInt("TAROT_HEIGHT ");

    presenter = new TarotResultPresenter(this);
    // The month of the current date is passed along with the card number and side.
    presenter.loadTarot(tarotNum, tarotSide, LocalDate.now().getMonthValue());

    // Each click handler calls tracker, so it has to exist before any click arrives.
    tracker = new AnalyticsTracker(serviceId);
    tracker.trackPageWithParams(eventProperties, pageProperties);
    AnalyticsTracker.sendPageView(getContext(), serviceId);

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Returns to the top screen for another draw, and the activity replaces this fragment.
   */
  @OnClick public void onRetryClick() {
    ((TarotActivity) getActivity()).showTopFragment();
    tracker.trackEventValue("other", "again", 0);
  }

  /**
   * Opens this week's image full size, using the same URL as the thumbnail that showTarot loads.
   */
  @OnClick public void openOchibiImage() {
    ((TarotActivity) getActivity()).showOchibisanImage(getOchibisanImageUrl());
    tracker.trackEventValue("ocbwk", "bkstore", 0);
  }

  @OnClick public void openOfficialSite() {
    startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse(getString(R.string.tarot_moyoko_anno_official_site_url))));
    tracker.trackEventValue("aboutocb", "official", 0);
  }

  @OnClick public void sendToLine() {
    shareToLine(getString(R.string.tarot_share_string_format, tarot.getShareMessage()));
    tracker.trackEventValue("snsbtn", "line", 0);
  }

  @OnClick public void share() {
    // Without a current access token, a login asking for publish permission starts; otherwise
    // sharing goes straight to onLoggedIn.
    if (AccessToken.getCurrentAccessToken() == null) {
      LoginManager.getInstance().logInWithPublishPermissions(TarotResultFragment.this,
          Arrays.asList("publish_actions"));
    } else {
      onLoggedIn();
    }
    tracker.trackEventValue("snsbtn", "fb", 0);
  }

  @OnClick public void tweet() {
    String status = getString(R.string.tarot_tweet_string_format, tarot.getShareMessage());
    // Saving the card bitmap may yield no file; in that case the tweet carries only text.
    File file = BitmapStorage.saveBitmap(getContext(), cardBitmap);
    if (NullChecks.isNotNull(file)) {
      Uri uri;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        uri = FileProvider.getUriForFile(getActivity(), //
            "jp.co.weltalin.android.fortune.yfortune.provider", file);
      } else {
        uri = Uri.fromFile(file);
      }
      composeTweetWithImage(status, uri);
    } else {
      composeTweet(status);
    }
    tracker.trackEventValue("snsbtn", "tw", 0);
  }

  /**
   * Builds this week's image URL from the base URL, the parity of the current year and a two-digit
   * week-of-week-based-year number for the default locale. Example: in an odd year on a Wednesday
   * of week 7 the name is "ochibisan107.png"; on a Sunday or Monday of week 8, week 7 is still
   * used. The parity always comes from the current date, even when the week is shifted back.
   */
  protected String getOchibisanImageUrl() {
    LocalDate date = LocalDate.now();
    TemporalField field = WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear();
    int week;
    // On Sunday and Monday the previous week's image is used
    switch (date.getDayOfWeek()) {
      case SUNDAY:
      case MONDAY:
        week = date.minusWeeks(1).get(field);
        break;
      default:
        week = date.get(field);
        break;
    }
    // year % 2 gives 0 or 1, and %02d pads the week, so week 7 becomes "07".
    String url = getString(R.string.tarot_ochibisan_base_url) + String.format(Locale.JAPAN, "ochibisan%d%02d.png", //
        date.getYear() % 2, week //
    );
    return url;
  }

  /**
   * share also calls this directly when already logged in; it shares the card bitmap with the
   * share text.
   */
  @Override public void onLoggedIn() {
    String imageText = getString(R.string.tarot_share_string_format, tarot.getShareMessage());
    ((TarotActivity) getActivity()).shareImage(imageText, cardBitmap);
  }

  /**
   * Requires a drawable named from the tarot id, and a tarot id that is a valid index into
   * tarot_names.
   */
  public void showTarot(Tarot tarot) {
    this.tarot = tarot;

    // Example: tarot id 3 gives the drawable name "card_ochibi03".
    cardResourceId = getResources().getIdentifier( //
        "card_ochibi" + String.format(Locale.JAPAN, "%1$02d", tarot.getTarotId()), //
        "drawable", getContext().getPackageName());

    Matrix matrix = new Matrix();
    Bitmap rawCardBitmap = BitmapFactory.decodeResource(getContext().getResources(), cardResourceId);
    rawCardBitmap.setHasAlpha(true);
    // Using the same factor on both axes keeps the aspect ratio. Example: a cardHeight of 1000 and
    // a raw height of 500 give a scale of 1.44, so the card ends up 720 px high.
    matrix.postScale(cardHeight * 0.72f / rawCardBitmap.getHeight(),
        cardHeight * 0.72f / rawCardBitmap.getHeight());
    // A reversed card gets a half turn, which shows it upside down.
    if (tarot.isReverse()) {
      matrix.postRotate(180.0f);
    }
    // The transformed copy, not the raw decode, is kept in cardBitmap for sharing; the filter flag
    // smooths the scaling.
    cardBitmap = Bitmap.createBitmap(rawCardBitmap, 0, 0, //
        rawCardBitmap.getWidth(), rawCardBitmap.getHeight(), matrix, true);
    resultCardImage.setImageBitmap(cardBitmap);

    String[] tarotNames = getResources().getStringArray(R.array.tarot_names);
    resultCardText.setText(
        getResources().getString(R.string.tarot_result_card_name, //
            tarotNames[tarot.getTarotId()] //
        ));
    resultLeadText.setText(tarot.getLead());
    resultCommentText.setText(tarot.getComment());
    resultAdditionText.setText(tarot.getAddition());
    // The thumbnail uses the same URL that openOchibiImage opens.
    ImageLoader.with(this).load(getOchibisanImageUrl()).into(thisWeekOchibiImage);
  }
}
