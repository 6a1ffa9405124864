// Stand-in for Fabric's start (io.fabric.sdk.android.Fabric.with(Context, Kit...)), which the code
// calls SocialKitInitializer; Fabric is not served by Maven Central. It keeps the started kits, as
// Fabric's singleton does; the Twitter Kit stand-ins need nothing more to run. getInstance().log
// stands in for Fabric.getLogger().e(tag, message, error), which writes to the Android log.
package app.fortune;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SocialKitInitializer {
    private static final SocialKitInitializer INSTANCE = new SocialKitInitializer();
    private static List<Object> kits = Collections.emptyList();

    public static SocialKitInitializer getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void initialize(Context context, Object... kits) {
        // Later calls replace the kits here, while Fabric keeps the first call's kits.
        SocialKitInitializer.kits = Arrays.asList(kits);
    }
}
