/*
 * Drives the astrology panel: refresh reads the stored user and current theme, records whether a
 * birthday exists, applies the theme and zodiac icon, configures the shared astrologyRequest for
 * today, then runs it and hands one timeline item to the view. The hasBirthday flag is written
 * once per refresh by updateHasBirthday and read by every later step, so that call must come
 * first. attachView runs refresh, which creates astrologyRequest before loadTimeline executes it
 * and before onStop cancels it.
 */
package app.fortune;

import java.util.Collections;
import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import org.threeten.bp.LocalDate;

public class AstrologyPresenter extends BasePresenter<AstrologyView> {

    /**
     * Cached result of the last updateHasBirthday call; true only when both the stored user and
     * its birthday were non-null.
     */
    private boolean hasBirthday;
    /**
     * Created lazily by requestAstrology and reused across refreshes; loadTimeline relies on it
     * already being configured.
     */
    private AstrologyRequest astrologyRequest;

    /**
     * Executes the request configured by requestAstrology and passes the resulting list to
     * handleList, which picks the single item to show.
     */
    private void loadTimeline() {

        astrologyRequest.execute(new ResultObserver<List<SortableItem>>() {
            @Override
            public void onSuccess(List<SortableItem> timelineEntries) {
                handleList(timelineEntries);
            }

            @Override
            public void onError(Throwable error) {
                // Callbacks can arrive after the screen is torn down, so the view and router are
                // not touched then.
                if (isActivityDestroyed()) {
                    return;
                }

                // Only a missing connection is reported; other failures leave the view unchanged.
                if (!NetworkUtils.isNetworkAvailable()) {
                    NetworkUtils.showNetworkError(getRouter());
                }

            }

            @Override
            public void onComplete() {

            }

            // With a known birthday the first item is taken as delivered and shown as a list;
            // otherwise the list is sorted first and its head is shown as an item. A null or empty
            // list yields a null item in both branches.
            private void handleList(List<SortableItem> stubItems) {
                if (isActivityDestroyed()) {
                    return;
                }
                if (isBirthdayKnown()) {
                    SortableItem firstItem = pickFirst(stubItems);
                    view.showTimelineList(firstItem);
                } else {
                    SortableItem firstItem = pickFirstSorted(stubItems);
                    view.showTimelineItem(firstItem);
                }
            }

        });

    }

    /**
     * Returns null for a null or empty list; otherwise sorts the caller's list in place, so the
     * caller sees the reordered list.
     */
    private SortableItem pickFirstSorted(List<SortableItem> stubItems) {
        if (NullChecks.isNull(stubItems)) {
            return null;
        }
        if (stubItems.isEmpty()) {
            return null;
        }
        sortTimeline(stubItems);
        return stubItems.get(0);
    }

    /**
     * With no birthday the view shows both loading and error states and no icon is set; otherwise
     * both are hidden and the icon comes from the theme path for the sign, or from the sign's own
     * resource id when there is no theme.
     */
    private void updateAstrologyIcon(Theme theme, User user) {
        if (!isBirthdayKnown()) {
            view.showLoading();
            view.showError();
            return;
        } else {
            view.hideLoading();
            view.hideError();
        }
        // Safe to read the birthday here because hasBirthday is true only when user and birthday
        // are non-null.
        ZodiacSign zodiacSign = ZodiacSign.getEnum(user.getBirthday());
        if (NullChecks.isNotNull(theme)) {
            String astroIcon = theme.getAstroIcon(zodiacSign);
            view.setAstrologyIconLogin(astroIcon);
        } else {
            view.setAstrologyIconLogin(zodiacSign.getTopResId());
        }
    }

    /**
     * Reuses the existing request object and sets zodiac id, a limit of one, offset zero and
     * today's date as eight digits (year, month, day); it configures but does not execute.
     */
    private void requestAstrology(User user) {
        if (NullChecks.isNull(astrologyRequest)) {
            astrologyRequest = new AstrologyRequest();
        }

        String today = DateUtils.formatDate(LocalDate.now(), "yyyyMMdd");
        int zodiacId = getZodiacId(user);
        astrologyRequest.setZodiacId(zodiacId)
                .setLimit(1)
                .setOffset(0)
                .setDate(today);

    }

    /**
     * Falls back to 0 when no birthday is known; otherwise uses the id of the sign derived from
     * the birthday.
     */
    private int getZodiacId(User user) {
        int zodiacId = 0;
        if (isBirthdayKnown()) {
            zodiacId = ZodiacSign.getEnum(user.getBirthday()).getId();
        }
        return zodiacId;
    }

    /**
     * A null theme is ignored; otherwise the logged-in or not-logged-in theme variant is chosen by
     * the birthday flag.
     */
    private void applyTheme(Theme theme) {
        if (NullChecks.isNull(theme)) {
            return;
        }

        if (isBirthdayKnown()) {
            view.setThemeAstrologyLogin(theme);
        } else {
            view.setThemeAstrologyNotLogin(theme);
        }

    }

    // Ascending comparison of two items by their order value
    static int compareItems(SortableItem first, SortableItem second) {
        if (first.order == second.order) {
            return 0;
        }
        if (first.order > second.order) {
            return 1;
        }
        return -1;
    }

    private void sortTimeline(List<SortableItem> items) {
        Collections.sort(items, new ItemComparator());
    }

    private void updateHasBirthday(User user) {
        if (NullChecks.isNull(user) || NullChecks.isNull(user.getBirthday())) {
            hasBirthday = false;
        } else {
            hasBirthday = true;
        }
    }

    /**
     * Returns the head of the list without reordering it, or null for a null or empty list.
     */
    private SortableItem pickFirst(List<SortableItem> users) {
        SortableItem first = null;
        if (NullChecks.isNull(users)) {
            return null;
        }
        if (users.isEmpty()) {
            return null;
        }
        first = users.get(0);
        return first;
    }

    private boolean isBirthdayKnown() {
        return this.hasBirthday;
    }

    /**
     * The order matters: the birthday flag must be set before theme, icon and request steps read
     * it, and the request must be configured before loadTimeline executes it.
     */
    public void refresh() {
        User user = LegacyPreferenceMigrator.getStoredObject(getContext(), User.class);
        Theme theme = ThemeHelper.getTheme();
        updateHasBirthday(user);
        applyTheme(theme);
        updateAstrologyIcon(theme, user);
        requestAstrology(user);
        loadTimeline();
    }

    @Override
    public void onStop() {
        super.onStop();
        astrologyRequest.cancel();
    }

    @Override
    public void attachView(AstrologyView view) {
        super.attachView(view);
        refresh();
    }

}
