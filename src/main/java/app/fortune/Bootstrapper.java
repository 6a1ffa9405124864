package app.fortune;

import android.content.Context;

import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * Start-up step that AppApplication runs before the other services: readies the time-zone rules
 * that the date code (threetenbp) reads, so the first screen doesn't load them on its own.
 */
final class Bootstrapper {

    private Bootstrapper() {
    }

    static void init(Context context) {
        // Called only to load the zone rules; the returned set is discarded.
        ZoneRulesProvider.getAvailableZoneIds();
    }
}
