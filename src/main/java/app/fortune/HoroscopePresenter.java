/*
 * Drives the horoscope panel: attachView builds the weekly and daily requests, binds tap routing,
 * then calls refresh. refresh applies the theme, records whether a birthday exists, sets ruler and
 * love icons from that flag, and starts three requests whose results fill titles and an affinity
 * point. hasBirthday is shared state written before every step that reads it, and onStop cancels
 * whichever requests exist.
 */
package app.fortune;

import java.util.List;

import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import org.threeten.bp.LocalDate;

public class HoroscopePresenter extends BasePresenter<HoroscopeView> {

    private boolean hasBirthday;
    /**
     * Created lazily by loadLoveAffinity, so it stays null until a user with birthday and lover's
     * sign is seen.
     */
    private LoveAffinityRequest loveRequest;
    private WeeklyPsychologyRequest weeklyRequest;
    /**
     * Built by createDailyRequest in attachView; its type is overwritten with today's date on
     * every load.
     */
    private RecordListQuery dailyRequest;

    private void loadDailyPsychology() {

        // The type is set to today as an eight-digit integer each time, so a refresh on a later
        // day asks for that day.
        dailyRequest.setType(DateUtils.toYyyyMmDdInt(LocalDate.now()));
        dailyRequest.execute(new ResultObserver<List<DailyPsychologyTitle>>() {

            @Override
            public void onError(Throwable error) {
                if (isActivityDestroyed()) {
                    return;
                }

                if (!NetworkUtils.isNetworkAvailable()) {
                    NetworkUtils.showNetworkError(getRouter());
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(List<DailyPsychologyTitle> entry) {
                if (isActivityDestroyed()) {
                    return;
                }

                // Only the first returned entry is used; a null entry leaves the title as it was.
                DailyPsychologyTitle daily = entry.get(0);
                if (NullChecks.isNull(daily)) {
                    return;
                }
                view.setDailyPsychologyTitle(daily.title);
            }
        });
    }

    private void updateHasBirthday(User user) {
        if (NullChecks.isNull(user) || NullChecks.isNull(user.getBirthday())) {
            hasBirthday = false;
        } else {
            hasBirthday = true;
        }
    }

    /**
     * Each handler ignores the tap once the activity is destroyed, then asks the router to open
     * its destination.
     */
    private void bindViewListeners() {
        view.setOnUserActionListener(new HoroscopeView.HoroscopeActionListener() {
            @Override
            public void onLoveTap() {
                if (isActivityDestroyed()) {
                    return;
                }
                getRouter().openZero();
            }

            @Override
            public void onRulerTap() {
                if (isActivityDestroyed()) {
                    return;
                }
                getRouter().openWeekly();
            }

            @Override
            public void onDailyTap() {
                if (isActivityDestroyed()) {
                    return;
                }
                getRouter().openTarot();
            }

            @Override
            public void onWeeklyTap() {
                if (isActivityDestroyed()) {
                    return;
                }
                getRouter().openGetters();
            }

            @Override
            public void onAffinityTap() {
                if (isActivityDestroyed()) {
                    return;
                }
                getRouter().openOmikuji();
            }

            @Override
            public void onHoroscopeTap() {
                if (isActivityDestroyed()) {
                    return;
                }
                getRouter().openDaily();
            }

            @Override
            public void onThemeTap() {
                if (isActivityDestroyed()) {
                    return;
                }
                getRouter().openLoveAstro();
            }
        });
    }

    private void updateLoveIcons(Theme theme, User user) {
        // Short-circuit order matters: the user is dereferenced only after hasBirthday proves it
        // non-null. Without a theme only the text variant is set and no icon.
        if (isBirthdayKnown() && !user.getLoversZodiacSign().equals(ZodiacSign.UNKNOWN)) {

            view.setLoveLoginView(user.getLoversZodiacSign().getLabel());

            if (NullChecks.isNotNull(theme)) {
                String topLoveIconPath = theme.getTopLoveBackgroundIconPath();
                view.setLoveLoginIconByPath(topLoveIconPath);
            }

        } else {

            view.setLoveNoLoginView();

            if (NullChecks.isNotNull(theme)) {
                String topLoveIconPath = theme.getTopLove12IconPath();
                view.setLoveNoLoginIconByPath(topLoveIconPath);
            }

        }
    }

    /**
     * Skips the request when there is no birthday or no lover's sign, so the affinity point is
     * left untouched.
     */
    private void loadLoveAffinity(User user) {
        if (!isBirthdayKnown()) {
            return;
        }
        if (user.getLoversZodiacSign().equals(ZodiacSign.UNKNOWN)) {
            return;
        }

        if (NullChecks.isNull(loveRequest)) {
            loveRequest = new LoveAffinityRequest();
        }

        int selfZodiacSignId = user.getSelfZodiacSign().getId();
        int loversZodiacSignId = user.getLoversZodiacSign().getId();
        String today = DateUtils.formatDate(LocalDate.now(), "yyyyMMdd");

        // Requests a single record for the user's sign, the lover's sign and today's date.
        loveRequest
                .setSelfZodiacId(selfZodiacSignId) // 自身の星座
                .setLoversZodiacId(loversZodiacSignId) // 好きな人の星座
                .setLimit(1)
                .setDate(today) // 今日の日付で
                .execute(new ResultObserver<List<LoveAffinity>>() {


                    @Override
                    public void onError(Throwable error) {
                        if (isActivityDestroyed()) {
                            return;
                        }

                        if (!NetworkUtils.isNetworkAvailable()) {
                            NetworkUtils.showNetworkError(getRouter());
                        }

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(List<LoveAffinity> entry) {
                        if (isActivityDestroyed()) {
                            return;
                        }

                        // Only the first entry's point is shown; a null entry leaves the point as
                        // it was.
                        LoveAffinity loveAffinity = entry.get(0);
                        if (NullChecks.isNull(loveAffinity)) {
                            return;
                        }

                        view.setLoveAffinityPoint(loveAffinity.point);

                    }
                });

    }

    /**
     * The ruler icon is used only with a known birthday and a known gender, by path from the theme
     * or by the ruler's resource id. Otherwise the theme's default icon is set, and with no theme
     * nothing is set.
     */
    private void updateRulerIcons(Theme theme, User user) {
        if (isBirthdayKnown() && !user.getGender().equals(Gender.UNKNOWN)) {
            if (NullChecks.isNotNull(theme)) {
                String rulerIcon = theme.getRulerIcon(user.getRuler());
                view.setRulerIconByPath(rulerIcon);
            } else {
                view.setRulerIconByAttribute(user.getRuler().getTopResId());
            }
        } else {
            if (NullChecks.isNotNull(theme)) {
                view.setRulerIconByPath(theme.getTopZeroDefaultIconPath());
            }
        }
    }

    private boolean isBirthdayKnown() {
        return this.hasBirthday;
    }

    /**
     * Limit one and offset zero are fixed here; the type is set per load in loadDailyPsychology.
     */
    private void createDailyRequest() {
        dailyRequest = new RecordListQuery();
        dailyRequest.setLimit(1);
        dailyRequest.setOffset(0);
    }

    private void createWeeklyRequest() {
        weeklyRequest = new WeeklyPsychologyRequest();
        // Fixed type and a single-record limit; executed unchanged on every refresh.
        weeklyRequest.setType(2);
        weeklyRequest.setLimit(1);
    }

    private void loadWeeklyPsychology() {

        weeklyRequest.execute(new ResultObserver<List<WeeklyPsychologyTitle>>() {

            @Override
            public void onError(Throwable error) {
                if (isActivityDestroyed()) {
                    return;
                }

                if (!NetworkUtils.isNetworkAvailable()) {
                    NetworkUtils.showNetworkError(getRouter());
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(List<WeeklyPsychologyTitle> entry) {
                if (isActivityDestroyed()) {
                    return;
                }

                WeeklyPsychologyTitle weekly = entry.get(0);
                if (NullChecks.isNull(weekly)) {
                    return;
                }
                view.setWeeklyPsychologyTitle(weekly.title);
            }
        });
    }

    /**
     * Flag must be set before the icon and love steps read it. The weekly and daily loads run
     * every time, the love load only when its conditions pass.
     */
    public void refresh() {
        User user = LegacyPreferenceMigrator.getStoredObject(getContext(), User.class);
        Theme theme = ThemeHelper.getTheme();
        view.setTheme(theme);
        updateHasBirthday(user);
        updateRulerIcons(theme, user);
        updateLoveIcons(theme, user);
        loadWeeklyPsychology();
        loadDailyPsychology();
        loadLoveAffinity(user);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each request is checked because loveRequest may never have been created.
        if (NullChecks.isNotNull(weeklyRequest)) {
            weeklyRequest.cancel();
        }
        if (NullChecks.isNotNull(dailyRequest)) {
            dailyRequest.cancel();
        }
        if (NullChecks.isNotNull(loveRequest)) {
            loveRequest.cancel();
        }
    }

    @Override
    public void attachView(HoroscopeView view) {
        super.attachView(view);
        // The requests must exist before refresh executes them; re-attaching replaces them with
        // new ones.
        createWeeklyRequest();
        createDailyRequest();
        bindViewListeners();
        refresh();
    }

}
