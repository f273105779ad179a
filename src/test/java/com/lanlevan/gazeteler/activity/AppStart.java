/*
 * Finds the launcher activity through the package manager and drives it through its lifecycle. It
 * lets queued main-thread work run, then reads the action bar tabs and the current page's cell
 * tags. Finally it renders the decor view with native graphics.
 */
package com.lanlevan.gazeteler.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start in its host, Robolectric: opens the manifest's launcher activity as a user does,
 * prints the main screen and writes target/main-screen.png. Not part of the plain test run:
 * mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the launch intent and is loaded by reflection; asSubclass
        // throws ClassCastException if it is not an AppCompatActivity. visible() attaches the
        // window, so views are laid out with a real size.
        AppCompatActivity activity = Robolectric.buildActivity(Class.forName(launch.getComponent()
                .getClassName()).asSubclass(AppCompatActivity.class), launch).setup().visible().get();
        // Idling the main looper runs the work the activity posted during setup before anything is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        ActionBar actionBar = activity.getSupportActionBar();
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.activityTitle)).getText());
        for (int i = 0; i < actionBar.getTabCount(); i++) {
            System.out.println("Tab: " + actionBar.getTabAt(i).getText()
                    + (actionBar.getSelectedNavigationIndex() == i ? "  (selected)" : ""));
        }
        List<String> cells = new ArrayList<>();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        // Asks the pager's adapter for the fragment of the current page, whose view is then walked
        // for tags.
        collectTags(((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView(), cells);
        System.out.println(cells.size() + " cells on the open page: " + cells);

        View decor = activity.getWindow().getDecorView();
        // The decor size comes from the layout done after visible(); a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth first, parent before children, so tags come out in layout order;
     * untagged views and non-String tags are skipped.
     */
    private static void collectTags(View view, List<String> tags) {
        if (view.getTag() instanceof String) {
            tags.add((String) view.getTag());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTags(((ViewGroup) view).getChildAt(i), tags);
            }
        }
    }
}
