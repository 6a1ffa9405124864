/*
 * Contract for a timeline list with loading, empty and error states, a full replace and an append,
 * plus a reload callback.
 */
package app.fortune;

import java.util.List;

public interface TimelineListView {

    void setOnUserActionListener(TimelineListView.TimelineActionListener actionListener);

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showTimeline(List<TimelineItem> models);

    void showError();

    /**
     * Adds items after those already shown, unlike showTimeline which replaces them.
     */
    void appendTimeline(List<TimelineItem> models);

    interface TimelineActionListener {
        void onReload();
    }
}
