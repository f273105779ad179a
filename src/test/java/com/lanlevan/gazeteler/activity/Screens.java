package com.lanlevan.gazeteler.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helper: opens screens and walks between them as the app does. */
final class Screens {

    private Screens() {
    }

    static MainActivity launchMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Selects a tab as a user does and returns the page that the pager shows for it. */
    static View page(MainActivity activity, int tab) {
        activity.getSupportActionBar().getTabAt(tab).select();
        idle();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    /** The activity that the last action started, checked for its class and opened. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from, type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Menu menu(Activity activity) {
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        return menu;
    }

    static void storeFavourites(String keys) {
        RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit()
                .putString("favorites", keys).commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
