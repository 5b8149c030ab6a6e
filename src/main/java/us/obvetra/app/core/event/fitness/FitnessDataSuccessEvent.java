/*
 * Carries no data; on receipt the fitness status labels switch to the synced text.
 */
package us.obvetra.app.core.event.fitness;

public class FitnessDataSuccessEvent {
}
