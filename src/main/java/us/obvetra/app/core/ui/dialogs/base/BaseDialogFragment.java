/*
 * Base for dialogs built from a given layout. It registers on the default bus from start to stop
 * and logs events that had no subscriber, which also gives every subclass the subscriber method
 * that register requires.
 */
package us.obvetra.app.core.ui.dialogs.base;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public abstract class BaseDialogFragment extends DialogFragment {

    public BaseDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onEventBus(NoSubscriberEvent event) {
        Timber.w("No subscriber for %s", event.originalEvent);
    }
}
