/*
 * Single-method callback for a dialog action that takes no arguments and returns nothing.
 */
package dialogs;

public interface DialogActionListener {
    void onAction();
}
