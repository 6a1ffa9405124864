/*
 * Contract for a diagnosis screen: title, loading and error states, a label pair, and a listener
 * for its many user actions.
 */
package app.fortune;

public interface DiagnosisView {

    void setOnUserActionListener(DiagnosisView.DiagnosisActionListener actionListener);

    void showTitle(String title);

    void showLoading();

    void hideLoading();

    void showPair(String label, String trackingLabel);

    void showError();

    interface ClickListener {
        void onClick();
    }

    /**
     * One callback per user action the screen can raise; onItemClick carries the tapped label.
     */
    interface DiagnosisActionListener {
        void onWeeklyClick();
        void onDailyClick();
        void onLoveClick();
        void onHoroscopeClick();
        void onTimelineClick();
        void onRefresh();
        void onItemClick(String label);
        void onShareClick();
        void onMoreClick();
        void onDetailClick();
        void onBackClick();
        void onSettingsClick();
    }
}
