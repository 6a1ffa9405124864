/*
 * Callback pair for a dialog's primary and secondary actions.
 */
package app.fortune;

public interface DialogActionListener {

    public void onPrimary();
    public void onSecondary();

}
