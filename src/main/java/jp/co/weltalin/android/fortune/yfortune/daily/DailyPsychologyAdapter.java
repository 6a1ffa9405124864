/*
 * Keeps the header entry apart from the back-number list and shifts list positions by one while a
 * header exists, so position 0 is the header and position n is psychologies.get(n - 1).
 * loadingMore only adds a trailing progress row, and promoteToHeader trades entries between the
 * header and the list. Start and login taps on the header go to the ClickListener.
 */
package jp.co.weltalin.android.fortune.yfortune.daily;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.R;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychology;
import jp.co.weltalin.android.fortune.yfortune.model.DailyPsychologyHistory;

import app.fortune.ImageLoader;
import app.fortune.YConnectLoginHelper;

/**
 * Top list of the daily psychology test: row 0 is the selected entry (title image, title and the
 * start button, or a login button for a login-only test while logged out); the rows below are
 * the back numbers with their history check icon, and a progress row while loading more.
 */
class DailyPsychologyAdapter extends ArrayAdapter<DailyPsychology> {

    /**
     * Set through setListener; the header click handlers call it without a null check, so it must
     * be set before they fire.
     */
    interface ClickListener {
        void onStartClicked(DailyPsychology psychology);

        void onLoginClicked();
    }

    private LayoutInflater inflater;
    /**
     * The same list given to ArrayAdapter; the short constructor's remove(0) changes the caller's
     * list as well.
     */
    private List<DailyPsychology> psychologies;
    /**
     * Decides each back number's check icon from its fortune date.
     */
    private DailyPsychologyHistory history;
    /**
     * Shown as row 0; null means no header row and no position offset.
     */
    private DailyPsychology header;
    /**
     * While true, one progress row follows the last back number.
     */
    private boolean loadingMore = false;
    private ClickListener listener;

    /**
     * Without a header entry, the first back number is taken out of the list to head it.
     */
    DailyPsychologyAdapter(Context context, List<DailyPsychology> psychologies, DailyPsychologyHistory history) {
        // Example: [A, B, C] becomes header A with back numbers [B, C], in the caller's list too;
        // an empty list gives no header.
        this(context, psychologies, history, psychologies.isEmpty() ? null : psychologies.remove(0));
    }

    DailyPsychologyAdapter(Context context, List<DailyPsychology> psychologies, DailyPsychologyHistory history,
                           DailyPsychology header) {
        // The row layout given here is not used for rows, since getView inflates its own layouts.
        super(context, R.layout.item_daily_psychology, psychologies);
        inflater = LayoutInflater.from(context);
        this.psychologies = psychologies;
        this.history = history;
        this.header = header;
    }

    void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callers must call notifyDataSetChanged afterwards.
     */
    void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * Makes the back number at this list position (row 1 is the first back number) the header.
     */
    void promoteToHeader(int position) {
        // List.set returns the old element, so the header and the chosen entry trade places: with
        // header A and list [B, C], position 2 makes C the header and the list [B, A].
        header = psychologies.set(position - 1, header);
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getCount() {
        // Example: a header, 5 back numbers and loading give 1 + 5 + 1 = 7 rows.
        int count = headerCount() + psychologies.size();
        if (loadingMore) {
            count++;
        }
        return count;
    }

    @Override
    public int getViewTypeCount() {
        // Three row types, so ListView recycles header, back-number and progress views only into
        // rows of their own type.
        return 3;
    }

    // 0: header, 1: back number, 2: progress row after the last back number
    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return 0;
        }
        // Example with a header and 5 back numbers: position 0 is type 0, positions 1 to 5 are
        // type 1 and position 6 is the progress row.
        return position - headerCount() < psychologies.size() ? 1 : 2;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == 0) {
            // A recycled view keeps its holder in the tag, so inflation and view lookups happen
            // only for new views.
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.item_daily_psychology_header, parent, false);
                convertView.setTag(new HeaderViewHolder(convertView));
            }
            bindHeader((HeaderViewHolder) convertView.getTag());
        } else if (type == 1) {
            if (null == convertView) {
                convertView = inflater.inflate(R.layout.item_daily_psychology, parent, false);
                convertView.setTag(new ViewHolder(convertView));
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            DailyPsychology psychology = psychologies.get(position - headerCount());
            // The check icon turns on once the history records this entry's fortune date as
            // finished.
            if (history.alreadyFinished(psychology.getFortuneLocalDate())) {
                holder.checkIcon.setImageResource(R.drawable.daily_back_number_check_on);
            } else {
                holder.checkIcon.setImageResource(R.drawable.daily_back_number_check_off);
            }
            holder.titleText.setText(psychology.getFortuneTitle());
        } else if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_progress, parent, false);
        }
        return convertView;
    }

    private void bindHeader(HeaderViewHolder holder) {
        // Captured in a final local, so the click handlers start the entry bound now even if
        // promoteToHeader later changes the header.
        final DailyPsychology psychology = header;
        holder.titleText.setText(psychology.getFortuneTitle());
        ImageLoader.with(getContext()).load(psychology.getTitleImageUrl()).into(holder.titleImage);
        // A login-only test asks a logged-out user to log in instead of starting.
        boolean loginRequired = Integer.valueOf(1).equals(psychology.getFortuneLogin())
                && !YConnectLoginHelper.getInstance().isLoggedIn();
        // Exactly one of the two buttons shows; the Integer.equals test treats a null login flag
        // as not login-only.
        holder.startButton.setVisibility(loginRequired ? View.GONE : View.VISIBLE);
        holder.loginButton.setVisibility(loginRequired ? View.VISIBLE : View.GONE);
        // Listeners are set anew on each bind, replacing those left on a recycled view.
        holder.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onStartClicked(psychology);
            }
        });
        holder.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onLoginClicked();
            }
        });
    }

    /**
     * Caches the header row's views in the row's tag.
     */
    static class HeaderViewHolder {
        ImageView titleImage;
        TextView titleText;
        Button startButton;
        Button loginButton;

        HeaderViewHolder(View view) {
            titleImage = (ImageView) view.findViewById(R.id.title_image);
            titleText = (TextView) view.findViewById(R.id.title_text);
            startButton = (Button) view.findViewById(R.id.start_button);
            loginButton = (Button) view.findViewById(R.id.login_button);
        }
    }

    /**
     * Caches a back-number row's check icon and title.
     */
    static class ViewHolder {
        ImageView checkIcon;
        TextView titleText;

        ViewHolder(View view) {
            checkIcon = (ImageView) view.findViewById(R.id.check_icon);
            titleText = (TextView) view.findViewById(R.id.title_text);
        }
    }
}
