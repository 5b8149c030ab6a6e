/*
 * Exercise name and description, which the workout preview shows as two lines of one label.
 */
package us.obvetra.app.core.event;

public class WorkoutPreviewExerciseDetailsEvent {
    public final String name;
    public final String description;

    public WorkoutPreviewExerciseDetailsEvent(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
