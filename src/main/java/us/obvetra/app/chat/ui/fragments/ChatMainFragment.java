/*
 * Chat main screen with its own layout. Its notifications badge follows the latest
 * unread-notification flag, including a sticky flag that was posted before the fragment started.
 */
package us.obvetra.app.chat.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.R;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class ChatMainFragment extends BaseFragment {

    public ChatMainFragment() {
        super(R.layout.fragment_chat_main);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNewNotificationEvent(NewNotificationEvent event) {
        show(R.id.notifications_badge, event.unread);
    }
}
