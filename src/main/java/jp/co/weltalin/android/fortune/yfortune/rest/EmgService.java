package jp.co.weltalin.android.fortune.yfortune.rest;

import app.fortune.EmergencyResponse;
import app.fortune.Get;
import app.fortune.Observable2;
import app.fortune.Query;

/**
 * Same emergency.txt file as ImageClient, exposed here as an observable stream.
 */
public interface EmgService {
    @Get("emergency.txt")
    Observable2<EmergencyResponse> emergency(@Query("date") String date);
}
