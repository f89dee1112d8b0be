/*
 * Six location-prompt callbacks; only onPermissionResult carries data, a boolean for the grant.
 */
package weather.location.dialog;

public interface LocationActionListener {
    void onAllow();

    void onDeny();

    void onPermissionResult(boolean granted);

    void onDismiss();

    void onRetry();

    void onCancel();
}
