/*
 * Fetches today's twelve-sign ranking through a cached API service and shows it, sorted, in the
 * ranking fragment. loadAstroRanking runs the request on the io scheduler and delivers on the main
 * thread. Results go to a MapCallbackAdapter built on this loader, and errors go to a
 * ThrowableConsumer. parseResponse turns each non-numeric map value into an Asterism, sorts them
 * by rank number and passes the list to the fragment.
 */
package app.fortune;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.fortune.yfortune.astro12.AstroRankingResultFragment;
import jp.co.weltalin.android.fortune.yfortune.model.Asterism;

import org.threeten.bp.LocalDate;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AstroRankingLoader extends BaseRequestPresenter {

    private final String tag = AstroRankingLoader.class.getSimpleName();
    private AstroRankingResultFragment fragment;

    public AstroRankingLoader(AstroRankingResultFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Every value that is not an integer must be a JsonElement holding a JSON object, or the cast
     * or getAsJsonObject throws. An empty map still reaches the fragment, as an empty list.
     */
    void parseResponse(Map<String, Object> map) throws Exception {

        List<Asterism> rankings = new ArrayList<>();

        for (Map.Entry<String, Object> entry : map.entrySet()) {


            Gson gson = new Gson();


            // Numeric values are skipped; only JSON objects carry an "Asterism" entry.
            if (!isInteger(entry.getValue())) {
                JsonElement jsonElement = (JsonElement) entry.getValue();
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                rankings.add(gson.fromJson(jsonObject.get("Asterism"), Asterism.class));
            }

        }

        // The order of the map entries does not matter, because the sort puts the lowest rank
        // number first.
        Collections.sort(rankings, new RankingComparator());
        fragment.showRanking(rankings);
    }

    public void loadAstroRanking() {
        // Today's date goes out as yyyyMMdd, and the other three arguments are fixed.
        ApiServiceFactory.createCacheService(fragment.getContext(), tag).get12Astro(0, 1, DateUtils.formatDate(LocalDate.now(), "yyyyMMdd"), 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MapCallbackAdapter(this), new ThrowableConsumer());
    }

    /**
     * Parses the value's string form, so "3" gives true and a JSON object's text gives false. The
     * valueOf result is never null, so any successful parse returns true. A null value throws
     * NullPointerException, which is not caught here.
     */
    static Boolean isInteger(Object value) {
        try {
            return Integer.valueOf(value.toString()) != null;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    static void printError(Throwable e) throws Exception {
        e.printStackTrace();
    }

    static class RankingComparator implements Comparator<Asterism> {


        @Override
        public int compare(Asterism o1, Asterism o2) {
            return compareRanking(o1, o2);
        }

        /**
         * Both rank strings must parse as ints, or NumberFormatException escapes the sort. For
         * example, "2" against "10" compares 2 with 10 and returns -1, where a string comparison
         * would put "10" first.
         */
        public int compareRanking(Asterism a1, Asterism a2) {
            int rank1 = Integer.parseInt(a1.getRankingNumber());
            int rank2 = Integer.parseInt(a2.getRankingNumber());
            // Returns only -1, 0 or 1 rather than rank1 - rank2.
            if (rank1 == rank2) {
                return 0;
            } else if (rank1 > rank2) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
