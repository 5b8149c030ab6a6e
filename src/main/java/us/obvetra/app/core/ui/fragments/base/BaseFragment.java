/*
 * Base for pages: it registers on the default bus from start to stop and offers helpers that set a
 * label or toggle a view by id. Registering in onStart means sticky events arrive after the view
 * exists, so requireView in the helpers succeeds.
 */
package us.obvetra.app.core.ui.fragments.base;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

import us.obvetra.app.R;

public abstract class BaseFragment extends Fragment {

    /**
     * Pages without a constructor of their own use this shared page layout.
     */
    public BaseFragment() {
        this(R.layout.fragment_page);
    }

    public BaseFragment(int contentLayoutId) {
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

    protected void setText(int id, CharSequence text) {
        ((TextView) requireView().findViewById(id)).setText(text);
    }

    /**
     * true makes the view VISIBLE and false makes it GONE, so a hidden view takes up no space.
     */
    protected void show(int id, boolean shown) {
        requireView().findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
