/*
 * Collects the timeline query as strings through fluent setters, each returning this. On each
 * subscription of the Observable from createObservable, it runs one blocking search with those
 * strings plus the "android" platform. A null result becomes an error. Any list, an empty one
 * included, is emitted once and the stream completes.
 */
package app.fortune;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Builds and runs one timeline page request for the android device.
 */
public class RequestBuilder extends BaseLoader<List<TimelineItem>> {

    private final RecordSearch dataSource = new TimelineApiClient();
    /**
     * A field that was never set stays null and reaches search as null.
     */
    private String selfZodiac;
    private String ruler;
    private String loversZodiac;
    private String birthday;
    private String gender;
    private String days;
    private String theme;
    private String date;

    public RequestBuilder selfZodiac(String selfZodiac) {
        this.selfZodiac = selfZodiac;
        return this;
    }

    public RequestBuilder ruler(String ruler) {
        this.ruler = ruler;
        return this;
    }

    public RequestBuilder loversZodiac(String loversZodiac) {
        this.loversZodiac = loversZodiac;
        return this;
    }

    public RequestBuilder birthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public RequestBuilder gender(String gender) {
        this.gender = gender;
        return this;
    }

    public RequestBuilder days(String days) {
        this.days = days;
        return this;
    }

    public RequestBuilder theme(String theme) {
        this.theme = theme;
        return this;
    }

    public RequestBuilder date(String date) {
        this.date = date;
        return this;
    }

    @Override
    protected Observable<List<TimelineItem>> createObservable() {
        return Observable.create(new ObservableOnSubscribe<List<TimelineItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TimelineItem>> e) throws Exception {
                // Here date comes before days and theme, unlike the order of the fields, so any
                // new argument must follow the order of this call.
                List<TimelineItem> items = dataSource.search(selfZodiac, ruler, loversZodiac, birthday, gender, date, days, theme, "android");
                // Only null counts as an error, so unlike LoveAffinityRequest an empty list
                // reaches onNext as a normal result.
                if (NullChecks.isNull(items)) {
                    e.onError(new Exception());
                } else {
                    e.onNext(items);
                    e.onComplete();
                }
            }
        });
    }
}
