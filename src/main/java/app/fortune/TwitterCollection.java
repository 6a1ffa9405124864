/*
 * Gson model of a timeline collection response. The response part holds the timeline ID, the
 * paging position and entries that carry only tweet IDs. The objects part holds full tweets and
 * users in maps keyed by ID.
 */
package app.fortune;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class TwitterCollection {
    @SerializedName("response")
    public TimelineResponse response;

    @SerializedName("objects")
    public ObjectMaps objects;

    public static final class TimelineResponse {
        @SerializedName("timeline_id")
        public String timelineId;

        @SerializedName("position")
        public TimelinePosition position;

        @SerializedName("timeline")
        public List<TimelineEntry> timeline;

        /**
         * Min and max position bounds of the timeline, kept as boxed Longs so that missing values
         * stay null instead of becoming zero.
         */
        public static final class TimelinePosition {
            @SerializedName("max_position")
            public Long maxPosition;

            @SerializedName("min_position")
            public Long minPosition;
        }
    }

    /**
     * A single timeline item; only its tweet reference is mapped, and Gson skips any other JSON
     * fields.
     */
    public static class TimelineEntry {
        @SerializedName("tweet")
        public TweetRef tweet;

        public static final class TweetRef {
            @SerializedName("id")
            public Long tweetId;
        }
    }

    public static final class ObjectMaps {
        @SerializedName("tweets")
        public Map<Long, app.fortune.Tweet> tweets;

        @SerializedName("users")
        public Map<Long, app.fortune.TwitterUser> users;
    }
}
