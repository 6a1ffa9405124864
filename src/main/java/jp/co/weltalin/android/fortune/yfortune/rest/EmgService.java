/*
 * Declares an RxJava Retrofit call that fetches emergency.txt with a date query parameter.
 */
package jp.co.weltalin.android.fortune.yfortune.rest;

import app.fortune.EmergencyResponse;
import retrofit2.http.GET;
import io.reactivex.Observable;
import retrofit2.http.Query;

public interface EmgService {
    @GET("emergency.txt")
    Observable<EmergencyResponse> emergency(@Query("date") String date);
}
