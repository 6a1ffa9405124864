/*
 * Holds immutable settings for event scribing, such as the enabled flag, app identity, credentials
 * and queue limits. Every field is set once in the constructor with no validation.
 */
package app.fortune;

public class ScribeConfig {

    public final boolean enabled;
    public final String name;
    public final String version;
    public final String appId;
    public final String apiKey;
    public final String apiSecret;
    public final int queueSize;
    /**
     * ScribeEventQueue reads this value as its flush threshold.
     */
    public final int flushSize;

    public ScribeConfig(boolean enabled,
                        String name,
                        String version,
                        String appId,
                        String apiKey,
                        String apiSecret,
                        int queueSize,
                        int flushSize) {
        this.enabled = enabled;
        this.name = name;
        this.version = version;
        this.appId = appId;
        this.apiKey = apiKey;
        this.apiSecret = apiSecret;
        this.queueSize = queueSize;
        this.flushSize = flushSize;
    }
}
