/*
 * Runs the card draw: an intro with a start button, then a TarotView surface added on start. When
 * the draw finishes, the surface hands the selected card number, side and draw-screen height to
 * TarotActivity, which shows the result screen. The fragment also acts as the view's status
 * listener and turns shuffle start, shuffle stop and card selection into analytics events. It
 * tracks the page when its view is created and sends page views on resume and on start.
 */
package jp.co.weltalin.android.fortune.yfortune.tarot;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import app.fortune.ButterKnifeSetters;
import app.fortune.TarotView;

public class TarotTopFragment extends BaseFragment implements TarotView.StatusListener {
  private final String tag = TarotTopFragment.class.getSimpleName();

  @Override
  protected String getLogTag() {
    return tag;
  }

  Unbinder unbinder;

  /**
   * The intro views, hidden together once the draw starts; start_button is among them.
   */
  @BindViews({R.id.tarot_image, R.id.tarot_exp_text, R.id.start_button}) List<View> firstViews;
  @BindView(R.id.tarot_layout) LinearLayout tarotLayout;

  TarotView tarotSurface;

  private final String pageAnalyticsId = "YOUR_TOP_SPACE_ID";
  private final String startAnalyticsId = "YOUR_START_SPACE_ID";

  private AnalyticsTracker tracker;

  /**
   * Page-level properties, sent with eventProperties each time the view is created.
   */
  private HashMap<String, String> pageProperties = new HashMap<String, String>() {{
    put("pagetype", "detail");
    put("conttype", "tarrottp");
    put("ftnname", "tarrot");
  }};

  private HashMap<String, String> eventProperties = new HashMap<String, String>() {{
    put("ftnstart", "btnstart");
    put("shaffle", "sflstart,sflstop,slctcard");
  }};

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tarot_top, container, false);
    unbinder = ButterKnife.bind(this, view);

    tracker = new AnalyticsTracker(pageAnalyticsId);
    tracker.trackPageWithParams(eventProperties, pageProperties);

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * Sent on every resume, not only the first.
   */
  @Override public void onResume() {
    super.onResume();
    AnalyticsTracker.sendPageView(this.getContext(), pageAnalyticsId);
  }

  @OnClick public void startTarot() {
    // Hides the intro and shows the container that receives the drawing surface.
    ButterKnife.apply(firstViews, ButterKnifeSetters.VISIBILITY, View.GONE);
    tarotLayout.setVisibility(View.VISIBLE);

    // A fresh TarotView is built on each start; its onFinished stops drawing before the activity
    // replaces this fragment with the result screen.
    tarotSurface = new TarotView(getContext()) {
      @Override public void onFinished() {
        super.onFinished();
        this.stop();

        ((TarotActivity) TarotTopFragment.this.getActivity()).showResultFragment(this.getSelectedTarotNum(),
            this.getTarotSide(), this.getDrawScreenHeight());
      }
    };

    tarotSurface.setOnStatusChangedListener(this);

    // Z-order on top plus a translucent pixel format put the surface above the window, and the
    // layout shows through its transparent pixels.
    tarotSurface.setZOrderOnTop(true);
    tarotSurface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    tarotLayout.addView(tarotSurface);
    // Starting sends its own page view under a separate id, in addition to the start event.
    AnalyticsTracker.sendPageView(getContext(), startAnalyticsId);
    tracker.trackEventValue("ftnstart", "btnstart", 0);
  }

  /**
   * The three status callbacks each map to one value of the "shaffle" category.
   */
  @Override public void onReady() {
    tracker.trackEventValue("shaffle", "sflstart", 0);
  }

  @Override public void onStopped() {
    tracker.trackEventValue("shaffle", "sflstop", 0);
  }

  @Override public void onCardSelected() {
    tracker.trackEventValue("shaffle", "slctcard", 0);
  }
}
