/*
 * First page; it shows the fitness status and the active program name. At each start the sticky
 * send event sets the status to the sending text, and a success event replaces that with the
 * synced text. The program name follows the latest program change.
 */
package us.obvetra.app.homeNew.ui.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.R;
import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class HomeNewFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSendFitnessDataEvent(SendFitnessDataEvent event) {
        setText(R.id.fitness_status, getString(R.string.sending_since, event.date));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataSuccessEvent(FitnessDataSuccessEvent event) {
        setText(R.id.fitness_status, getString(R.string.fitness_synced));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActiveProgramChangedEvent(ActiveProgramChangedEvent event) {
        setText(R.id.program_name, event.name);
    }
}
