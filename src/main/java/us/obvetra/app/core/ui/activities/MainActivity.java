/*
 * Hosts five pages in one container and switches between them from a bottom radio group, an event,
 * or a fitness-account request. Every page swap goes through the group's change listener. The
 * listener maps the checked button's position to the same position in PAGES, so the buttons and
 * the list must stay in the same order. Sticky message events are toasted and then removed, so
 * each shows once. The fitness account page is pushed onto the back stack, so Back returns to the
 * page below it.
 */
package us.obvetra.app.core.ui.activities;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.obvetra.app.R;
import us.obvetra.app.core.event.LiveEventNotificationEvent;
import us.obvetra.app.core.event.SelectPageBottomNavigation;
import us.obvetra.app.core.event.TailorMadeStatusEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.OpenFitnessAccountFragmentEvent;
import us.obvetra.app.core.ui.activities.base.BaseActivity;
import us.obvetra.app.feed.ui.fragments.FeedFragment;
import us.obvetra.app.homeNew.ui.fragment.HomeNewFragment;
import us.obvetra.app.profile.ui.fragments.FitnessAccountFragment;
import us.obvetra.app.profile.ui.fragments.ProfileFragment;
import us.obvetra.app.programNew.ui.fragment.ProgramNewFragment;
import us.obvetra.app.progress.ui.fragments.ProgressFragment;

public class MainActivity extends BaseActivity {
    /**
     * Position 2 is FeedFragment and position 4 is ProfileFragment, matching the buttons' order.
     */
    private static final List<Class<? extends Fragment>> PAGES = Arrays.asList(HomeNewFragment.class,
            ProgramNewFragment.class, FeedFragment.class, ProgressFragment.class, ProfileFragment.class);

    private RadioGroup bottomNavigation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Finds the checked button's position and replaces the container with a new page of that
        // class; these swaps are not added to the back stack.
        bottomNavigation.setOnCheckedChangeListener((group, checkedId) -> getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PAGES.get(group.indexOfChild(group.findViewById(checkedId))), null)
                .commit());
        // On recreation the fragment manager restores the shown page, so the first tab is checked
        // only on a fresh start.
        if (savedInstanceState == null)
            selectPage(0);
    }

    private void selectPage(int index) {
        // An index outside the group's children makes getChildAt return null and this throws.
        // Checking the button that is already checked fires no change, so the page stays as it is.
        bottomNavigation.check(bottomNavigation.getChildAt(index).getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLiveEventNotification(LiveEventNotificationEvent event) {
        toast(event.text);
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPageBottomNavigation(SelectPageBottomNavigation event) {
        selectPage(event.index);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenFitnessAccountEvent(OpenFitnessAccountFragmentEvent event) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, FitnessAccountFragment.class, null)
                .addToBackStack(null)
                .commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFitnessDataFailureEvent(FitnessDataFailureEvent event) {
        toast(event.message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTailorMadeStatusNotification(TailorMadeStatusEvent event) {
        toast(event.text);
        EventBus.getDefault().removeStickyEvent(event);
    }
}
