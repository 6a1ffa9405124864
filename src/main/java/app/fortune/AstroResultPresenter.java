/*
 * Loads asterism data for one zodiac sign and a paged timeline, optionally paired with ads, and
 * pushes the results to an AstroResultFragment. Each request runs on the io scheduler and delivers
 * on the main thread. Success and failure pass through small consumer classes (MapResultConsumer,
 * ErrorConsumer, FailureConsumer, AdErrorConsumer) that call back into this presenter. dayOffset
 * is the paging state shared by both timeline loads: each successful page adds 7, so the next
 * request asks for a date seven days earlier.
 */
package app.fortune;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroResultFragment;
import jp.co.weltalin.android.fortune.yfortune.enums.Gender;
import jp.co.weltalin.android.fortune.yfortune.enums.ZodiacSign;
import jp.co.weltalin.android.fortune.yfortune.model.Ad12Astro;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;
import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Timeline;
import jp.co.weltalin.android.fortune.yfortune.model.User;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class AstroResultPresenter extends BaseRequestPresenter {

    AstroResultFragment fragment;
    private final String tag = AstroResultPresenter.class.getSimpleName();
    /**
     * Days subtracted from today for the timeline request date; it starts at 0, grows by 7 per
     * displayed page and is never reset here.
     */
    private int dayOffset;

    /**
     * Returns true when obj.toString() parses as an int, for example "42" gives true while "x" or
     * "3.5" give false; a null obj throws NullPointerException, which is not caught.
     */
    static Boolean isNumeric(Object obj) {
        try {
            // Integer.valueOf either returns a non-null value or throws, so this branch is the
            // only path that returns true.
            if (Integer.valueOf(obj.toString()) != null) {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    public AstroResultPresenter(AstroResultFragment fragment) {

        this.fragment = fragment;
        this.dayOffset = 0;
    }

    /**
     * Reached through FailureConsumer when a loadTimeline request fails; the null check keeps the
     * error from being reported when there is no fragment.
     */
    void onTimelineError(Throwable error) throws Exception {
        if (this.fragment != null) {
            this.fragment.showError();
            NoOpLogger.log(tag, error.getMessage());
        }
    }

    public void loadAstro(ZodiacSign sign) {

        // The result map goes through MapResultConsumer to parseAsterisms, and errors go through
        // ErrorConsumer to onAstroError.
        ApiServiceFactory
                .createCacheService(fragment.getContext(), tag)
                .get12Astro(sign.getId(), 2, "-30,30", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapResultConsumer(this), new ErrorConsumer(this));
    }

    public void loadTimeline() {

        // Both objects are dereferenced without a null check, so a User and a Config must already
        // be stored before this is called.
        User user = LegacyPreferenceMigrator.getStoredObject(fragment.getContext(), User.class);
        Config config = LegacyPreferenceMigrator.getStoredObject(fragment.getContext(), Config.class);

        ApiServiceFactory
                .createCacheService(fragment.getContext(), tag)
                .timeline(
                        user.getSelfZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getSelfZodiacSign().getId()),
                        user.getBirthday() == null ? "" : String.valueOf(user.getRuler().getId()),
                        user.getLoversZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getLoversZodiacSign().getId()),
                        user.getBirthday() == null ? "" : DateUtils.formatDate(user.getBirthday(), "yyyyMMdd"),
                        user.getGender().equals(Gender.UNKNOWN) ? "" : user.getGender().getParamsString(),
                        DateUtils.formatDate(LocalDate.now().minusDays(this.dayOffset), "yyyyMMdd"),
                        "7",
                        config.getThemeName(),
                        "android"
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTimelinePage,
                        new FailureConsumer(this)
                );
    }

    /**
     * Builds the pair that zip emits: the timeline list plus the astro ad taken from the ad
     * response.
     */
    TimelineAd combineTimelineAd(SearchPayload timelines, EntryResponse adRequest) throws Exception {

        return new TimelineAd(timelines.getTimelines(), adRequest.getEntry().getAds().getAstroAd());
    }

    public void loadTimelineWithAd() {

        User user = LegacyPreferenceMigrator.getStoredObject(fragment.getContext(), User.class);
        Config config = LegacyPreferenceMigrator.getStoredObject(fragment.getContext(), Config.class);

        // zip emits only after both the timeline and the ad request succeed; a failure in either
        // goes to AdErrorConsumer and dayOffset stays unchanged.
        Observable.zip(
                ApiServiceFactory
                        .createCacheService(fragment.getContext(), tag).timeline(
                                user.getSelfZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getSelfZodiacSign().getId()),
                                user.getBirthday() == null ? "" : String.valueOf(user.getRuler().getId()),
                                user.getLoversZodiacSign().equals(ZodiacSign.UNKNOWN) ? "" : String.valueOf(user.getLoversZodiacSign().getId()),
                                user.getBirthday() == null ? "" : DateUtils.formatDate(user.getBirthday(), "yyyyMMdd"),
                                user.getGender().equals(Gender.UNKNOWN) ? "" : user.getGender().getParamsString(),
                                DateUtils.formatDate(LocalDate.now().minusDays(this.dayOffset), "yyyyMMdd"),
                                "7",
                                config.getThemeName(),
                                "android"),
                ApiServiceFactory
                        .createCacheService(
                                this.fragment.getContext(), tag)
                        .adRequest("android"),
                this::combineTimelineAd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTimelineLoaded,
                        new AdErrorConsumer(this)
                );
    }

    void onAstroError(Throwable error) throws Exception {

        if (this.fragment != null) {
            this.fragment.showError();
            NoOpLogger.log(tag, error.getMessage());
        }
    }

    // numeric values are skipped; the others hold an "Asterism" object
    void parseAsterisms(Map results) throws Exception {

        List<Asterism> asterisms = new ArrayList<>();

        // The list follows the map's iteration order; a non-numeric value that is not a JsonObject
        // makes getAsJsonObject throw, and the exception reaches the subscriber.
        for (Object result : results.entrySet()) {
            Map.Entry entry = (Map.Entry) result;
            Gson gson = new Gson();
            if (!isNumeric(entry.getValue())) {
                JsonElement asterismElement = ((JsonElement) entry.getValue()).getAsJsonObject().get("Asterism");
                asterisms.add(
                        gson.fromJson(asterismElement, Asterism.class)
                );
            }
        }
        fragment.showAsterisms(asterisms);
    }

    void onTimelineLoaded(TimelineAd result) throws Exception {

        // dayOffset is advanced only after the page is displayed, so a failed request can be
        // retried for the same date.
        this.fragment.showTimelinesWithAds(result.timelines, result.ad.getTimelineAdList());
        this.fragment.showAd(result.ad.getRectangleAd());
        this.dayOffset += 7;
    }

    void onAdError(Throwable error) throws Exception {

        if (this.fragment != null) {
            this.fragment.showError();
            NoOpLogger.log(tag, error.getMessage());
        }
    }

    void onTimelinePage(SearchPayload result) throws Exception {

        fragment.showTimelines(result.getTimelines());
        // Uses the same paging step as onTimelineLoaded, so mixed calls to both loaders keep
        // moving back seven days per page.
        this.dayOffset += 7;
    }

    /**
     * Holds the timeline and ad pair so both arrive in onTimelineLoaded together.
     */
    class TimelineAd {

        List<Timeline> timelines;
        Ad12Astro ad;

        TimelineAd(List<Timeline> timelines, Ad12Astro ad) {

            this.timelines = timelines;
            this.ad = ad;
        }
    }
}
