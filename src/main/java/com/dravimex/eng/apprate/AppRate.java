/*
 * Decides on each launch whether to ask for a rating, keeping every counter and flag in one
 * SharedPreferences file. The caller sets the thresholds with the chained setters and then calls
 * init(), which counts the launch, stamps the first-launch time and may show a three-button
 * dialog. The dialog's buttons and its cancel all end in onClick. Declining or rating sets a flag
 * that makes every later init() return at once. When crashes should suppress the prompt, init()
 * installs ExceptionHandler, whose crash flag init() then checks.
 */
package com.dravimex.eng.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.lanlevan.gazeteler.Constants;

/**
 * Asks the user to rate the app once enough launches and days have passed. Counters live in the
 * PrefsContract keys, and this object handles its own dialog's clicks and cancel.
 */
public class AppRate implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener {
    private Activity hostActivity;
    private SharedPreferences preferences;
    /**
     * Both thresholds default to 0, so without the setters the very first init() shows the dialog:
     * the count becomes 1 and the wait is zero milliseconds.
     */
    private long minLaunchesUntilPrompt = 0;
    private long minDaysUntilPrompt = 0;
    private boolean showIfHasCrashed = true;

    public AppRate(Activity hostActivity) {
        this.hostActivity = hostActivity;
        preferences = hostActivity.getSharedPreferences(PrefsContract.SHARED_PREFS_NAME, 0);
    }

    public AppRate setMinLaunchesUntilPrompt(long minLaunchesUntilPrompt) {
        this.minLaunchesUntilPrompt = minLaunchesUntilPrompt;
        return this;
    }

    public AppRate setMinDaysUntilPrompt(long minDaysUntilPrompt) {
        this.minDaysUntilPrompt = minDaysUntilPrompt;
        return this;
    }

    public AppRate setShowIfAppHasCrashed(boolean showIfCrash) {
        this.showIfHasCrashed = showIfCrash;
        return this;
    }

    /**
     * Call once per launch: counts the launch and shows the dialog when both thresholds are met.
     */
    public void init() {
        // Returning here also skips the launch count, so a suppressed prompt leaves the counters
        // frozen.
        if (preferences.getBoolean(PrefsContract.PREF_DONT_SHOW_AGAIN, false) ||
                (preferences.getBoolean(PrefsContract.PREF_APP_HAS_CRASHED, false) && !showIfHasCrashed)) {
            return;
        }

        if (!showIfHasCrashed) {
            Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
            // The type check keeps repeated init() calls from stacking a second ExceptionHandler
            // over the first.
            if (!(currentHandler instanceof ExceptionHandler)) {
                Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(currentHandler, hostActivity));
            }
        }

        SharedPreferences.Editor editor = preferences.edit();
        long launchCount = preferences.getLong(PrefsContract.PREF_LAUNCH_COUNT, 0) + 1;
        editor.putLong(PrefsContract.PREF_LAUNCH_COUNT, launchCount);

        long dateFirstLaunch = preferences.getLong(PrefsContract.PREF_DATE_FIRST_LAUNCH, 0);
        // A stored 0 means no first launch has been recorded, so the current time becomes the
        // start of the wait.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong(PrefsContract.PREF_DATE_FIRST_LAUNCH, dateFirstLaunch);
        }

        // minDaysUntilPrompt is a long, so the product is computed in long arithmetic: 3 days
        // gives 3 × 86,400,000 = 259,200,000 ms. With a minimum of 5 launches and 3 days, a fifth
        // launch on day 2 shows nothing, and the next launch after day 3 shows the dialog.
        if (launchCount >= minLaunchesUntilPrompt && System.currentTimeMillis() >= dateFirstLaunch
                + (minDaysUntilPrompt * 24 * 60 * 60 * 1000)) {
            new AlertDialog.Builder(hostActivity).setTitle("Uygulamayı değerlendirin")
                    .setMessage("Uygulamayı beğendiyseniz, birkaç saniye ayırıp değerlendirebilir misiniz?")
                    .setPositiveButton("Değerlendir", this)
                    .setNegativeButton("Hayır", this)
                    .setNeutralButton("Sonra", this)
                    .setOnCancelListener(this)
                    .create().show();
        }
        // The new launch count is written whether or not the dialog was shown; a later click saves
        // its own changes through a separate editor in onClick.
        editor.commit();
    }

    /**
     * Cancelling acts like "later": both the wait time and the launch count start over.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = preferences.edit();
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                editor.putLong(PrefsContract.PREF_DATE_FIRST_LAUNCH, System.currentTimeMillis());
                editor.putLong(PrefsContract.PREF_LAUNCH_COUNT, 0);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                editor.putBoolean(PrefsContract.PREF_DONT_SHOW_AGAIN, true);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // If no app can open the link, a short error toast shows, yet the flag below is
                // still set, so the prompt does not come back.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PLAY_STORE_LINK));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    hostActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(hostActivity, "Hata oluştu", Toast.LENGTH_SHORT).show();
                }
                editor.putBoolean(PrefsContract.PREF_DONT_SHOW_AGAIN, true);
                break;
            default:
                break;
        }
        editor.commit();
        dialog.dismiss();
    }
}
