/*
 * Supplies Retrofit's Gson converter. It maps camelCase Java fields to snake_case JSON keys, so
 * totalPoint matches total_point, and it parses dates in the yyyy-MM-dd'T'HH:mm:ssZ form with a
 * numeric zone offset.
 */
package app.fortune;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GsonFactory {

    private static Gson createGson(String dateFormat) {
        return new GsonBuilder()
                .setDateFormat(dateFormat)
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();
    }

    public static GsonConverterFactory createConverter() {
        Gson gson = GsonFactory.createGson("yyyy-MM-dd'T'HH:mm:ssZ");
        return GsonConverterFactory.create(gson);
    }

}
