/*
 * Returns the Theme from the stored Config, read through LegacyPreferenceMigrator's JSON store, or
 * null when no Config is stored or it has no theme header.
 */
package app.fortune;

import android.content.Context;

import jp.co.weltalin.android.fortune.yfortune.model.Config;
import jp.co.weltalin.android.fortune.yfortune.model.Theme;

/**
 * アプリテーマ
 */
public final class ThemeHelper {
    public static Theme getTheme() {
        Config config = getConfig();
        if (NullChecks.isNull(config) || NullChecks.isNull(config.getThemeHeader())) {
            return null;
        }
        return config.getTheme();
    }

    private static Context getAppContext() {
        return BaseApplication.getInstance().getApplicationContext();
    }

    private static Config getConfig() {
        // Nothing is cached; each call parses the Config again from preferences.
        return LegacyPreferenceMigrator.getStoredObject(getAppContext(), Config.class);
    }
}
