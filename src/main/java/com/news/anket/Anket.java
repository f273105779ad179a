/*
 * Shows a survey prompt once enough launches and days have passed since the first recorded launch,
 * keeping its counters in the apprate_prefs SharedPreferences file. The host configures it with
 * chained setters and calls init() on each launch, which counts the launch and may show the
 * default or a custom dialog. The same object then handles the dialog's buttons and cancel,
 * restarting the wait or setting the never-show flag, and forwards clicks to an optional listener.
 */
package com.news.anket;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

public class Anket implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener {
    private static final String TAG = "Anket";
    private Activity hostActivity;
    private SharedPreferences preferences;
    /**
     * When left null, init() shows the built-in Turkish dialog instead of a custom one.
     */
    private AlertDialog.Builder dialogBuilder = null;
    private DialogInterface.OnClickListener clickListener;
    /**
     * Both thresholds default to 0, so without setter calls the prompt appears on every init()
     * until a positive or negative button sets the never-show flag.
     */
    private long minLaunchesUntilPrompt = 0;
    private long minDaysUntilPrompt = 0;
    /**
     * When false, a recorded crash suppresses the prompt and init() installs the crash-recording
     * handler.
     */
    private boolean showIfHasCrashed = true;

    public Anket(Activity hostActivity) {
        this.hostActivity = hostActivity;
        preferences = hostActivity.getSharedPreferences(PrefsContractAnket.SHARED_PREFS_NAME, 0);
    }

    public Anket setMinLaunchesUntilPrompt(long minLaunchesUntilPrompt) {
        this.minLaunchesUntilPrompt = minLaunchesUntilPrompt;
        return this;
    }

    public Anket setMinDaysUntilPrompt(long minDaysUntilPrompt) {
        this.minDaysUntilPrompt = minDaysUntilPrompt;
        return this;
    }

    public Anket setShowIfAppHasCrashed(boolean showIfCrash) {
        this.showIfHasCrashed = showIfCrash;
        return this;
    }

    public Anket setCustomDialog(AlertDialog.Builder customBuilder) {
        this.dialogBuilder = customBuilder;
        return this;
    }

    /**
     * Clears the whole apprate_prefs file, which also holds the keys of
     * com.dravimex.eng.apprate.PrefsContract, since both use that file name.
     */
    public static void reset(Context context) {
        context.getSharedPreferences(PrefsContractAnket.SHARED_PREFS_NAME, 0).edit().clear().commit();
        Log.d(TAG, "Cleared AppRate shared preferences.");
    }

    public void init() {
        Log.d(TAG, "Init AppRate");

        // An earlier answer or, when crashes should block the prompt, a recorded crash ends init()
        // before the launch is counted.
        if (preferences.getBoolean(PrefsContractAnket.PREF_DONT_SHOW_AGAIN, false) ||
                (preferences.getBoolean(PrefsContractAnket.PREF_APP_HAS_CRASHED, false) && !showIfHasCrashed)) {
            return;
        }

        if (!showIfHasCrashed) {
            initExceptionHandler();
        }

        SharedPreferences.Editor editor = preferences.edit();

        // Increment launch counter.
        long launch_count = preferences.getLong(PrefsContractAnket.PREF_LAUNCH_COUNT, 0) + 1;
        editor.putLong(PrefsContractAnket.PREF_LAUNCH_COUNT, launch_count);

        // Get first launch date.
        Long date_firstLaunch = preferences.getLong(PrefsContractAnket.PREF_DATE_FIRST_LAUNCH, 0);
        // 0 means no first-launch date is stored yet, so the current time starts the waiting
        // period.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong(PrefsContractAnket.PREF_DATE_FIRST_LAUNCH, date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= minLaunchesUntilPrompt) {
            // Days become milliseconds in long arithmetic: 3 days add 259,200,000 ms to the first
            // launch. With a minimum of 5 launches, the fifth init() is the first that can prompt.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (minDaysUntilPrompt * 24 * 60 * 60 * 1000)) {
                if (dialogBuilder != null) {
                    showDialog(dialogBuilder);
                } else {
                    showDefaultDialog();
                }
            }
        }

        // Committed after show() returns; the button and cancel handlers write later through their
        // own editors.
        editor.commit();
    }

    private void initExceptionHandler() {
        Log.d(TAG, "Init AppRate ExceptionHandler");
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Skips installing when the default handler is already this type, so repeated init() calls
        // do not wrap it around itself.
        if (!(currentHandler instanceof ExceptionHandlerAnket)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandlerAnket(currentHandler, hostActivity));
        }
    }

    private void showDefaultDialog() {
        Log.d(TAG, "Create default dialog.");
        String title = "Uygulamaya katkıda bulunabilirsiniz...";
        String message = "Lütfen ,uygulamanın gelişimine katkı sağlamak için sadece 5 dk ayırıp,anketi doldurabilir misiniz ?";
        String rate = "Tamam";
        String remindLater = "Sonra";
        String dismiss = "Hayır";
        new android.app.AlertDialog.Builder(hostActivity).setTitle(title).setMessage(message).
                setPositiveButton(rate, this).
                setNegativeButton(dismiss, this).
                setNeutralButton(remindLater, this).
                setOnCancelListener(this).
                create().show();
    }

    private void showDialog(AlertDialog.Builder builder) {
        Log.d(TAG, "Create custom dialog.");
        AlertDialog dialog = builder.create();
        dialog.show();
        // The custom builder must define all three buttons, since getButton returns null for a
        // missing one; labels are read back so each button can be re-bound to this object's
        // onClick.
        String rate = (String) dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText();
        String remindLater = (String) dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText();
        String dismiss = (String) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText();
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, rate, this);
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, remindLater, this);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dismiss, this);
        dialog.setOnCancelListener(this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PrefsContractAnket.PREF_DATE_FIRST_LAUNCH, System.currentTimeMillis());
        editor.putLong(PrefsContractAnket.PREF_LAUNCH_COUNT, 0);
        editor.commit();
    }

    public Anket setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        return this;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = preferences.edit();
        switch (which) {
            // Later restarts both thresholds, so the prompt again needs minLaunchesUntilPrompt
            // launches and minDaysUntilPrompt days.
            case DialogInterface.BUTTON_NEUTRAL:
                editor.putLong(PrefsContractAnket.PREF_DATE_FIRST_LAUNCH, System.currentTimeMillis());
                editor.putLong(PrefsContractAnket.PREF_LAUNCH_COUNT, 0);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                editor.putBoolean(PrefsContractAnket.PREF_DONT_SHOW_AGAIN, true);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // Opens the survey form with ACTION_VIEW in a new task; if no app handles it an
                // error toast appears, and the never-show flag is set either way.
                try {
                    final String url = "https://docs.google.com/forms/d/YOUR_FORM_ID/viewform?c=0&w=1";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    hostActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(hostActivity, "Hata oluştu", Toast.LENGTH_SHORT).show();
                }
                editor.putBoolean(PrefsContractAnket.PREF_DONT_SHOW_AGAIN, true);
                break;
            default:
                break;
        }
        // Saved before the optional listener runs, so it sees the updated state; other button
        // codes change nothing but are still dismissed and forwarded.
        editor.commit();
        dialog.dismiss();
        if (clickListener != null) {
            clickListener.onClick(dialog, which);
        }
    }

}
