/*
 * Holds a Config model in one final public field, stored as passed.
 */
package app.fortune;

import jp.co.weltalin.android.fortune.yfortune.model.Config;

public class ConfigHolder {
    public final Config config;

    public ConfigHolder(Config config) {
        this.config = config;
    }
}
