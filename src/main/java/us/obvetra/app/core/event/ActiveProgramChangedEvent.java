/*
 * Carries the newly active program's name, which pages write into their program label.
 */
package us.obvetra.app.core.event;

public class ActiveProgramChangedEvent {
    public final String name;

    public ActiveProgramChangedEvent(String name) {
        this.name = name;
    }
}
