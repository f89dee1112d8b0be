package exitdialog;

/**
 * Told when the user leaves through the exit dialog (AppUtils.showExitDialog), or at once when
 * that dialog has nothing to show.
 */
public interface ExitCallback {
    void onExit();
}
