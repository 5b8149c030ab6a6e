/*
 * Page with the default layout. Its messages badge shows when the latest chat event, sticky or
 * live, says there are unread messages.
 */
package us.obvetra.app.chat.ui.fragments;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.R;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.ui.fragments.base.BaseFragment;

public class CoachChatFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onChatEvent(ChatEvent event) {
        show(R.id.messages_badge, event.unread);
    }
}
