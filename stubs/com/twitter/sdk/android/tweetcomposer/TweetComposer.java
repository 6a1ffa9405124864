// Stand-in for Twitter Kit's com.twitter.sdk.android.tweetcomposer.TweetComposer (tweet-composer 3.x
// is not served by Maven Central). Builder.show() starts the intent a tweet is composed in, as the kit
// does: ACTION_SEND with the text and image to the Twitter app when it is installed, otherwise the
// web composer https://twitter.com/intent/tweet?text=... (which cannot carry an image).
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class TweetComposer {
    static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    static final String WEB_INTENT = "https://twitter.com/intent/tweet?text=%s";

    public TweetComposer() {
    }

    public static class Builder {
        private final Context context;
        private String text;
        private Uri imageUri;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder image(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        public void show() {
            Intent intent = createTwitterIntent();
            if (intent == null) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(WEB_INTENT,
                        Uri.encode(text == null ? "" : text))));
            }
            context.startActivity(intent);
        }

        private Intent createTwitterIntent() {
            Intent intent = new Intent(Intent.ACTION_SEND);
            if (text != null) {
                intent.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (imageUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setType("text/plain");
            }
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : activities) {
                if (info.activityInfo.packageName.startsWith(TWITTER_PACKAGE_NAME)) {
                    intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    return intent;
                }
            }
            return null;
        }
    }
}
