/*
 * Adapts a list of daily psychology entries for a ListView, drawing each as a check icon plus
 * title, with one extra progress row at the end while the next page loads. setLoadingMore only
 * flips the flag that getCount, getItemViewType and getView all read together with the list size,
 * so the caller must call notifyDataSetChanged after changing it. The check icon is on when the
 * shared history reports the entry's date as finished.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychology;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyHistory;

class DailyPsychologyResultAdapter extends ArrayAdapter<DailyPsychology> {

    private LayoutInflater inflater;
    /**
     * Same list handed to the ArrayAdapter superclass; size and lookups here read it directly.
     */
    private List<DailyPsychology> psychologies;
    private boolean loadingMore = false;
    private DailyPsychologyHistory history;

    DailyPsychologyResultAdapter(Context context, List<DailyPsychology> psychologies, DailyPsychologyHistory history) {
        super(context, R.layout.item_daily_psychology, psychologies);
        inflater = LayoutInflater.from(context);
        this.psychologies = psychologies;
        this.history = history;
    }

    @Override
    public int getCount() {
        // Example: 20 entries with loadingMore true give 21 rows, and the last one, position 20,
        // is the progress row.
        int count = psychologies.size();
        if (loadingMore) {
            count++;
        }
        return count;
    }

    @Override
    public int getViewTypeCount() {
        // With two types, ListView only hands getView a recycled view of the same type, so an
        // entry row never receives a progress view as convertView.
        return 2;
    }

    // While loading more, an extra progress row (type 1) is shown after the last item
    @Override
    public int getItemViewType(int position) {
        return position == psychologies.size() && loadingMore ? 1 : 0;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            DailyPsychology psychology = psychologies.get(position);
            ViewHolder holder;
            // A fresh row is inflated once and its holder stored in the tag; recycled rows reuse
            // that holder, so each field must be set again below, as both icon branches do.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.item_daily_psychology, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (history.alreadyFinished(psychology.getFortuneLocalDate())) {
                holder.checkIcon.setImageResource(R.drawable.daily_back_number_check_on);
            } else {
                holder.checkIcon.setImageResource(R.drawable.daily_back_number_check_off);
            }
            holder.titleText.setText(psychology.getFortuneTitle());
        } else {
            // The progress row shows no data; its holder is only attached to a fresh view, and a
            // recycled one is returned as it is.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.item_progress, parent, false);
                RecyclerView.ViewHolder viewHolder = new ProgressViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                RecyclerView.ViewHolder viewHolder = (ProgressViewHolder) convertView.getTag();
            }
        }
        return convertView;
    }

    void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    static class ViewHolder {
        @BindView(R.id.check_icon)
        ImageView checkIcon;
        @BindView(R.id.title_text)
        TextView titleText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
