package app.fortune;

/**
 * Loads a ConfigHolder.
 */
public interface ConfigProvider {
    ConfigHolder loadConfig();
}
