package com.dravimex.eng.apprate;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Default uncaught exception handler that records a crash for AppRate, then hands the exception
 * on to the previous handler.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    private SharedPreferences preferences;

    public ExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, Context context) {
        preferences = context.getSharedPreferences(PrefsContract.SHARED_PREFS_NAME, 0);
        defaultExceptionHandler = uncaughtExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        preferences.edit().putBoolean(PrefsContract.PREF_APP_HAS_CRASHED, true).commit();
        defaultExceptionHandler.uncaughtException(thread, throwable);
    }
}
