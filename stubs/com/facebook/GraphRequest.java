// Stand-in for the Facebook SDK's com.facebook.GraphRequest (the Graph API cannot be reached). The
// requests go to an in-memory Graph service: executeAsync() records the post and answers on the main
// thread with the new object's id, or with the Graph API's error when there is no access token.
package com.facebook;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private static final List<GraphRequest> sentRequests = new ArrayList<>();

    private final AccessToken accessToken;
    private final String graphPath;
    private final JSONObject graphObject;
    private final Bundle parameters;
    private final Callback callback;

    private GraphRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, Bundle parameters,
                         Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.graphObject = graphObject;
        this.parameters = parameters;
        this.callback = callback;
    }

    public static GraphRequest newUploadPhotoRequest(AccessToken accessToken, String graphPath, Bitmap image,
                                                     String caption, Bundle params, Callback callback) {
        Bundle parameters = params != null ? new Bundle(params) : new Bundle();
        parameters.putParcelable("picture", image);
        if (caption != null && !caption.isEmpty()) {
            parameters.putString("caption", caption);
        }
        return new GraphRequest(accessToken, graphPath, null, parameters, callback);
    }

    public static GraphRequest newPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject,
                                              Callback callback) {
        return new GraphRequest(accessToken, graphPath, graphObject, new Bundle(), callback);
    }

    /** The requests the in-memory Graph service has accepted, oldest first. */
    public static List<GraphRequest> getSentRequests() {
        synchronized (sentRequests) {
            return Collections.unmodifiableList(new ArrayList<>(sentRequests));
        }
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public String getGraphPath() {
        return graphPath;
    }

    public JSONObject getGraphObject() {
        return graphObject;
    }

    public Bundle getParameters() {
        return parameters;
    }

    /**
     * The real SDK's executeAsync returns a GraphRequestAsyncTask and sends an HTTP request to the
     * Graph API; this stub returns nothing, builds the answer at once on the calling thread, and
     * posts only the callback to the main looper.
     */
    public void executeAsync() {
        final GraphResponse response = new GraphResponse(this, answer());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onCompleted(response);
                }
            }
        });
    }

    private JSONObject answer() {
        JSONObject json = new JSONObject();
        try {
            if (accessToken == null) {
                JSONObject error = new JSONObject();
                error.put("message", "An active access token must be used to query information about the current user.");
                error.put("type", "OAuthException");
                error.put("code", 2500);
                json.put("error", error);
                return json;
            }
            // Ids are 1-based positions in sentRequests, so the third accepted request gets "3",
            // not a Graph-assigned id.
            int id;
            synchronized (sentRequests) {
                sentRequests.add(this);
                id = sentRequests.size();
            }
            json.put("id", String.valueOf(id));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
