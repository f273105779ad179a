package com.dravimex.eng.apprate;

/**
 * Constants used internally when interacting with SharedPreferences.
 */
public class PrefsContract {

    /**
     * PrefsContractAnket uses the same file name but "_anket" suffixed keys, so both key sets
     * share one file without clashing.
     */
    public static final String SHARED_PREFS_NAME = "apprate_prefs";

    /**
     * The number of app launches over the app's lifetime.
     */
    public static final String PREF_LAUNCH_COUNT = "launch_count";
    /**
     * Unix timestamp indicating when the app was first installed/used.
     */
    public static final String PREF_DATE_FIRST_LAUNCH = "date_firstlaunch";
    /**
     * Flag for indicating that the user has rated the app, so the prompt should never show.
     */
    public static final String PREF_DONT_SHOW_AGAIN = "dont_show_again";
    /**
     * Flag for indicating that the app has crashed.
     */
    public static final String PREF_APP_HAS_CRASHED = "pref_app_has_crashed";
    /**
     * Flag for indicating that the prompt should never show if the app has crashed.
     */
    public static final String PREF_DONT_SHOW_IF_CRASHED = "pref_dont_show_if_crashed";
}
