/*
 * Robolectric tests that start the real application and MainActivity, post events on the default
 * bus, and check toasts, labels, badges, page swaps and stored settings. Helpers wrap posting,
 * idling the main looper, reading the page in the container and finding views through the
 * activity. Each test relies on the teardown to reset the bus, the log trees and the process
 * observer, because those outlive the application object.
 */
package us.obvetra.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static us.obvetra.app.MainApplication.*;

import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.*;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import timber.log.Timber;

import us.obvetra.app.chat.ui.fragments.ChatMainFragment;
import us.obvetra.app.core.constants.BaseApiType;
import us.obvetra.app.core.event.*;
import us.obvetra.app.core.event.fitness.*;
import us.obvetra.app.core.event.network.ServiceUnavailableEvent;
import us.obvetra.app.core.event.settings.RadioButtonDataEvent;
import us.obvetra.app.core.ui.activities.MainActivity;
import us.obvetra.app.core.utils.ReleaseTree;
import us.obvetra.app.feed.ui.fragments.FeedFragment;
import us.obvetra.app.homeNew.ui.fragment.HomeNewFragment;
import us.obvetra.app.profile.api.models.response.fetchUser.FetchUserModel;
import us.obvetra.app.profile.ui.dialogs.EditOptionPickerDialog;
import us.obvetra.app.profile.ui.fragments.*;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;
import us.obvetra.app.welcome.api.models.TranslateModel;
import us.obvetra.app.welcome.api.models.application.ApplicationPinModel;
import us.obvetra.app.workoutPreview.ui.fragments.WorkoutPreviewFragment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void startProcessLifecycle() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // A fixed zone makes formatted clock times predictable, so a sync time of 08:30 UTC is
        // expected as 10:30.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+2"));
    }

    // Robolectric keeps statics from test to test while it makes a new MainApplication each time.
    @After
    public void tearDown() throws Exception {
        // controller is null when a test never launched the activity.
        if (controller != null)
            controller.pause().stop().destroy();
        // Drains main-looper tasks posted with short delays during shutdown, so they run before
        // the statics are reset.
        shadowOf(Looper.getMainLooper()).idleFor(701, TimeUnit.MILLISECONDS);
        // ProcessLifecycleOwner survives between tests, so the finished application has to stop
        // observing it. Otherwise the first test's count of one observer would grow.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(getInstance());
        // Clearing the private default instance by reflection gives the next test a fresh default
        // bus, with none of this test's sticky events or subscribers.
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
        // Removing the planted trees lets the next application's ReleaseTree be first in the
        // forest again.
        Timber.uprootAll();
    }

    private MainActivity launch() {
        // setup drives the activity through create, start and resume, so MainActivity is
        // registered and its first page is shown.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Idling lets commits and other work queued by the handlers finish before the caller checks
     * anything.
     */
    private static void post(Object event) {
        EventBus.getDefault().post(event);
        idle();
    }

    /**
     * There is no idle here: subscribers that are already registered get the event at once, and
     * later ones get it when they register.
     */
    private static void sticky(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment page() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void open(Fragment fragment) {
        // commitNow swaps the page synchronously, so its sticky subscribers run before this method
        // returns.
        launch().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }

    private String text(int id) {
        // Searches the whole activity view tree and reads the first view with this id.
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return controller.get().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static OauthResponseModel token() {
        // Gson's lenient parsing accepts the unquoted key and value, which gives an access token
        // of abc.
        return new Gson().fromJson("{access_token:abc}", OauthResponseModel.class);
    }

    @Test
    public void startPlantsTreeInstallsIndexedBusAndObservesProcess() {
        // Checks three start-up effects: ReleaseTree planted first, the default bus built with one
        // subscriber index, and one process lifecycle observer.
        assertTrue(Timber.forest().get(0) instanceof ReleaseTree);
        assertEquals("EventBus[indexCount=1, eventInheritance=true]", EventBus.getDefault().toString());
        assertEquals(1, ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount());
    }

    @Test
    public void savePinMakesItCurrentAndKeepsEarlierPins() {
        savePin(new ApplicationPinModel("1111"));
        savePin(new ApplicationPinModel("2222"));
        // The second pin becomes current while the first stays at position 0, so two pins are
        // stored.
        assertEquals("2222", getCurrentPinCode());
        assertEquals("1111", getClientPinModel().getPins().get(0).getPin());
        assertEquals(2, getClientPinModel().getPins().size());
    }

    @Test
    public void syncDateDefaultsToADayBackAndKeepsTheLastGoodDate() throws Exception {
        // Before any save the date is one day (86400000 ms) before now, within five seconds. The
        // parseable string is then kept, while the empty and unparseable strings leave it
        // unchanged.
        assertEquals(System.currentTimeMillis() - 86400000L, getSyncDate().getTime(), 5000);
        saveSyncDateFromString("2026-12-01T08:30:00Z");
        saveSyncDateFromString("");
        saveSyncDateFromString("yesterday");
        assertEquals(1796113800000L, getSyncDate().getTime());
    }

    @Test
    public void translateModelKeepsLineBreaks() {
        TranslateModel texts = new TranslateModel();
        texts.put("hi", "Hello\nthere");
        saveTranslateModel(texts);
        // Line breaks inside values survive the save and the reload.
        assertEquals("Hello\nthere", getTranslateModel().get("hi"));
    }

    @Test
    public void userModelWithEmptyWorkoutModeGetsUndefined() {
        String json = "{email:'a@x.us',firstName:Ann,lastName:Lee,unitsText:kg,preferredWorkoutMode:''}";
        saveUserModel(new Gson().fromJson(json, FetchUserModel.class));
        assertEquals("a@x.us Ann Lee kg", getUserEmail() + " " + getUserFirstName()
                + " " + getUserLastName() + " " + getUnitsText());
        // An empty workout mode is stored as UNDEFINED, the WorkoutView name, while the four text
        // fields come back unchanged.
        assertEquals("UNDEFINED", getUserModel().getPreferredWorkoutMode());
    }

    @Test
    public void applyApiTypeSetsTheBaseApi() {
        // Production is the default, and each apply call replaces the base address with the one
        // for that type.
        assertEquals("https://api.coachapp.example", getBaseApi());
        applyApiType(BaseApiType.DEVELOPMENT);
        assertEquals("https://dev-api.coachapp.example", getBaseApi());
        applyApiType(BaseApiType.PRODUCTION);
        assertEquals("https://api.coachapp.example", getBaseApi());
    }

    @Test
    public void flagsAndOauthTokenAreStored() {
        assertFalse(isHomePageRefresh());
        setHomePageRefresh(true);
        assertTrue(isHomePageRefresh());
        // A token model that was never saved has a null access token.
        assertNull(getOauthTokenModel().getAccessToken());
        saveOauthTokenModel(token());
        assertEquals("abc", getOauthTokenModel().getAccessToken());
        setChatNewMessagesState(true);
        setNewNotificationState(true);
        // Both unread flags are persisted under their own keys in this preferences file.
        SharedPreferences preferences = getContext().getSharedPreferences("user_shared_preferences", 0);
        assertTrue(preferences.getBoolean("chatNewMessagesState", false) && preferences.getBoolean("newNotificationState", false));
    }

    @Test
    public void startShowsHomeWithTheForegroundSync() {
        saveSyncDateFromString("2026-12-01T08:30:00Z");
        launch();
        // The home page comes first, and its status already shows the sending text when it starts.
        assertTrue(page() instanceof HomeNewFragment);
        assertEquals("Sending fitness data since 2026-12-01 10:30", text(R.id.fitness_status));
        // A plain post also reaches subscribers marked sticky.
        post(new ActiveProgramChangedEvent("Strength 101"));
        assertEquals("Strength 101", text(R.id.program_name));
    }

    @Test
    public void eventAndTapSelectPages() {
        MainActivity activity = launch();
        // Index 2 selects FeedFragment. The click on child 4 checks that button, and its listener
        // swaps in ProfileFragment once the looper idles.
        post(new SelectPageBottomNavigation(2));
        assertTrue(page() instanceof FeedFragment);
        ((RadioGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(4).performClick();
        idle();
        assertTrue(page() instanceof ProfileFragment);
    }

    @Test
    public void fitnessAccountOpensOverThePageAndBackReturns() {
        MainActivity activity = launch();
        post(new OpenFitnessAccountFragmentEvent());
        assertTrue(page() instanceof FitnessAccountFragment);
        // Back pops the fitness account transaction and restores the home page under it.
        activity.onBackPressed();
        idle();
        assertTrue(page() instanceof HomeNewFragment);
    }

    @Test
    public void logoutClearsTheTokenAndFinishes() {
        saveOauthTokenModel(token());
        MainActivity activity = launch();
        post(new LogoutEvent());
        // Logout saves the empty model, which clears the token, and finishAffinity marks the
        // activity as finishing.
        assertNull(getOauthTokenModel().getAccessToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageEventsShowTheirTextAndStickyOnesOnlyOnce() {
        sticky(new LiveEventNotificationEvent("Live at six"));
        launch();
        // The live event was stored before launch, so MainActivity receives it when it registers.
        // The tailor-made event reaches the running activity at once. Both handlers remove their
        // event, so neither would show again.
        assertEquals("Live at six", toast());
        sticky(new TailorMadeStatusEvent("Plan ready"));
        assertEquals("Plan ready", toast());
        assertTrue(EventBus.getDefault().getStickyEvent(LiveEventNotificationEvent.class) == null
                && EventBus.getDefault().getStickyEvent(TailorMadeStatusEvent.class) == null);
        // Non-sticky messages are toasted only because the activity is started and registered.
        post(new BillingEvent("Card declined"));
        assertEquals("Card declined", toast());
        post(new ServiceUnavailableEvent());
        assertEquals("Service unavailable", toast());
        post(new FitnessDataFailureEvent("Sync failed"));
        assertEquals("Sync failed", toast());
    }

    @Test
    public void unhandledEventIsLogged() {
        launch();
        // Nothing subscribes to String, so the bus posts NoSubscriberEvent. Its base handler warns
        // through Timber, and ReleaseTree passes the warning into the Android log.
        post("orphan");
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.WARN && log.msg.equals("No subscriber for orphan")));
    }

    @Test
    public void stickyUnreadEventsShowBadgesAndReadOnesHideThem() {
        sticky(new ChatEvent(true));
        sticky(new NewNotificationEvent(true));
        // Both flags are stored before the page starts, so the badges are shown as soon as it
        // registers.
        open(new ChatMainFragment());
        assertTrue(shown(R.id.notifications_badge) && shown(R.id.messages_badge));
        post(new ChatEvent(false));
        post(new NewNotificationEvent(false));
        // false hides each badge with GONE, which the helper counts as not shown.
        assertFalse(shown(R.id.notifications_badge) || shown(R.id.messages_badge));
    }

    @Test
    public void fitnessEventsChangeTheStatus() {
        launch();
        // Index 4 opens the profile page, whose status already shows the sending text when it
        // starts. Success and failure then each replace it.
        post(new SelectPageBottomNavigation(4));
        assertTrue(text(R.id.fitness_status).startsWith("Sending fitness data since "));
        post(new FitnessDataSuccessEvent());
        assertEquals("Fitness data synced", text(R.id.fitness_status));
        post(new FitnessDataFailureEvent("Sync failed"));
        assertEquals("Sync failed", text(R.id.fitness_status));
    }

    @Test
    public void workoutPreviewShowsTheExercise() {
        // The exercise event is not sticky, so it is posted only after the page is open.
        open(new WorkoutPreviewFragment());
        post(new WorkoutPreviewExerciseDetailsEvent("Squat", "Hips back"));
        assertEquals("Squat\nHips back", text(R.id.exercise));
    }

    @Test
    public void pickerFillsTheOptionsAndChecksTheSelectedOne() {
        EditOptionPickerDialog dialog = new EditOptionPickerDialog();
        // show commits asynchronously, so idling starts the dialog and registers it before the
        // non-sticky data arrives.
        dialog.show(launch().getSupportFragmentManager(), null);
        idle();
        post(new RadioButtonDataEvent(new String[] {"kg", "lb", "st"}, 1));
        RadioGroup options = dialog.requireView().findViewById(R.id.options);
        // Three labels give three buttons, and index 1 is the one checked.
        assertEquals(3, options.getChildCount());
        assertEquals(options.getChildAt(1).getId(), options.getCheckedRadioButtonId());
    }
}
