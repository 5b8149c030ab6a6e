/*
 * Profile page that brings the fitness status, both badges and the program name together in one
 * layout. The send, chat, notification and program events are sticky, so each restores its view at
 * start. Success and failure are not sticky, so they overwrite the status only while the page is
 * started.
 */
package us.obvetra.app.profile.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.R;
import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class ProfileFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onSendFitnessDataEvent(SendFitnessDataEvent event) {
        setText(R.id.fitness_status, getString(R.string.sending_since, event.date));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataSuccessEvent(FitnessDataSuccessEvent event) {
        setText(R.id.fitness_status, getString(R.string.fitness_synced));
    }

    /**
     * Failure text replaces the status and later success text replaces it in turn, so the last of
     * these events wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataFailureEvent(FitnessDataFailureEvent event) {
        setText(R.id.fitness_status, event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatEvent(ChatEvent event) {
        show(R.id.messages_badge, event.unread);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        show(R.id.notifications_badge, event.unread);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onActiveProgramChangedEvent(ActiveProgramChangedEvent event) {
        setText(R.id.program_name, event.name);
    }
}
