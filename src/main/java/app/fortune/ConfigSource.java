package app.fortune;

/**
 * Gives back the current ConfigResult.
 */
public interface ConfigSource {
    ConfigResult getConfig();
}
