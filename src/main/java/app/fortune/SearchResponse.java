/*
 * Gson shape of a search result: the tweets under "statuses" and their metadata under
 * "search_metadata".
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchResponse {
    @SerializedName("statuses") public List<Tweet> statuses;
    @SerializedName("search_metadata") public SearchMetadata searchMetadata;

}
