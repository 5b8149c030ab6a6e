package us.obvetra.app.workoutViewSelect.util;

public enum WorkoutView {
    UNDEFINED;

    public String i() {
        return name();
    }
}
