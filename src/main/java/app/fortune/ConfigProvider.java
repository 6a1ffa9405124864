package app.fortune;

/**
 * Loads a ConfigResult.
 */
public interface ConfigProvider {
    ConfigResult loadConfig();
}
