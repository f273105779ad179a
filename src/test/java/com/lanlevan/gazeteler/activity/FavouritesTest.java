/*
 * Checks adding, opening and removing favourites on the main screen, reading the stored list
 * straight from the "favorites" string in the MainActivity preferences. Screens.storeFavourites
 * seeds that string before launch as comma-separated cell tags. Each confirmation dialog is
 * answered by clicking its positive button.
 */
package com.lanlevan.gazeteler.activity;

import static com.lanlevan.gazeteler.activity.Screens.launchMain;
import static com.lanlevan.gazeteler.activity.Screens.page;
import static com.lanlevan.gazeteler.activity.Screens.storeFavourites;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Returns null when no favourite has ever been stored.
     */
    private static String stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0)
                .getString("favorites", null);
    }

    /** The Favoriler cells that hold a favourite: the grid gives them listeners, not tags. */
    private static List<View> favourites(MainActivity main) {
        TableLayout table = (TableLayout) page(main, 0).findViewById(R.id.tblLayoutRuntimeFragment);
        List<View> cells = new ArrayList<>();
        for (int row = 0; row < table.getChildCount(); row++) {
            ViewGroup cellsOfRow = (ViewGroup) table.getChildAt(row);
            for (int i = 0; i < cellsOfRow.getChildCount(); i++) {
                // Rows are scanned before the cells within them, so the result follows the grid
                // from the top left.
                if (cellsOfRow.getChildAt(i).hasOnClickListeners()) {
                    cells.add(cellsOfRow.getChildAt(i));
                }
            }
        }
        return cells;
    }

    private static void answerYes() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click's effects (the saved list, the toast and the rebuilt grid) settle
        // before the asserts.
        Screens.idle();
    }

    @Test
    public void longPressAndEvetStoresASourceOnceAndItShowsOnFavoriler() {
        MainActivity main = launchMain();
        page(main, 1).findViewWithTag("sabah").performLongClick();
        answerYes();
        assertEquals("sabah", stored());
        assertEquals("Sabah favorilere eklendi", ShadowToast.getTextOfLatestToast());

        // After clearing the dialog record, a non-null dialog could only come from the second long
        // press, so the null check proves that a duplicate gets a toast and no question.
        ShadowAlertDialog.reset();
        page(main, 1).findViewWithTag("sabah").performLongClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Sabah daha önce favorilere eklendi.", ShadowToast.getTextOfLatestToast());

        assertEquals(1, favourites(main).size());
    }

    @Test
    public void favorilerOpensSitesAndClubListsAndRemovesAfterEvet() {
        storeFavourites("sabah,fenerbahce");
        MainActivity main = launchMain();
        // With favourites stored, the main screen opens on its first tab.
        assertEquals(0, main.getSupportActionBar().getSelectedNavigationIndex());

        // Cell order follows stored order: the first entry opens a web page, the second a club
        // headline list.
        favourites(main).get(0).performClick();
        Intent web = Screens.started(main, WebActivity.class);
        assertEquals("Sabah", ((com.lanlevan.gazeteler.Gazete) web.getParcelableExtra("com.divlit.gazeteler.NEWS")).getBaslik());

        favourites(main).get(1).performClick();
        Intent club = Screens.started(main, AnabasliklarTaraftarListActivity.class);
        assertEquals("Fenerbahçe Haberleri", club.getStringExtra("com.divlit.gazeteler.TARAFTAR_TITLE"));

        // Removing the first entry leaves only the second one in the stored string.
        favourites(main).get(0).performLongClick();
        answerYes();
        assertEquals("fenerbahce", stored());
        assertEquals(1, favourites(main).size());
    }
}
