/*
 * Checks the rate and survey prompts that MainActivity shows at launch, which depend on counters
 * and crash flags in the "apprate_prefs" shared preferences. Each launchAfter writes a counter,
 * clears Robolectric's record of dialogs, launches the activity and returns the newest dialog or
 * null, so null means that launch showed no prompt. Buttons are pressed through press, which idles
 * the main looper so deferred work from the click runs before the assertions. One test replaces
 * the default uncaught-exception handler, so an @After step restores the handler captured when the
 * instance was built.
 */
package com.lanlevan.gazeteler.activity;

import static com.lanlevan.gazeteler.activity.Screens.launchMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lanlevan.gazeteler.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    private static final String RATE_TITLE = "Uygulamayı değerlendirin";
    /**
     * This is captured per test instance before the test body runs, so the handler installed by
     * the test or by the activity can be undone.
     */
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprate_prefs", 0);
    }

    /** Opens MainActivity after the given number of counted launches; returns the dialog it shows. */
    private static AlertDialog launchAfter(String countKey, long launches) {
        // commit writes synchronously, so the launch that follows reads the new value.
        prefs().edit().putLong(countKey, launches).commit();
        // Without this reset, a dialog from an earlier launch would be returned as the latest.
        ShadowAlertDialog.reset();
        launchMain();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Screens.idle();
    }

    @Test
    public void rateDialogComesOnThe29thLaunchAndOpensTheStorePage() {
        // A stored count of 27 shows nothing and 28 shows the dialog, which the test name counts
        // as the 29th launch.
        assertNull(launchAfter("launch_count", 27));
        AlertDialog dialog = launchAfter("launch_count", 28);
        assertEquals(RATE_TITLE, shadowOf(dialog).getTitle());

        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Constants.PLAY_STORE_LINK, store.getDataString());
        // After the positive button, even a count of 100 brings no prompt.
        assertNull(launchAfter("launch_count", 100));
    }

    @Test
    public void laterAndCancelStartTheWaitOverAndNoNeverAsksAgain() {
        // The neutral button resets the counter to 0 instead of stopping the prompts, and a launch
        // from 0 shows nothing.
        press(launchAfter("launch_count", 28), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(0, prefs().getLong("launch_count", -1));
        assertNull(launchAfter("launch_count", 0));

        // Cancelling without pressing a button also resets the counter to 0.
        launchAfter("launch_count", 28).cancel();
        Screens.idle();
        assertEquals(0, prefs().getLong("launch_count", -1));

        // The negative button is final: a count of 100 still brings no dialog.
        press(launchAfter("launch_count", 28), DialogInterface.BUTTON_NEGATIVE);
        assertNull(launchAfter("launch_count", 100));
    }

    @Test
    public void surveyComesOnThe15thLaunchAndOpensTheForm() {
        // The survey has its own counter key: 13 stored shows nothing and 14 shows the dialog.
        assertNull(launchAfter("launch_count_anket", 13));
        AlertDialog dialog = launchAfter("launch_count_anket", 14);
        assertEquals("Uygulamaya katkıda bulunabilirsiniz...", shadowOf(dialog).getTitle());

        press(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, form.getAction());
        assertTrue(form.getDataString().startsWith("https://docs.google.com/forms/"));
    }

    @Test
    public void aRecordedCrashIsHandedOnAndKeepsBothPromptsAway() {
        Throwable[] handedOn = new Throwable[1];
        // The handler is installed before launchMain; assertSame below proves that the handler in
        // place after launch passes the throwable on to this one.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn[0] = throwable);
        launchMain();
        RuntimeException crash = new RuntimeException("crash");
        // Calling the current default handler directly simulates an uncaught crash without
        // throwing anything.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, handedOn[0]);
        assertTrue(prefs().getBoolean("pref_app_has_crashed", false));
        assertTrue(prefs().getBoolean("pref_app_has_crashed_anket", false));

        // The survey counter is also at its trigger value, so the null below shows that neither
        // prompt appears once a crash is recorded.
        prefs().edit().putLong("launch_count_anket", 14).commit();
        assertNull(launchAfter("launch_count", 28));
    }
}
