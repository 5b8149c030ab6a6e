/*
 * Start date of the fitness data being sent, shown in the status labels.
 */
package us.obvetra.app.core.event.fitness;

import java.util.Date;

public class SendFitnessDataEvent {
    public final Date date;

    public SendFitnessDataEvent(Date date) {
        this.date = date;
    }
}
