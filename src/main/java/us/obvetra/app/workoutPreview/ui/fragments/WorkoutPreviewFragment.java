/*
 * Workout preview page with its own layout. Each exercise event, delivered only while the page is
 * started, writes the name and the description into one label on two lines.
 */
package us.obvetra.app.workoutPreview.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.R;
import us.obvetra.app.core.event.WorkoutPreviewExerciseDetailsEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class WorkoutPreviewFragment extends BaseFragment {

    public WorkoutPreviewFragment() {
        super(R.layout.fragment_workout_preview);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkoutPreviewExerciseDetailsEvent(WorkoutPreviewExerciseDetailsEvent event) {
        setText(R.id.exercise, event.name + "\n" + event.description);
    }
}
