package com.news.anket;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Transparent uncaught exception handler for tracking crashes.
 * This handler is installed as the default uncaught exception handler and passes the exception
 * on to the previous handler. The only task that it completes is setting a flag in SharedPreferences
 * indicating that the app has crashed before, which is used by Anket to filter if the user
 * should be prompted.
 */
public class ExceptionHandlerAnket implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    SharedPreferences preferences;

    /**
     * Uses the same preferences file as Anket, so init sees the crash flag.
     */
    public ExceptionHandlerAnket(Thread.UncaughtExceptionHandler uncaughtExceptionHandler, Context context) {
        preferences = context.getSharedPreferences(PrefsContractAnket.SHARED_PREFS_NAME, 0);
        defaultExceptionHandler = uncaughtExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // commit() writes synchronously, so the flag is stored before the previous handler runs.
        preferences
                .edit()
                .putBoolean(PrefsContractAnket.PREF_APP_HAS_CRASHED, true)
                .commit();

        // Hands the exception on so the earlier crash behaviour still happens.
        defaultExceptionHandler.uncaughtException(thread, throwable);
    }
}
