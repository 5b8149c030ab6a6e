/*
 * Tailor-made status text that MainActivity toasts once and then removes from sticky storage.
 */
package us.obvetra.app.core.event;

public class TailorMadeStatusEvent {
    public final String text;

    public TailorMadeStatusEvent(String text) {
        this.text = text;
    }
}
