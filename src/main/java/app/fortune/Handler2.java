package app.fortune;

/**
 * Interface with paired start and stop notifications that take no arguments.
 */
public interface Handler2 {

    void onStart();

    void onStop();
}
