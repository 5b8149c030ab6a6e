/*
 * Chat unread flag; true shows the messages badges, false hides them.
 */
package us.obvetra.app.core.event;

public class ChatEvent {
    public final boolean unread;

    public ChatEvent(boolean unread) {
        this.unread = unread;
    }
}
