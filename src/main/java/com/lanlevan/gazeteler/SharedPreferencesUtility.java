/*
 * Stores each list of strings as one comma-joined string under a key in the calling activity's
 * private preferences and reads it back as a list. Adding checks for blank and duplicate items
 * before appending, removing splits, filters and rejoins, and reading splits and drops blank
 * pieces. Every write goes through putStringInPreferences with a synchronous commit, so a read
 * right after a write sees the new value. Items must not contain a comma, since it is the
 * separator.
 */
package com.lanlevan.gazeteler;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.helper.StringUtil;

public abstract class SharedPreferencesUtility {
	public static final String PREFERENCE_GAZETE_KEY = "gazeteler";
	public static final String PREFERENCE_FAVORITES_KEY = "favorites";

	public static void clearAllPreferences(Activity activity) {
		// getPreferences(0) opens the activity's own private preferences file, so this removes
		// every key in that file, not just one list.
		SharedPreferences myPrefs = activity.getPreferences(0);
		SharedPreferences.Editor editor = myPrefs.edit();
		editor.clear().commit();
	}

	public static void removeFavoriteItem(Activity activity,
			String itemToBeDeleted, String preferencesKey) {
		String oldItems = getStringFromPreferences(activity, null,
				preferencesKey);

		// Example: stored "a,b,c" with item "b" gives ["a","c"], rejoined as "a,c". Every copy of
		// the item is dropped, and removing the last item stores an empty string instead of
		// deleting the key.
		String[] oldItemsArray = oldItems.split(",");

		List<String> newItemsList = new ArrayList<String>();

		for (int i = 0; i < oldItemsArray.length; i++) {
			if (!oldItemsArray[i].equals(itemToBeDeleted)) {
				newItemsList.add(oldItemsArray[i]);
			}
		}
		String newItems = "";
		for (int i = 0; i < newItemsList.size(); i++) {

			newItems += newItemsList.get(i);
			if (i < newItemsList.size() - 1) {
				newItems += ",";
			}
		}
		putStringInPreferences(activity, newItems, preferencesKey);
	}

	public static boolean addFavoriteItem(Activity activity,
			String itemToBeAdded, String preferencesKey) {
		// Returns false without writing when the item is blank or already stored.
		boolean result = false;
		if (!StringUtil.isBlank(itemToBeAdded)
				&& !isAddedBefore(activity, itemToBeAdded, preferencesKey)) {
			String oldItems = getStringFromPreferences(activity, null,
					preferencesKey);
			String newItems = null;
			// A blank old value means an empty list, so no leading comma is written.
			if (!StringUtil.isBlank(oldItems)) {
				newItems = oldItems + "," + itemToBeAdded;
			} else {
				newItems = itemToBeAdded;
			}
			result = putStringInPreferences(activity, newItems, preferencesKey);
		}
        return result;
	}

	private static boolean putStringInPreferences(Activity activity,
			String value, String preferencesKey) {
		SharedPreferences myPrefs = activity.getPreferences(0);

		SharedPreferences.Editor prefsEditor = myPrefs.edit();

		prefsEditor.putString(preferencesKey, value);

		prefsEditor.commit();

		// Always true; the commit result is not passed on.
		return true;
	}

	private static String getStringFromPreferences(Activity activity,
			String defaultValue, String preferencesKey) {
		SharedPreferences myPrefs = activity.getPreferences(0);

		String restoredText = myPrefs.getString(preferencesKey, defaultValue);

		return restoredText;
	}

	public static List<String> getItemList(Activity activity,
			String preferencesKey) {
		String oldFavorites = getStringFromPreferences(activity, null,
				preferencesKey);
		return convertStringToArray(oldFavorites, activity, preferencesKey);
	}

	public static List<String> getItemList(Activity anotherActivity,
			String activityName, String preferencesKey) {
		// Reads a named preferences file instead of the activity's own, with an empty-string
		// default, and skips the onedio filter.
		SharedPreferences settings = anotherActivity.getSharedPreferences(
				activityName, 0);
		String items = settings.getString(preferencesKey, "");
		return convertStringToArray(items);
	}

	public static boolean isAddedBefore(Activity activity, String item,
			String preferencesKey) {
		boolean result = false;
		String oldFavorites = getStringFromPreferences(activity, "",
				preferencesKey);
		// Compares whole pieces, so "ab" does not match a stored "abc".
		if (!StringUtil.isBlank(oldFavorites)) {
			String[] oldFavoritesArray = oldFavorites.split(",");
			for (String favorite : oldFavoritesArray) {
				if (favorite.equals(item)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	private static List<String> convertStringToArray(String str) {
		List<String> result = new ArrayList<String>();
		if (!StringUtil.isBlank(str)) {

			String[] splittedArray = str.split(",");
			for (String str1 : splittedArray) {
				if (!StringUtil.isBlank(str1)) {
					result.add(str1);
				}
			}
			return result;
		} else {
			return result;
		}
	}

	private static List<String> convertStringToArray(String str,
			Activity activity, String preferencesKey) {
		List<String> result = new ArrayList<String>();
		if (!StringUtil.isBlank(str)) {

			String[] splittedArray = str.split(",");
			for (String str1 : splittedArray) {
				if (!StringUtil.isBlank(str1)) {
					// "onedio" is never listed; a stored favorite of it is purged
					if (str1.equals("onedio")) {
						if (PREFERENCE_FAVORITES_KEY.equals(preferencesKey)) {
							// Writes the purged list back while the loop continues over the array
							// already split; for other keys the entry is only hidden from the
							// result.
							removeFavoriteItem(activity, str1, preferencesKey);
						}
						continue;
					}

					result.add(str1);
				}
			}
			return result;
		} else {
			return result;
		}
	}
}
