/*
 * Failure text, shown as a toast and written into the fitness status labels.
 */
package us.obvetra.app.core.event.fitness;

public class FitnessDataFailureEvent {
    public final String message;

    public FitnessDataFailureEvent(String message) {
        this.message = message;
    }
}
