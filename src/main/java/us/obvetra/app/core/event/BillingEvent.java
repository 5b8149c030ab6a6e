/*
 * Billing message that any started activity shows as a long toast.
 */
package us.obvetra.app.core.event;

public class BillingEvent {
    public final String message;

    public BillingEvent(String message) {
        this.message = message;
    }
}
