/*
 * Wires a fragment's layout to the fragment's fields and click handlers, and undoes that wiring on
 * request. The constructor looks up each required view in the given root view by resource id,
 * stores typed references into the fragment's fields, and attaches click listeners that forward
 * taps to the fragment's handler methods. Views that carry a listener are also kept in this
 * binder's own fields, because unbind needs them to detach the listeners later. The fragment
 * reference is the shared state: set by the constructor and cleared by unbind, so unbind works at
 * most once per binding.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.view.LuckyMeterView;

import app.fortune.LinePointGraphView;
import butterknife.internal.DebouncingOnClickListener;
import app.fortune.TimeGraphView;
import app.fortune.ViewFinder;

/**
 * Implements the ButterKnife Unbinder contract: one instance is created per inflated view
 * hierarchy, and the caller must call unbind once when that hierarchy is no longer in use.
 */
public class AstroResultPageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses null here as the sign that
     * bindings were already cleared.
     */
    private AstroResultPageFragment fragment;

    /**
     * Each of these fields holds a view with a click listener attached in the constructor, kept
     * only so unbind can detach the listener; fields that only display data are not tracked here,
     * since they carry nothing to remove.
     */
    private View checkBasicInfoView;
    private View astroTextView;
    private View timeLoginPanelLeftView;
    private View rankTextView;
    private View leftIconView;
    private View rightIconView;
    private View loginPanelLeftView;
    private View loginPanelRightView;
    private View timeLoginPanelCenterView;
    private View checkAnotherAstroView;
    private View checkRankingView;
    private View timeLoginPanelRightView;
    /**
     * The three share buttons have no matching field on the fragment, so these binder fields are
     * the only place their references are held.
     */
    private View twitterButtonView;
    private View facebookButtonView;
    private View lineButtonView;

    /**
     * Must run on the main thread, as the annotation states, because it reads the view tree and
     * sets listeners; source is the root view that holds every id looked up below.
     */
    @UiThread
    public AstroResultPageFragment_ViewBinding(final AstroResultPageFragment target, View source) {
        this.fragment = target;

        // Reused scratch variable for every view that needs both a field and a click listener, so
        // the same object can be cast for the field and also given the listener.
        View view;
        target.luckyGourmetText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_gourmet_text, "field 'luckyGourmetText'", TextView.class);
        target.timeGraphScroll = ViewFinder.findRequiredViewAsType(source, R.id.time_graph_scroll, "field 'timeGraphScroll'", HorizontalScrollView.class);
        // The description string names both the field and the handler that depend on this id, so a
        // lookup problem points at everything bound to it.
        view = ViewFinder.findRequiredView(source, R.id.check_basic_info_button, "field 'checkBasicInfoButton' and method 'openAstroInfo'");
        // castView types the already found view for the fragment field, rather than looking it up
        // a second time; the field and checkBasicInfoView then refer to the same object.
        target.checkBasicInfoButton = ViewFinder.castView(view, R.id.check_basic_info_button, "field 'checkBasicInfoButton'", TextView.class);
        // Without this reference, unbind could not reach the view to remove its listener.
        checkBasicInfoView = view;
        // ButterKnife's debouncing listener ignores a repeated tap that arrives before the
        // previous click has been handled, so a fast double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, so openAstroInfo can tell this button apart from
                // astroText, which is bound to the same handler below.
                target.openAstroInfo(v);
            }
        });
        target.luckyAlphabetText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_alphabet_text, "field 'luckyAlphabetText'", TextView.class);
        target.luckyLeisureText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_leisure_text, "field 'luckyLeisureText'", TextView.class);
        target.timeSeekBar = ViewFinder.findRequiredViewAsType(source, R.id.time_seek_bar, "field 'timeSeekBar'", SeekBar.class);
        target.timeGraphArrowLeft = ViewFinder.findRequiredViewAsType(source, R.id.time_graph_arrow_left, "field 'timeGraphArrowLeft'", ImageView.class);
        // Bound as a plain View with no cast, so the fragment can only use View methods on it,
        // such as visibility changes.
        target.luckySymbolFrame = ViewFinder.findRequiredView(source, R.id.lucky_symbol_frame, "field 'luckySymbolFrame'");
        target.luckyItemText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_item_text, "field 'luckyItemText'", TextView.class);
        // Second view wired to openAstroInfo: tapping the sign text does the same as the
        // basic-info button.
        view = ViewFinder.findRequiredView(source, R.id.astro_text, "field 'astroText' and method 'openAstroInfo'");
        target.astroText = ViewFinder.castView(view, R.id.astro_text, "field 'astroText'", TextView.class);
        astroTextView = view;
        // An anonymous listener that holds the final target parameter, which is why unbind has to
        // detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openAstroInfo(v);
            }
        });
        target.luckyColorText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_color_text, "field 'luckyColorText'", TextView.class);
        target.dateLabels = ViewFinder.findRequiredViewAsType(source, R.id.date_labels, "field 'dateLabels'", LinearLayout.class);
        target.goodLuckyCharmFrame = ViewFinder.findRequiredViewAsType(source, R.id.good_lucky_charm_frame, "field 'goodLuckyCharmFrame'", LinearLayout.class);
        // First of five views wired to login; each passes itself as v, so the handler can see
        // which panel was tapped.
        view = ViewFinder.findRequiredView(source, R.id.time_login_panel_left, "field 'timeLoginPanelLeft' and method 'login'");
        target.timeLoginPanelLeft = ViewFinder.castView(view, R.id.time_login_panel_left, "field 'timeLoginPanelLeft'", FrameLayout.class);
        timeLoginPanelLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login(v);
            }
        });
        target.loveCommentText = ViewFinder.findRequiredViewAsType(source, R.id.love_comment_text, "field 'loveCommentText'", TextView.class);
        // The rank text is tappable and opens the same ranking handler as checkRankingButton
        // further below.
        view = ViewFinder.findRequiredView(source, R.id.rank_text, "field 'rankText' and method 'openRanking'");
        target.rankText = ViewFinder.castView(view, R.id.rank_text, "field 'rankText'", TextView.class);
        rankTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openRanking(v);
            }
        });
        // onGoPrev and onGoNext take no argument, so the clicked view is dropped here, unlike
        // login or openRanking.
        view = ViewFinder.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onGoPrev'");
        target.leftIcon = ViewFinder.castView(view, R.id.left_icon, "field 'leftIcon'", ImageView.class);
        leftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoPrev();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onGoNext'");
        target.rightIcon = ViewFinder.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        rightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoNext();
            }
        });
        // The login panels differ in container type: four are FrameLayout and timeLoginPanelCenter
        // is a LinearLayout, so changing a panel's layout type in XML means changing the cast
        // class here as well.
        view = ViewFinder.findRequiredView(source, R.id.login_panel_left, "field 'loginPanelLeft' and method 'login'");
        target.loginPanelLeft = ViewFinder.castView(view, R.id.login_panel_left, "field 'loginPanelLeft'", FrameLayout.class);
        loginPanelLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login(v);
            }
        });
        target.fortuneTimeGraph = ViewFinder.findRequiredViewAsType(source, R.id.fortune_time_graph, "field 'fortuneTimeGraph'", TimeGraphView.class);
        view = ViewFinder.findRequiredView(source, R.id.login_panel_right, "field 'loginPanelRight' and method 'login'");
        target.loginPanelRight = ViewFinder.castView(view, R.id.login_panel_right, "field 'loginPanelRight'", FrameLayout.class);
        loginPanelRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login(v);
            }
        });
        target.timeGraphArrowRight = ViewFinder.findRequiredViewAsType(source, R.id.time_graph_arrow_right, "field 'timeGraphArrowRight'", ImageView.class);
        // The cast class LinearLayout must match the element type in the layout file, or the cast
        // fails when the binding is created.
        view = ViewFinder.findRequiredView(source, R.id.time_login_panel_center, "field 'timeLoginPanelCenter' and method 'login'");
        target.timeLoginPanelCenter = ViewFinder.castView(view, R.id.time_login_panel_center, "field 'timeLoginPanelCenter'", LinearLayout.class);
        timeLoginPanelCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login(v);
            }
        });
        // openAstroSelect takes no argument, so which view was tapped is not passed on.
        view = ViewFinder.findRequiredView(source, R.id.check_another_astro, "field 'checkAnotherAstroButton' and method 'openAstroSelect'");
        target.checkAnotherAstroButton = ViewFinder.castView(view, R.id.check_another_astro, "field 'checkAnotherAstroButton'", TextView.class);
        checkAnotherAstroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openAstroSelect();
            }
        });
        target.timeLabels = ViewFinder.findRequiredViewAsType(source, R.id.time_labels, "field 'timeLabels'", LinearLayout.class);
        target.dateGraphArrowRight = ViewFinder.findRequiredViewAsType(source, R.id.date_graph_arrow_right, "field 'dateGraphArrowRight'", ImageView.class);
        target.pointText = ViewFinder.findRequiredViewAsType(source, R.id.point_text, "field 'pointText'", TextView.class);
        target.luckySpotText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_spot_text, "field 'luckySpotText'", TextView.class);
        target.luckyDirectionText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_direction_text, "field 'luckyDirectionText'", TextView.class);
        target.totalLuckyMeter = ViewFinder.findRequiredViewAsType(source, R.id.total_lucky_meter, "field 'totalLuckyMeter'", LuckyMeterView.class);
        target.moneyLuckyMeter = ViewFinder.findRequiredViewAsType(source, R.id.money_lucky_meter, "field 'moneyLuckyMeter'", LuckyMeterView.class);
        target.dateSeekBar = ViewFinder.findRequiredViewAsType(source, R.id.date_seek_bar, "field 'dateSeekBar'", SeekBar.class);
        target.dateGraphArrowLeft = ViewFinder.findRequiredViewAsType(source, R.id.date_graph_arrow_left, "field 'dateGraphArrowLeft'", ImageView.class);
        target.goodLuckyCharmLabel = ViewFinder.findRequiredViewAsType(source, R.id.good_lucky_charm_label, "field 'goodLuckyCharmLabel'", TextView.class);
        // Last of the two openRanking views; both are stored so unbind can clear their listeners.
        view = ViewFinder.findRequiredView(source, R.id.check_ranking_button, "field 'checkRankingButton' and method 'openRanking'");
        target.checkRankingButton = ViewFinder.castView(view, R.id.check_ranking_button, "field 'checkRankingButton'", TextView.class);
        checkRankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openRanking(v);
            }
        });
        target.luckyNumberText = ViewFinder.findRequiredViewAsType(source, R.id.lucky_number_text, "field 'luckyNumberText'", TextView.class);
        target.timeGraphText = ViewFinder.findRequiredViewAsType(source, R.id.time_graph_text, "field 'timeGraphText'", TextView.class);
        target.loveLuckyMeter = ViewFinder.findRequiredViewAsType(source, R.id.love_lucky_meter, "field 'loveLuckyMeter'", LuckyMeterView.class);
        target.moneyCommentText = ViewFinder.findRequiredViewAsType(source, R.id.money_comment_text, "field 'moneyCommentText'", TextView.class);
        target.totalCommentText = ViewFinder.findRequiredViewAsType(source, R.id.total_comment_text, "field 'totalCommentText'", TextView.class);
        target.workLuckyMeter = ViewFinder.findRequiredViewAsType(source, R.id.work_lucky_meter, "field 'workLuckyMeter'", LuckyMeterView.class);
        target.fortuneDateGraph = ViewFinder.findRequiredViewAsType(source, R.id.fortune_date_graph, "field 'fortuneDateGraph'", LinePointGraphView.class);
        target.astroImage = ViewFinder.findRequiredViewAsType(source, R.id.astro_image, "field 'astroImage'", ImageView.class);
        // Fifth and last login view; its listener is detached near the end of unbind along with
        // the others.
        view = ViewFinder.findRequiredView(source, R.id.time_login_panel_right, "field 'timeLoginPanelRight' and method 'login'");
        target.timeLoginPanelRight = ViewFinder.castView(view, R.id.time_login_panel_right, "field 'timeLoginPanelRight'", FrameLayout.class);
        timeLoginPanelRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login(v);
            }
        });
        target.fortuneGraphText = ViewFinder.findRequiredViewAsType(source, R.id.fortune_graph_text, "field 'fortuneGraphText'", TextView.class);
        target.totalSummaryText = ViewFinder.findRequiredViewAsType(source, R.id.total_summary_text, "field 'totalSummaryText'", TextView.class);
        target.timeGraphCenterArrowLeft = ViewFinder.findRequiredViewAsType(source, R.id.time_graph_center_arrow_left, "field 'timeGraphCenterArrowLeft'", ImageView.class);
        target.jobCommentText = ViewFinder.findRequiredViewAsType(source, R.id.job_comment_text, "field 'jobCommentText'", TextView.class);
        target.dateGraphScroll = ViewFinder.findRequiredViewAsType(source, R.id.date_graph_scroll, "field 'dateGraphScroll'", HorizontalScrollView.class);
        target.goodLuckyCharmText = ViewFinder.findRequiredViewAsType(source, R.id.good_lucky_charm_text, "field 'goodLuckyCharmText'", TextView.class);
        // Share buttons are looked up for their listeners only; the description names just the
        // method because the fragment has no field for them.
        view = ViewFinder.findRequiredView(source, R.id.twitter_button, "method 'tweet'");
        twitterButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tweet();
            }
        });
        // Same pattern as the Twitter button: the reference lives only in facebookButtonView.
        view = ViewFinder.findRequiredView(source, R.id.facebook_button, "method 'facebookShare'");
        facebookButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.facebookShare();
            }
        });
        // Same pattern again; sendToLine is called without the view.
        view = ViewFinder.findRequiredView(source, R.id.line_button, "method 'sendToLine'");
        lineButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendToLine();
            }
        });
        // Gathers eight separators, h_border01 to h_border08, into one array field so the fragment
        // can style them together, each id looked up with the same description.
        target.hBorderList = ViewFinder.arrayOf(
                ViewFinder.findRequiredView(source, R.id.h_border01, "field 'hBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.h_border02, "field 'hBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.h_border03, "field 'hBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.h_border04, "field 'hBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.h_border05, "field 'hBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.h_border06, "field 'hBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.h_border07, "field 'hBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.h_border08, "field 'hBorderList'"));
        // Two entries, the before text and then the after text, in the order they are passed.
        target.dateGraphTextList = ViewFinder.arrayOf(
                ViewFinder.findRequiredViewAsType(source, R.id.date_graph_before_text, "field 'dateGraphTextList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.date_graph_after_text, "field 'dateGraphTextList'", TextView.class));
        // Odd-numbered time graph backgrounds, bg1, bg3, bg5 and bg7; the even ones go into
        // timeGraphEvenBgList, so the two arrays together cover bg1 through bg7 with no id in
        // both.
        target.timeGraphOddBgList = ViewFinder.arrayOf(
                ViewFinder.findRequiredView(source, R.id.time_graph_bg1, "field 'timeGraphOddBgList'"), 
                ViewFinder.findRequiredView(source, R.id.time_graph_bg3, "field 'timeGraphOddBgList'"), 
                ViewFinder.findRequiredView(source, R.id.time_graph_bg5, "field 'timeGraphOddBgList'"), 
                ViewFinder.findRequiredView(source, R.id.time_graph_bg7, "field 'timeGraphOddBgList'"));
        // Same before/after pair as dateGraphTextList, but for the texts shown to users who are
        // not logged in.
        target.dateGraphLoginTextList = ViewFinder.arrayOf(
                ViewFinder.findRequiredViewAsType(source, R.id.date_graph_before_login_text, "field 'dateGraphLoginTextList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.date_graph_after_login_text, "field 'dateGraphLoginTextList'", TextView.class));
        // Even date graph backgrounds bg2, bg4 and bg6, which pair with the four odd ones in
        // dateGraphOddBgList to make seven in all.
        target.dateGraphEvenBgList = ViewFinder.arrayOf(
                ViewFinder.findRequiredView(source, R.id.date_graph_bg2, "field 'dateGraphEvenBgList'"), 
                ViewFinder.findRequiredView(source, R.id.date_graph_bg4, "field 'dateGraphEvenBgList'"), 
                ViewFinder.findRequiredView(source, R.id.date_graph_bg6, "field 'dateGraphEvenBgList'"));
        // Seven borders against eight labels in luckySymbolLabelList, so the two arrays cannot be
        // indexed together one for one.
        target.luckySymbolBorderList = ViewFinder.arrayOf(
                ViewFinder.findRequiredView(source, R.id.lucky_symbol_border01, "field 'luckySymbolBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.lucky_symbol_border02, "field 'luckySymbolBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.lucky_symbol_border03, "field 'luckySymbolBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.lucky_symbol_border04, "field 'luckySymbolBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.lucky_symbol_border05, "field 'luckySymbolBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.lucky_symbol_border06, "field 'luckySymbolBorderList'"), 
                ViewFinder.findRequiredView(source, R.id.lucky_symbol_border07, "field 'luckySymbolBorderList'"));
        // Six texts, passed in this order: before, after, then four center texts numbered 01 to
        // 04; code that walks the array by position depends on this order.
        target.timeGraphLoginTextList = ViewFinder.arrayOf(
                ViewFinder.findRequiredViewAsType(source, R.id.time_graph_before_login_text, "field 'timeGraphLoginTextList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.time_graph_after_login_text, "field 'timeGraphLoginTextList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.time_graph_before_login_center_text01, "field 'timeGraphLoginTextList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.time_graph_before_login_center_text02, "field 'timeGraphLoginTextList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.time_graph_before_login_center_text03, "field 'timeGraphLoginTextList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.time_graph_before_login_center_text04, "field 'timeGraphLoginTextList'", TextView.class));
        // Even time graph backgrounds, mirroring dateGraphEvenBgList: bg2, bg4 and bg6.
        target.timeGraphEvenBgList = ViewFinder.arrayOf(
                ViewFinder.findRequiredView(source, R.id.time_graph_bg2, "field 'timeGraphEvenBgList'"), 
                ViewFinder.findRequiredView(source, R.id.time_graph_bg4, "field 'timeGraphEvenBgList'"), 
                ViewFinder.findRequiredView(source, R.id.time_graph_bg6, "field 'timeGraphEvenBgList'"));
        // Odd date graph backgrounds bg1, bg3, bg5 and bg7, filled last among the background
        // arrays but independent of the others.
        target.dateGraphOddBgList = ViewFinder.arrayOf(
                ViewFinder.findRequiredView(source, R.id.date_graph_bg1, "field 'dateGraphOddBgList'"), 
                ViewFinder.findRequiredView(source, R.id.date_graph_bg3, "field 'dateGraphOddBgList'"), 
                ViewFinder.findRequiredView(source, R.id.date_graph_bg5, "field 'dateGraphOddBgList'"), 
                ViewFinder.findRequiredView(source, R.id.date_graph_bg7, "field 'dateGraphOddBgList'"));
        // Eight labels, passed as item, spot, leisure, gourmet, color, number, alphabet,
        // direction, which is a different order from the individual lucky text fields above.
        target.luckySymbolLabelList = ViewFinder.arrayOf(
                ViewFinder.findRequiredViewAsType(source, R.id.lucky_symbol_item_label, "field 'luckySymbolLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.lucky_symbol_spot_label, "field 'luckySymbolLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.lucky_symbol_leisure_label, "field 'luckySymbolLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.lucky_symbol_gourmet_label, "field 'luckySymbolLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.lucky_symbol_color_label, "field 'luckySymbolLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.lucky_symbol_number_label, "field 'luckySymbolLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.lucky_symbol_alphabet_label, "field 'luckySymbolLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.lucky_symbol_direction_label, "field 'luckySymbolLabelList'", TextView.class));
        // Three texts, passed as before, after, then center, unlike timeGraphLoginTextList, whose
        // center entries come after its before and after texts.
        target.timeGraphTextList = ViewFinder.arrayOf(
                ViewFinder.findRequiredViewAsType(source, R.id.time_graph_before_text, "field 'timeGraphTextList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.time_graph_after_text, "field 'timeGraphTextList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.time_graph_center_text, "field 'timeGraphTextList'", TextView.class));
        // Seven section titles: total, love, money, work, lucky symbol, fortune graph and time
        // graph, passed in that order for styling as a group.
        target.titleLabelList = ViewFinder.arrayOf(
                ViewFinder.findRequiredViewAsType(source, R.id.total_lucky_label, "field 'titleLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.love_lucky_label, "field 'titleLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.money_lucky_label, "field 'titleLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.work_lucky_label, "field 'titleLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.lucky_symbol_label, "field 'titleLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.fortune_graph_label, "field 'titleLabelList'", TextView.class), 
                ViewFinder.findRequiredViewAsType(source, R.id.time_graph_label, "field 'titleLabelList'", TextView.class));
    }

    /**
     * Subclasses that override this must call the super method, as the annotation requires, or the
     * fragment keeps its views and listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local first, because the field is cleared right after and the rest of the
        // method still needs the fragment.
        AstroResultPageFragment target = this.fragment;
        // A second call finds the field null and fails here, before any view field is used; the
        // view fields are already null by then and would fail anyway.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the per-field work so that a retry after an exception partway through
        // still fails at the guard above.
        this.fragment = null;

        // Every field set by the constructor is cleared, so the fragment holds no reference to
        // views of a hierarchy it no longer shows; a field added to the constructor must be added
        // here as well.
        target.luckyGourmetText = null;
        target.timeGraphScroll = null;
        target.checkBasicInfoButton = null;
        target.luckyAlphabetText = null;
        target.luckyLeisureText = null;
        target.timeSeekBar = null;
        target.timeGraphArrowLeft = null;
        target.luckySymbolFrame = null;
        target.luckyItemText = null;
        target.astroText = null;
        target.luckyColorText = null;
        target.dateLabels = null;
        target.goodLuckyCharmFrame = null;
        target.timeLoginPanelLeft = null;
        target.loveCommentText = null;
        target.rankText = null;
        target.leftIcon = null;
        target.rightIcon = null;
        target.loginPanelLeft = null;
        target.fortuneTimeGraph = null;
        target.loginPanelRight = null;
        target.timeGraphArrowRight = null;
        target.timeLoginPanelCenter = null;
        target.checkAnotherAstroButton = null;
        target.timeLabels = null;
        target.dateGraphArrowRight = null;
        target.pointText = null;
        target.luckySpotText = null;
        target.luckyDirectionText = null;
        target.totalLuckyMeter = null;
        target.moneyLuckyMeter = null;
        target.dateSeekBar = null;
        target.dateGraphArrowLeft = null;
        target.goodLuckyCharmLabel = null;
        target.checkRankingButton = null;
        target.luckyNumberText = null;
        target.timeGraphText = null;
        target.loveLuckyMeter = null;
        target.moneyCommentText = null;
        target.totalCommentText = null;
        target.workLuckyMeter = null;
        target.fortuneDateGraph = null;
        target.astroImage = null;
        target.timeLoginPanelRight = null;
        target.fortuneGraphText = null;
        target.totalSummaryText = null;
        target.timeGraphCenterArrowLeft = null;
        target.jobCommentText = null;
        target.dateGraphScroll = null;
        target.goodLuckyCharmText = null;
        // The twelve array fields are dropped whole; the views inside them are not changed.
        target.hBorderList = null;
        target.dateGraphTextList = null;
        target.timeGraphOddBgList = null;
        target.dateGraphLoginTextList = null;
        target.dateGraphEvenBgList = null;
        target.luckySymbolBorderList = null;
        target.timeGraphLoginTextList = null;
        target.timeGraphEvenBgList = null;
        target.dateGraphOddBgList = null;
        target.luckySymbolLabelList = null;
        target.timeGraphTextList = null;
        target.titleLabelList = null;

        // Each listener holds the fragment, so detaching it removes the view's reference to the
        // fragment; the binder's field is then cleared so this object holds no views either.
        checkBasicInfoView.setOnClickListener(null);
        checkBasicInfoView = null;
        astroTextView.setOnClickListener(null);
        astroTextView = null;
        timeLoginPanelLeftView.setOnClickListener(null);
        timeLoginPanelLeftView = null;
        rankTextView.setOnClickListener(null);
        rankTextView = null;
        leftIconView.setOnClickListener(null);
        leftIconView = null;
        rightIconView.setOnClickListener(null);
        rightIconView = null;
        loginPanelLeftView.setOnClickListener(null);
        loginPanelLeftView = null;
        loginPanelRightView.setOnClickListener(null);
        loginPanelRightView = null;
        timeLoginPanelCenterView.setOnClickListener(null);
        timeLoginPanelCenterView = null;
        checkAnotherAstroView.setOnClickListener(null);
        checkAnotherAstroView = null;
        checkRankingView.setOnClickListener(null);
        checkRankingView = null;
        timeLoginPanelRightView.setOnClickListener(null);
        timeLoginPanelRightView = null;
        // The three share buttons exist only in binder fields, so this is the only place their
        // listeners can be removed.
        twitterButtonView.setOnClickListener(null);
        twitterButtonView = null;
        facebookButtonView.setOnClickListener(null);
        facebookButtonView = null;
        lineButtonView.setOnClickListener(null);
        lineButtonView = null;
    }
}
