// Stand-in for Fabric's start (io.fabric.sdk.android.Fabric.with(Context, Kit...)), which the code
// calls SocialKitInitializer; Fabric is not served by Maven Central. It keeps the started kits, as
// Fabric's singleton does; the Twitter Kit stand-ins need nothing more to run.
package app.fortune;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SocialKitInitializer {
    private static List<Object> kits = Collections.emptyList();

    public static void initialize(Context context, Object... kits) {
        SocialKitInitializer.kits = Arrays.asList(kits);
    }
}
