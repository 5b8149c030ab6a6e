/*
 * Gives EventBus a prebuilt table of subscriber methods, keyed by subscriber class, so registering
 * those classes needs no reflective scan for annotated methods. The static block fills one map
 * once, at class load, through putIndex. MainApplication.onCreate passes an instance to the
 * EventBus builder, and EventBus then calls getSubscriberInfo for each class it registers. Each
 * entry names the handler method, its event type and thread mode, and sometimes a priority and
 * sticky flag. A class absent from the map gets null, and EventBus falls back to reflection for
 * that class.
 */
package us.obvetra.app;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.NoSubscriberEvent;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import us.obvetra.app.core.event.ActiveProgramChangedEvent;
import us.obvetra.app.core.event.BillingEvent;
import us.obvetra.app.core.event.ChatEvent;
import us.obvetra.app.core.event.LiveEventNotificationEvent;
import us.obvetra.app.core.event.LogoutEvent;
import us.obvetra.app.core.event.NewNotificationEvent;
import us.obvetra.app.core.event.SelectPageBottomNavigation;
import us.obvetra.app.core.event.TailorMadeStatusEvent;
import us.obvetra.app.core.event.WorkoutPreviewExerciseDetailsEvent;
import us.obvetra.app.core.event.fitness.FitnessDataFailureEvent;
import us.obvetra.app.core.event.fitness.FitnessDataSuccessEvent;
import us.obvetra.app.core.event.fitness.OpenFitnessAccountFragmentEvent;
import us.obvetra.app.core.event.fitness.SendFitnessDataEvent;
import us.obvetra.app.core.event.fitness.SyncTodayFitnessDataEvent;
import us.obvetra.app.core.event.network.ServiceUnavailableEvent;
import us.obvetra.app.core.event.settings.RadioButtonDataEvent;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Written only during static initialization and only read afterwards, from whichever thread
     * calls register.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The three extra arguments on the first handler are thread mode, priority and sticky.
        // MAIN delivers on the Android main thread. Sticky true means registering also hands over
        // the last SendFitnessDataEvent posted as sticky, so the fragment sees it even when it was
        // posted before the fragment registered.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.profile.ui.fragments.FitnessAccountFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendFitnessDataEvent", SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onFitnessDataSuccessEvent", FitnessDataSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFitnessDataFailureEvent", FitnessDataFailureEvent.class, ThreadMode.MAIN),
        }));

        // All three handlers here are sticky, so the latest notification, chat and active-program
        // events are replayed each time this fragment registers.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.programNew.ui.fragment.ProgramNewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onActiveProgramChangedEvent", ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.homeNew.ui.fragment.HomeNewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendFitnessDataEvent", SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onFitnessDataSuccessEvent", FitnessDataSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onActiveProgramChangedEvent", ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Mixes sticky handlers (live event and tailor-made status) with non-sticky ones; only the
        // sticky ones receive events posted before MainActivity registered.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.core.ui.activities.MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLiveEventNotification", LiveEventNotificationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onSelectPageBottomNavigation", SelectPageBottomNavigation.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOpenFitnessAccountEvent", OpenFitnessAccountFragmentEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFitnessDataFailureEvent", FitnessDataFailureEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTailorMadeStatusNotification", TailorMadeStatusEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.chat.ui.fragments.ChatMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.profile.ui.dialogs.EditOptionPickerDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onGetDataEvent", RadioButtonDataEvent.class, ThreadMode.MAIN),
        }));

        // onEventBus gives no thread mode, so EventBus's default POSTING runs it on the posting
        // thread. EventBus posts NoSubscriberEvent when a posted event finds no subscriber, so
        // this handler receives those undelivered events.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.core.ui.activities.base.BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class),
            new SubscriberMethodInfo("onSyncTodayFitnessDataEvent", SyncTodayFitnessDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onServiceUnavailableEvent", ServiceUnavailableEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onLogoutEvent", LogoutEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBillingErrorEvent", BillingEvent.class, ThreadMode.MAIN),
        }));

        // Same NoSubscriberEvent handler as BaseActivity, with the same posting-thread delivery.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.core.ui.fragments.base.BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.core.ui.dialogs.base.BaseDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", NoSubscriberEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.chat.ui.fragments.CoachChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Non-sticky and MAIN, so exercise-detail events reach this fragment on the main thread
        // only while it is registered.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.workoutPreview.ui.fragments.WorkoutPreviewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWorkoutPreviewExerciseDetailsEvent", WorkoutPreviewExerciseDetailsEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.feed.ui.fragments.FeedFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.notifications.ui.fragments.NotificationsListFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(us.obvetra.app.progress.ui.fragments.ProgressFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
        }));

        // Combines the fitness handlers of FitnessAccountFragment with the sticky chat,
        // notification and active-program handlers, so one registration covers all six event
        // types.
        putIndex(new SimpleSubscriberInfo(us.obvetra.app.profile.ui.fragments.ProfileFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onSendFitnessDataEvent", SendFitnessDataEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onFitnessDataSuccessEvent", FitnessDataSuccessEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFitnessDataFailureEvent", FitnessDataFailureEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onChatEvent", ChatEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onNewNotificationEvent", NewNotificationEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onActiveProgramChangedEvent", ActiveProgramChangedEvent.class, ThreadMode.MAIN, 0, true),
        }));

    }

    /**
     * Keyed by info.getSubscriberClass(). A second entry with the same key replaces the first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Names listed above must match methods declared on that class whose single parameter is
        // exactly the listed event type, or EventBus throws an EventBusException when it resolves
        // them during register.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
