/*
 * Carries no data; any started activity shows the service-unavailable toast.
 */
package us.obvetra.app.core.event.network;

public class ServiceUnavailableEvent {
}
