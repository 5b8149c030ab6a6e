/*
 * Keeps a process-wide handle to the Application so static helpers can reach a Context. Through
 * that handle it stores user, OAuth token, PIN, translation, sync-date and base-address data in
 * one private SharedPreferences file, either as Gson JSON or as primitives. Each save writes one
 * key with commit. Each getter reads its key back and, when the key is absent, returns a fresh
 * default object (or, for the sync date, yesterday) without writing that default. onCreate must
 * run before any helper, since every helper goes through the instance it sets. onCreate also
 * installs the default EventBus with MyEventBusIndex and observes the process lifecycle so that
 * each process ON_START posts SyncTodayFitnessDataEvent.
 */
package us.obvetra.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;

import dagger.hilt.android.HiltAndroidApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import us.obvetra.app.core.api.models.base.ClientPinModel;
import us.obvetra.app.core.constants.BaseApiType;
import us.obvetra.app.core.event.fitness.SyncTodayFitnessDataEvent;
import us.obvetra.app.core.utils.ReleaseTree;
import us.obvetra.app.profile.api.models.response.fetchUser.FetchUserModel;
import us.obvetra.app.signIn.api.models.response.signIn.OauthResponseModel;
import us.obvetra.app.welcome.api.models.TranslateModel;
import us.obvetra.app.welcome.api.models.application.ApplicationPinModel;
import us.obvetra.app.workoutViewSelect.util.WorkoutView;

@HiltAndroidApp(Application.class)
public class MainApplication extends Hilt_MainApplication implements LifecycleEventObserver {

    /**
     * Set only in onCreate and never cleared. Every static helper below reaches SharedPreferences
     * through getContext, which dereferences this field, so a call made before onCreate throws a
     * NullPointerException.
     */
    private static MainApplication instance;

    /**
     * Read-modify-write of the whole stored ClientPinModel: the pin becomes the current one and is
     * added to the model, then the full model is serialized back over the old value.
     */
    public static void savePin(ApplicationPinModel pin) {
        ClientPinModel clientPinModel = getClientPinModel();
        clientPinModel.setCurrentPin(pin);
        clientPinModel.addPin(pin);
        saveClientPinModel(clientPinModel);
    }

    public static void saveClientPinModel(ClientPinModel clientPinModel) {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        editor.putString("clientPinModel", gson.toJson(clientPinModel));
        // commit writes synchronously on the calling thread, so the value is persisted before the
        // method returns; the other setters here use commit the same way.
        editor.commit();
    }

    public static void setHomePageRefresh(boolean isRefresh) {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("homePageRefresh", isRefresh);
        editor.commit();
    }

    public static void saveSyncDate(Date date) {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        // Stored in Gson's JSON form for Date, which getSyncDate reads back with a default Gson
        // instance; writing any other format under this key would break that read.
        editor.putString("syncDate", gson.toJson(date));
        editor.commit();
    }

    /**
     * Accepts only the exact shape with a literal T and a trailing literal Z. Null or empty input
     * does nothing, and text that fails to parse only prints a stack trace, leaving any earlier
     * syncDate in place.
     */
    public static void saveSyncDateFromString(String date) {
        try {
            if (date != null && !date.isEmpty()) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                // The pattern treats Z as plain text, so without this the fields would be read in
                // the device's default time zone instead of UTC.
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                saveSyncDate(format.parse(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public static void saveTranslateModel(TranslateModel translateModel) {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        // The Java literal matches the two-character escape that Gson writes for a line break, so
        // the stored JSON text holds real line breaks where Gson had written the escape.
        editor.putString("translateModel", gson.toJson(translateModel).replace("\\n", "\n"));
        editor.commit();
    }

    public static void saveUserModel(FetchUserModel userModel) {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // A missing or empty workout mode is replaced with WorkoutView.UNDEFINED.getValue() on the
        // caller's own object before it is saved.
        if (userModel.getPreferredWorkoutMode() == null || userModel.getPreferredWorkoutMode().isEmpty())
            userModel.setPreferredWorkoutMode(WorkoutView.UNDEFINED.getValue());
        Gson gson = new Gson();
        editor.putString("userModel", gson.toJson(userModel));
        editor.commit();
    }

    public static boolean isHomePageRefresh() {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        return sharedPref.getBoolean("homePageRefresh", false);
    }

    /**
     * Only PRODUCTION and DEVELOPMENT write a value; any other constant leaves the stored base
     * address unchanged.
     */
    public static void applyApiType(BaseApiType apiType) {
        switch (apiType) {
            case PRODUCTION:
                saveBaseApi("https://api.coachapp.example");
                break;
            case DEVELOPMENT:
                saveBaseApi("https://dev-api.coachapp.example");
                break;
        }
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static String getBaseApi() {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        // When applyApiType has never run, the default returned is the same address that
        // PRODUCTION saves.
        return sharedPref.getString("baseApi", "https://api.coachapp.example");
    }

    public static String getAppId() {
        return "APP_ID_PLACEHOLDER";
    }

    /**
     * An absent key yields a new ClientPinModel that is not written back, so repeated calls each
     * build a fresh one; getOauthTokenModel, getTranslateModel and getUserModel follow the same
     * pattern.
     */
    public static ClientPinModel getClientPinModel() {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String clientPinModelString = sharedPref.getString("clientPinModel", "");
        if (clientPinModelString.equalsIgnoreCase(""))
            return new ClientPinModel();
        Gson gson = new Gson();
        return gson.fromJson(clientPinModelString, ClientPinModel.class);
    }

    public static String getCurrentPinCode() {
        return getClientPinModel().getCurrentPin().getPin();
    }

    /**
     * Each user getter deserializes the whole stored user model again on every call.
     */
    public static String getUserEmail() {
        return getUserModel().getEmail();
    }

    public static String getUserFirstName() {
        return getUserModel().getFirstName();
    }

    public static String getUserLastName() {
        return getUserModel().getLastName();
    }

    public static OauthResponseModel getOauthTokenModel() {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String oauthTokenModelString = sharedPref.getString("oauthTokenModel", "");
        if (oauthTokenModelString.equalsIgnoreCase(""))
            return new OauthResponseModel();
        Gson gson = new Gson();
        return gson.fromJson(oauthTokenModelString, OauthResponseModel.class);
    }

    public static Date getSyncDate() {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String syncDate = sharedPref.getString("syncDate", "");
        // With nothing stored, this returns the current time moved back one calendar day (a call
        // at 10:00 yields 10:00 the day before). That fallback is not saved, so every call
        // recomputes it from the clock.
        if (syncDate.equalsIgnoreCase("")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            return calendar.getTime();
        } else {
            Gson gson = new Gson();
            return gson.fromJson(syncDate, Date.class);
        }
    }

    public static TranslateModel getTranslateModel() {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String translateModelString = sharedPref.getString("translateModel", "");
        if (translateModelString.equalsIgnoreCase(""))
            return new TranslateModel();
        Gson gson = new Gson();
        return gson.fromJson(translateModelString, TranslateModel.class);
    }

    public static String getUnitsText() {
        return getUserModel().getUnitsText();
    }

    public static FetchUserModel getUserModel() {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        String userModelString = sharedPref.getString("userModel", "");
        if (userModelString.equalsIgnoreCase(""))
            return new FetchUserModel();
        Gson gson = new Gson();
        return gson.fromJson(userModelString, FetchUserModel.class);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    private void initLogging() {
        // Planted unconditionally, so every Timber call in the process goes through ReleaseTree.
        Timber.plant(new ReleaseTree());
    }

    public static void setChatNewMessagesState(boolean state) {
        getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE).edit().putBoolean("chatNewMessagesState", state).commit();

    }

    public static void setNewNotificationState(boolean state) {
        getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE).edit().putBoolean("newNotificationState", state).commit();
    }

    public static void saveOauthTokenModel(OauthResponseModel oauthTokenModel) {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        editor.putString("oauthTokenModel", gson.toJson(oauthTokenModel));
        editor.commit();
    }

    private static void saveBaseApi(String baseApi) {
        SharedPreferences sharedPref = getContext().getSharedPreferences("user_shared_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("baseApi", baseApi);
        editor.commit();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // ProcessLifecycleOwner sends ON_START when the first activity of the process starts, and
        // again on each return from the background; all other events are ignored. BaseActivity's
        // onSyncTodayFitnessDataEvent is indexed for this event on the main thread.
        switch (event) {
            case ON_START:
                EventBus.getDefault().post(new SyncTodayFitnessDataEvent());
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so that the steps below, and any code they trigger, can
        // use getContext.
        instance = this;
        // Enable vector drawable
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        initLogging();
        // The first ON_START is dispatched only after onCreate returns, by which time the EventBus
        // on the next line is installed to receive the post.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // installDefaultEventBus throws if EventBus.getDefault() has already created the default
        // bus, so this must run before any post or register. The index lets registration of the
        // classes it lists skip reflective method scanning.
        EventBus.builder().addIndex(new MyEventBusIndex()).installDefaultEventBus();
    }
}
