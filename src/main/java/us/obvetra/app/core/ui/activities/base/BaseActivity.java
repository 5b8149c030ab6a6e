/*
 * Base for activities that keeps each one on the default bus only between start and stop. It gives
 * every activity the shared responses: it logs events that nobody handled, toasts billing and
 * service errors, turns a sync request into a sticky send event, and clears the token on logout.
 */
package us.obvetra.app.core.ui.activities.base;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import us.obvetra.app.MainApplication;
import us.obvetra.app.R;
import us.obvetra.app.core.event.BillingEvent;
import us.obvetra.app.core.event.LogoutEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.event.fitness.SyncTodayFitnessDataEvent;
import us.obvetra.app.core.event.network.ServiceUnavailableEvent;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Each registered subscriber logs its own copy, so one unhandled event can produce several
     * warnings.
     */
    @Subscribe
    public void onEventBus(NoSubscriberEvent event) {
        Timber.w("No subscriber for %s", event.originalEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncTodayFitnessDataEvent(SyncTodayFitnessDataEvent event) {
        // The event is sticky, so pages that start later still receive the date.
        EventBus.getDefault().postSticky(new SendFitnessDataEvent(MainApplication.getSyncDate()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceUnavailableEvent(ServiceUnavailableEvent event) {
        toast(getString(R.string.service_unavailable));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // A new model has a null access token, so saving it clears the stored token.
        // finishAffinity then closes this activity and those below it in the task.
        MainApplication.saveOauthTokenModel(new OauthResponseModel());
        finishAffinity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBillingErrorEvent(BillingEvent event) {
        toast(event.message);
    }

    protected void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }
}
