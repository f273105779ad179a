/*
 * Supplies the five pages of a swipeable tab set and builds a fresh fragment for each position on
 * request; FragmentStatePagerAdapter saves and restores their state.
 */
package com.lanlevan.gazeteler;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanlevan.gazeteler.activity.FragmentFavourite;
import com.lanlevan.gazeteler.activity.FragmentRuntimeGazeteler;
import com.lanlevan.gazeteler.activity.FragmentRuntimeHaberler;
import com.lanlevan.gazeteler.activity.FragmentRuntimeSpor;
import com.lanlevan.gazeteler.activity.FragmentRuntimeTaraftar;

public class GazetelinkPagerAdapter extends FragmentStatePagerAdapter {
    public GazetelinkPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        Fragment f;
          // Position 0 is favourites and 1 to 3 are the runtime lists; any other index, including
          // 4, falls through to FragmentRuntimeTaraftar.
          if (index == 0) {
              f = new FragmentFavourite();
		} else if (index == 1) {
            f = new FragmentRuntimeGazeteler();
        } else if (index == 2) {
            f = new FragmentRuntimeHaberler();
        } else if (index == 3) {
            f = new FragmentRuntimeSpor();
        } else {
            f = new FragmentRuntimeTaraftar();
        }

        return f;
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem, which cover positions 0 to 4.
        return 5;
    }

}
