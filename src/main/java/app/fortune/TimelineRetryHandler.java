/*
 * Reload action for a TimelineListView that casts its stored presenter to TimelineFreePresenter
 * and asks it for the next page.
 */
package app.fortune;

final class TimelineRetryHandler implements TimelineListView.TimelineActionListener {
    private final Object presenter;

    public TimelineRetryHandler(Object presenter) {
        this.presenter = presenter;
    }

    private final void dispatchRefresh() {
        ((TimelineFreePresenter) this.presenter).loadNextPage();
    }

    @Override
    public final void onReload() {
        dispatchRefresh();
    }
}
