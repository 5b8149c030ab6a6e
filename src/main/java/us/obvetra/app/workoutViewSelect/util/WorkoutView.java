/*
 * Single UNDEFINED mode whose value is its name, the string UNDEFINED.
 */
package us.obvetra.app.workoutViewSelect.util;

public enum WorkoutView {
    UNDEFINED;

    public String getValue() {
        return name();
    }
}
