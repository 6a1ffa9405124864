// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterCore (twitter-core 3.x is not served
// by Maven Central): the core kit handed to Fabric's start, holding the app's auth config.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private final TwitterAuthConfig authConfig;

    public TwitterCore(TwitterAuthConfig authConfig) {
        this.authConfig = authConfig;
    }
}
