package app.fortune;

/**
 * Gives back the current ConfigHolder.
 */
public interface ConfigSource {
    ConfigHolder getConfig();
}
