/*
 * Shows a five-page widget tutorial in a ViewPager with a circle indicator, a step number, step
 * text, and prev/next buttons whose labels change per page. onCreateView binds the views, loads
 * the per-page string arrays and tracks page 1. onResume attaches the adapter and the page
 * listener, and onPageSelected refreshes the labels and tracks each page shown. The buttons move
 * one page at a time, and leaving either end pops the fragment off the back stack.
 */
package jp.co.weltalin.android.fortune.yfortune.config;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;

import app.fortune.AnalyticsTracker;
import app.fortune.BaseFragment;
import app.fortune.YConnectLoginHelper;

public class WidgetTutorialFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private final String logTag = ThemeSelectFragment.class.getSimpleName();
    TutorialPagerAdapter pagerAdapter;
    Unbinder unbinder;
    @BindView(R.id.next_button)
    TextView nextButton;
    @BindView(R.id.step_text)
    TextView stepText;
    @BindView(R.id.tutorial_finish_text)
    TextView tutorialFinishText;

    @BindView(R.id.step_no_text)
    TextView stepNoText;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.view_pager_ind)
    CirclePageIndicator viewPagerIndicator;

    @BindView(R.id.prev_button)
    TextView prevButton;

    /**
     * These per-page strings are indexed by pager position. Each array needs at least five entries
     * because onPageSelected reads indexes up to 4.
     */
    private String[] prevLabels;
    private String[] nextLabels;
    private String[] tutorialTexts;
    private String[] stepNumbers;
    private AnalyticsTracker tracker;
    private final String trackingId = "YOUR_WIDGET_TUTORIAL_SPACE_ID";
    /**
     * Builds a fresh map on each call, so login status is read at that time; pageNo is 1-based.
     */
    private HashMap<String, String> buildPageParams(final int pageNo) {
        return new HashMap<String, String>(){{
            put("pagetype", "guide");
            put("conttype", "widget");
            put("status", YConnectLoginHelper.getInstance().isLoggedIn() ? "login" : "logout");
            put("pageno", String.valueOf(pageNo));
        }};

    }
    /**
     * Click labels whose keys match the events sent by onNext and onPrev.
     */
    private HashMap<String, String> buttonParams = new HashMap<String, String>(){{
        put("leftbtn", "leftbtn");
        put("rightbtn", "rightbtn");
    }};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_widget_tutorial, container, false);
        unbinder = ButterKnife.bind(this, view);

        prevLabels = getResources().getStringArray(R.array.tutorial_prev_text);

        nextLabels = getResources().getStringArray(R.array.tutorial_next_text);

        tutorialTexts = getResources().getStringArray(R.array.tutorial_text_array);

        stepNumbers = getResources().getStringArray(R.array.step_no_array);

        tracker = new AnalyticsTracker(trackingId);
        // Page 1 is tracked here on creation, and later page changes are tracked in
        // onPageSelected.
        tracker.trackPageWithParams(buttonParams, buildPageParams(1));

        AnalyticsTracker.sendPageView(getContext(), trackingId);

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbind, because unbind sets viewPager to null.
        viewPager.removeOnPageChangeListener(this);
        unbinder.unbind();
    }

    @OnClick
    public void onNext() {
        // Item 4 is the last of the five pages, so Next there closes the tutorial instead of
        // advancing.
        if (viewPager.getCurrentItem() == 4) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
        }

        tracker.trackEventValue("rightbtn", "rightbtn", 0);
    }

    @OnClick
    public void onPrev() {
        // On the first page, Prev closes the tutorial.
        if (viewPager.getCurrentItem() == 0) {
            getActivity().getSupportFragmentManager().popBackStack();

        } else {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        }

        tracker.trackEventValue("leftbtn", "leftbtn", 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        prevButton.setText(prevLabels[position]);
        nextButton.setText(nextLabels[position]);
        stepNoText.setText(stepNumbers[position]);
        stepText.setText(tutorialTexts[position]);

        // The finish text shows only on the last page. INVISIBLE keeps its space in the layout on
        // the other pages.
        if (position == 4) {
            tutorialFinishText.setVisibility(View.VISIBLE);
        } else {
            tutorialFinishText.setVisibility(View.INVISIBLE);
        }

        tracker.trackPageWithParams(buttonParams, buildPageParams(position + 1));

    }

    /**
     * The adapter and listener are set on the first resume of each view. onDestroyView removes
     * the listener, so a new view gets them again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewPager.getAdapter() != null) {
            return;
        }
        // Pages are added before setAdapter, since the count is the list size and nothing here
        // notifies the pager of later changes.
        pagerAdapter = new TutorialPagerAdapter(getContext());
        pagerAdapter.addPage(R.drawable.widget_step1);
        pagerAdapter.addPage(R.drawable.widget_step2);
        pagerAdapter.addPage(R.drawable.widget_step3);
        pagerAdapter.addPage(R.drawable.widget_step4);
        pagerAdapter.addPage(R.drawable.widget_step5);
        // リスナーの設定
        viewPager.setAdapter(pagerAdapter);
        viewPagerIndicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);

    }

    @Override
    protected String getLogTag() {
        return logTag;
    }


    /**
     * Pager adapter that shows one image per page, using the drawable ids given to addPage in
     * order.
     */
    class TutorialPagerAdapter extends PagerAdapter {
        private List<Integer> pageImages;
        private LayoutInflater inflater = null;

        private Context context;

        public TutorialPagerAdapter(Context c) {
            context = c;
            pageImages = new ArrayList<>();
            inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager)container).removeView((View)object);
        }

        @Override
        public int getCount() {
            return pageImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates item_tutorial, sets its image, adds the layout to the container
            // and returns it as the page key. isViewFromObject compares against that key, and
            // destroyItem removes the same view.
            FrameLayout layout = (FrameLayout)inflater.inflate(R.layout.item_tutorial, null);
            ((ImageView)layout.findViewById(R.id.image_view)).setImageResource(pageImages.get(position));
            container.addView(layout);
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        public void addPage(Integer imageId) {
            pageImages.add(imageId);
        }

    }
}
