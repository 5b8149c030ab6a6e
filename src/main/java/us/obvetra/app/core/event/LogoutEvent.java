/*
 * Carries no data; on receipt a started activity clears the stored token and finishes.
 */
package us.obvetra.app.core.event;

public class LogoutEvent {
}
