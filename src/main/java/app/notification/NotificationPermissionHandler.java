package app.notification;

/**
 * Told once the notification-permission request has an answer, whatever it is.
 */
public interface NotificationPermissionHandler {
    void onPermissionResult();
}
