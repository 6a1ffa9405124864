/*
 * Shows the twelve-sign astrology ranking as a list. onCreateView inflates and binds the layout,
 * starts an AstroRankingLoader that is handed this fragment, and sends page analytics. showRanking
 * takes the ranked sign list, adds a dated header row and installs a RankingAdapter. Because the
 * header sits at list position 0, taps are shifted down by one to reach adapter items. Rows use
 * icons from theme attributes by default; when the stored Config has a Theme, its colours and
 * image paths are applied on top.
 */
package jp.co.weltalin.android.fortune.yfortune.astro12;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;

import app.fortune.AnalyticsTracker;
import app.fortune.AstroRankingLoader;
import app.fortune.BaseFragment;
import app.fortune.ColorFlashHelper;
import app.fortune.ImageLoader;
import app.fortune.LegacyPreferenceMigrator;
import app.fortune.DateUtils;
import app.fortune.ResourceUtils;

public class AstroRankingResultFragment extends BaseFragment {
    private final String tag = AstroRankingResultFragment.class.getSimpleName();
    @Override protected String getLogTag() {
        return tag;
    }
    /**
     * Page parameters sent together with rankingParams in onCreateView; each fragment instance
     * builds its own map.
     */
    private HashMap<String, String> trackingParams = new HashMap<String, String>(){
        {
            this.put("pagetype", "ranking");
            this.put("conttype", "12astr");
            this.put("ftnname", "12astro");
        }
    };
    private HashMap<String, String> rankingParams = new HashMap<String, String>(){
        {
            this.put("rank", "astro");
        }
    };
    /**
     * Used both to construct the tracker and for the static sendPageView call, so both report
     * under the same id.
     */
    private final String serviceId = "YOUR_SERVICE_ID";

    @BindView(R.id.ranking_list) ListView rankingList;

    private AstroRankingLoader presenter;

    private AnalyticsTracker tracker;

    Unbinder unbinder;

    /**
     * Set only by showRanking; onSelectAstro reads tapped items from it.
     */
    private RankingAdapter adapter;

    public AstroRankingResultFragment() {
    }

    /**
     * Maps a zero-based adapter position, which is also the rank, to that rank's icon attribute;
     * for example, position 2 gives the third-place attribute. Any value outside 0 to 10,
     * including negatives, falls through to the twelfth-place attribute.
     */
    private int getRankingIconAttr(int rank) {
        switch(rank) {
            case 0: return R.attr.astro12RankingFirstIconPath;
            case 1: return R.attr.astro12RankingSecondIconPath;
            case 2: return R.attr.astro12RankingThirdIconPath;
            case 3: return R.attr.astro12Ranking4thIconPath;
            case 4: return R.attr.astro12Ranking5thIconPath;
            case 5: return R.attr.astro12Ranking6thIconPath;
            case 6: return R.attr.astro12Ranking7thIconPath;
            case 7: return R.attr.astro12Ranking8thIconPath;
            case 8: return R.attr.astro12Ranking9thIconPath;
            case 9: return R.attr.astro12Ranking10thIconPath;
            case 10: return R.attr.astro12Ranking11thIconPath;
            default: return R.attr.astro12Ranking12thIconPath;
        }
    }

    /**
     * Mirrors getRankingIconAttr case for case, so the themed icon and the fallback icon agree for
     * every position, including the twelfth-place default.
     */
    private String getRankingIconPath(int rank, Theme theme) {
        switch(rank) {
            case 0: return theme.getAstro12RankingFirstIconPath();
            case 1: return theme.getAstro12RankingSecondIconPath();
            case 2: return theme.getAstro12RankingThirdIconPath();
            case 3: return theme.getAstro12Ranking4thIconPath();
            case 4: return theme.getAstro12Ranking5thIconPath();
            case 5: return theme.getAstro12Ranking6thIconPath();
            case 6: return theme.getAstro12Ranking7thIconPath();
            case 7: return theme.getAstro12Ranking8thIconPath();
            case 8: return theme.getAstro12Ranking9thIconPath();
            case 9: return theme.getAstro12Ranking10thIconPath();
            case 10: return theme.getAstro12Ranking11thIconPath();
            default: return theme.getAstro12Ranking12thIconPath();
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_astro_ranking_result, container, false);
        // The Unbinder is kept so onDestroyView can release the bound ListView.
        unbinder = ButterKnife.bind(this, view);

        // Loading starts on every view creation, so a recreated view requests the ranking again.
        presenter = new AstroRankingLoader(this);
        presenter.loadAstroRanking();

        tracker = new AnalyticsTracker(serviceId);
        tracker.trackPageWithParams(rankingParams, trackingParams);
        AnalyticsTracker.sendPageView(getContext(), serviceId);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rankingList and detaches its item click listener.
        unbinder.unbind();
    }

    @OnItemClick(R.id.ranking_list)
    public void onSelectAstro(View view, int position) {

        if (position == 0) return;    // headerタップを除外

        // Gives tap feedback by flashing the row from the tapped colour to transparent.
        ColorFlashHelper.flashBackgroundColor(view, ResourceUtils.getColor(R.color.tapped), ResourceUtils.getColor(R.color.transparent));

        // Subtracting one undoes the header offset: tapping list position 3 reads adapter item 2,
        // the third-ranked sign. Its kana name picks the ZodiacSign, and the cast requires the
        // host activity to be an AstroActivity.
        ZodiacSign sign = ZodiacSign.getEnum(adapter.getItem(position -1).getKana());
        ((AstroActivity)getActivity()).addResultScreen(sign);

        //Analytics ranking/astro ranking tap
        tracker.trackEventValue("rank", "astro", position);
    }

    public void showRanking(List<Asterism> asterismList) {

        // The stored Config decides the styling; a null theme leaves the layout's default colours
        // and the attribute-based icons.
        final Config config = LegacyPreferenceMigrator.getStoredObject(getContext(), Config.class);

        // 1番目にheaderをつけます
        View header = View.inflate(getContext(), R.layout.item_astro12_ranking_header, null);
        // The header is tagged with its holder, as the rows are.
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(header);
        header.setTag(headerViewHolder);
        // Needs a non-empty list, because the header date is taken from the first, top-ranked
        // sign's local date.
        headerViewHolder.rankingDate.setText(getString(R.string.astro12_ranking_header_format, DateUtils.formatJapaneseDate(asterismList.get(0).getLocalDate())));
        // Added before setAdapter; from here on, list positions are one greater than adapter
        // positions.
        rankingList.addHeaderView(header);

        if (config.getTheme() != null) {
            // Color.parseColor throws IllegalArgumentException on a malformed string, so the
            // theme's colour values must parse. The date background reuses the row background
            // colour.
            headerViewHolder.rankingDate.setTextColor(Color.parseColor(config.getTheme().getAstro12RankingDateFontColor()));
            headerViewHolder.rankingDate.setBackgroundColor(Color.parseColor(
                    config.getTheme().getAstro12RankingAstroBackgroundColor()));
        }
        // theme may be null; the adapter keeps it and applies it to each row.
        adapter = new RankingAdapter(getContext(), R.id.ranking_list, asterismList, config.getTheme());
        rankingList.setAdapter(adapter);
    }

    /**
     * Rows arrive in rank order, so the adapter position serves as the rank: 0 is first place and
     * 11 is twelfth.
     */
    class RankingAdapter extends ArrayAdapter<Asterism> {
        private Context context;
        private LayoutInflater inflater;
        private Theme theme;

        RankingAdapter(Context context, int resource, List<Asterism> list, Theme theme) {
            super(context, resource, list);
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.theme = theme;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            Asterism asterism = getItem(position);
            ViewHolder holder;

            // A fresh row is inflated and given a new holder as its tag; a recycled row reuses the
            // holder already in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_astro12_ranking, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            ZodiacSign zodiacSign = ZodiacSign.getEnum(asterism.getKana());

            TypedValue typedValueForRank = new TypedValue();
            // getContext() here is the adapter's own context. The position picks the rank
            // attribute, and the resolved resourceId is the drawable to show.
            getContext().getTheme().resolveAttribute(getRankingIconAttr(position), typedValueForRank, true);
            holder.rankIcon.setImageResource(typedValueForRank.resourceId);

            TypedValue typedValue = new TypedValue();
            getContext().getTheme().resolveAttribute(zodiacSign.getTopResId(), typedValue, true);
            holder.astroIcon.setImageResource(typedValue.resourceId);

            holder.titleText.setText(asterism.getKana());
            holder.dateText.setText(zodiacSign.getTermString());

            // Reset on every bind so a recycled row doesn't keep another row's colour; a theme
            // overrides it just below.
            holder.itemLayout.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));

            // Remote theme images replace the attribute-based icons set above, and rightIcon gets
            // an image only in this branch.
            if (theme != null) {
                holder.itemLayout.setBackgroundColor(Color.parseColor(theme.getAstro12RankingAstroBackgroundColor()));
                holder.titleText.setTextColor(Color.parseColor(theme.getAstro12RankingAstroFontColor()));
                holder.dateText.setTextColor(Color.parseColor(theme.getAstro12RankingAstroFontColor()));
                ImageLoader.with(context).load(getRankingIconPath(position, theme)).into(holder.rankIcon);
                ImageLoader.with(context).load(theme.getRankingAstroIcon(zodiacSign)).into(holder.astroIcon);
                ImageLoader.with(context).load(theme.getAstro12RankingAstroArrowPath()).into(holder.rightIcon);
            }

            return convertView;
        }
    }

    /**
     * ButterKnife.bind fills rankingDate through the matching $HeaderViewHolder_ViewBinding class;
     * the returned Unbinder is not kept.
     */
    static class HeaderViewHolder {
        @BindView(R.id.ranking_date) TextView rankingDate;

        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Bound once per inflated row and then reused for as long as that row view is recycled.
     */
    static class ViewHolder {
        @BindView(R.id.item_layout) FrameLayout itemLayout;
        @BindView(R.id.rank_icon) ImageView rankIcon;
        @BindView(R.id.astro_icon) ImageView astroIcon;
        @BindView(R.id.date_text) TextView dateText;
        @BindView(R.id.right_icon) ImageView rightIcon;
        @BindView(R.id.title_text) TextView titleText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
