/*
 * Fills the list rows that show the weekly psychology fortunes. Each row gets a title, plus two
 * status icons chosen per item. The finish icon shows when the stored history says that fortune's
 * date is already done, and the push icon shows when that date appears in the supplied list of
 * dates. Rows are recycled through a holder kept in the view tag, so every call must set both
 * icons explicitly.
 */
package jp.co.weltalin.android.fortune.yfortune.weekly;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychology;
import jp.co.weltalin.android.fortune.yfortune.model.WeeklyPsychologyHistory;

import org.threeten.bp.LocalDate;

class WeeklyPsychologyAdapter extends ArrayAdapter<WeeklyPsychology> {

    private LayoutInflater inflater;
    /**
     * This may be null. getView then treats every item as not finished.
     */
    private WeeklyPsychologyHistory history;
    private List<WeeklyPsychology> psychologies;
    /**
     * These are compared against each item's fortune date with equals, by indexOf. It must not be
     * null, because getView reads it for every row.
     */
    private List<LocalDate> pushDates;

    WeeklyPsychologyAdapter(Context context, List<WeeklyPsychology> psychologies, WeeklyPsychologyHistory history, List<LocalDate> pushDates) {
        super(context, R.layout.item_weekly_psychology, psychologies);
        this.psychologies = psychologies;
        this.history = history;
        this.pushDates = pushDates;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        WeeklyPsychology weeklyPsychology = psychologies.get(position);

        final View view;
        final ViewHolder holder;
        // A fresh row is inflated and its holder is stored as the tag only when no recycled view
        // is offered. A recycled row reuses the holder it was given when first created.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_weekly_psychology, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.titleText.setText(weeklyPsychology.getFortuneTitle());

        // Both branches set the visibility because a recycled row may still show the icon from its
        // previous item. INVISIBLE keeps the icon's space, so titles stay aligned whether or not
        // it shows.
        if (history != null && history.alreadyFinished(weeklyPsychology.getFortuneLocalDate())) {
            holder.finishIcon.setVisibility(View.VISIBLE);
        } else {
            holder.finishIcon.setVisibility(View.INVISIBLE);
        }

        // indexOf returns -1 when the date is absent. Any match at index 0 or higher means the
        // date is in the push list.
        if (pushDates.indexOf(weeklyPsychology.getFortuneLocalDate()) >= 0) {
            holder.pushIcon.setVisibility(View.VISIBLE);
        } else {
            holder.pushIcon.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Holds the three row views once they are found, so scrolling does not repeat the id lookups.
     */
    static class ViewHolder {

        @BindView(R.id.finish_icon)
        ImageView finishIcon;

        @BindView(R.id.push_icon)
        ImageView pushIcon;

        @BindView(R.id.title_text)
        TextView titleText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
