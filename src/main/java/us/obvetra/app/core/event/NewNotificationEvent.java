/*
 * Notification unread flag; true shows the notification badges, false hides them.
 */
package us.obvetra.app.core.event;

public class NewNotificationEvent {
    public final boolean unread;

    public NewNotificationEvent(boolean unread) {
        this.unread = unread;
    }
}
