/*
 * Live-event text that MainActivity toasts once and then removes from sticky storage.
 */
package us.obvetra.app.core.event;

public class LiveEventNotificationEvent {
    public final String text;

    public LiveEventNotificationEvent(String text) {
        this.text = text;
    }
}
