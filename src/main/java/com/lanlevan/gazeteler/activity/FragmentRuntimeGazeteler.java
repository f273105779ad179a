/*
 * Builds a grid of tappable images in a table layout, one cell per name in the list from
 * Util.getGazetelerKaynaklari. onCreateView inflates the layout, then picks one of four builders
 * from two boolean resources and the current orientation. Each builder pads a short list with
 * nulls and works out the row count by ceiling division. It then fills the rows cell by cell,
 * resolving each name to a drawable and wiring click and long-click handlers. A click asks
 * Util.getNews for the item and opens WebActivity with it.
 */
package com.lanlevan.gazeteler.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.lanlevan.gazeteler.Constants;
import com.lanlevan.gazeteler.Gazete;
import com.lanlevan.gazeteler.R;
import com.lanlevan.gazeteler.Util;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class FragmentRuntimeGazeteler extends Fragment {

    /**
     * Root of the inflated layout, kept from onCreateView until onDestroyView clears it; the
     * builders take a parameter of the same name instead of reading this field.
     */
    private View rootView;
    /**
     * Columns per row for portrait phones and for isTabletSW720 screens; the SW600 builder hides
     * it with a local value of 5.
     */
    private static final int COLUMN_COUNT = 3;
    private static final int COLUMN_COUNT_LAND = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.runtime_fragment, container, false);
        boolean isTablet = getResources().getBoolean(R.bool.isTabletSW600);
        boolean isTablet720 = getResources().getBoolean(R.bool.isTabletSW720);
        // The builders append nulls to this list, so it can be longer afterwards; a list that does
        // not support add would make the padding step throw.
        List<String> gazeteler = Util.getGazetelerKaynaklari();
        // The SW600 flag is tested before the SW720 flag, so when both resources are true the
        // five-column layout wins. Orientation is checked only when neither flag is set.
        if (isTablet) {
            createForTabletsSW600(rootView, gazeteler);
        } else if(isTablet720) {
            createForTabletsSW720(rootView, gazeteler);
        } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            createForPhonesLandscape(rootView, gazeteler);
        } else {
            createForPhones(rootView, gazeteler);
        }
        return rootView;
    }

    /**
     * Portrait phone grid with three columns and 100dp cells. Rows are made until every padded
     * entry has a cell, and cells past the end of the list stay blank.
     */
    private void createForPhones(View rootView, List<String> data) {
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);

        int rowItemCount;
        // The loop runs while the size is at most 12, so a list of 5 gets 8 nulls and ends at 13
        // entries. A list of 12 or more is left as is.
        if(data.size()<12) { //add empty values to fill the grid
            while (data.size()<=12) {
                data.add(null);
            }
        }

        // Both branches give the ceiling of size over columns: 13 entries give ceil(13/3) = 5
        // rows, or 15 cells, and the last two get no entry.
        if(data.size()%COLUMN_COUNT==0) {
            rowItemCount=(data.size()/COLUMN_COUNT);
        } else {
            rowItemCount= (int) Math.ceil((float)data.size()/(float) COLUMN_COUNT);
        }

        // Index of the next list entry. It moves on only when a cell takes an entry, so cells fill
        // left to right, row by row.
        int counter=0;
        int currentColumnIndex;
        for(int i=0;i<rowItemCount;i++) {
            TableRow tr = new TableRow(getActivity());
            // Zero height with weight 1 makes the rows split the table's height evenly.
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 0,1.0f);
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0,0,0,0);
            tr.setBackgroundResource(R.drawable.raf);

            for(currentColumnIndex=0;currentColumnIndex<COLUMN_COUNT;currentColumnIndex++) {
                ImageView im = new ImageView(getActivity());
                int height=dpToPx(100);
                // Zero width with weight 1 gives each column an equal share of the row width,
                // while the height stays fixed.
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(0,height,1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;

                // Only the first column gets a left margin, and every cell gets the same 20dp
                // right margin, so the gaps between neighbours match the outer edges. The last two
                // branches set identical margins.
                if(currentColumnIndex == 0) {
                    layoutParamsImageView.setMargins(dpToPx(20),dpToPx(0),dpToPx(20),dpToPx(15));
                } else if(currentColumnIndex == 1) {
                    layoutParamsImageView.setMargins(0,dpToPx(0),dpToPx(20),dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins(0,dpToPx(0),dpToPx(20),dpToPx(15));
                }

                // Cells past the end of the list, and null or blank entries, stay as empty image
                // views with no listeners.
                if(data.size()>counter) {
                    String imageName=data.get(counter++);
                    if(!StringUtil.isBlank(imageName)) {
                        // The entry is looked up as a drawable name in the app package.
                        // getIdentifier returns 0 when no such drawable exists, which also leaves
                        // the cell empty.
                        int drawableId = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
                        if (drawableId != 0) {
                            im.setBackgroundResource(drawableId);
                            im.setTag(imageName);
                            createClickListener(im,imageName);
                            im.setOnLongClickListener(Util.createLongClickListener(imageName));
                        }
                    }
                }

                im.setLayoutParams(layoutParamsImageView);
                tr.addView(im);
            }
            tl.addView(tr);
        }
    }

    /**
     * Landscape phone grid with four columns, 110dp cells and 30dp gaps. A padded list of 13 gives
     * ceil(13/4) = 4 rows, or 16 cells, three of them blank.
     */
    private void createForPhonesLandscape(View rootView, List<String> data) {
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);

        int rowItemCount;
        if(data.size()<12) { //add empty value
            while (data.size()<=12) {
                data.add(null);
            }
        }

        if(data.size()%COLUMN_COUNT_LAND==0) {
            rowItemCount=(data.size()/COLUMN_COUNT_LAND);
        } else {
            rowItemCount= (int) Math.ceil((float)data.size()/(float) COLUMN_COUNT_LAND);
        }

        int counter=0;
        int currentColumnIndex;
        for(int i=0;i<rowItemCount;i++) {
            TableRow tr = new TableRow(getActivity());
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,0,1.0f);
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0,0,0,0);
            tr.setBackgroundResource(R.drawable.raf);

            for(currentColumnIndex=0;currentColumnIndex<COLUMN_COUNT_LAND;currentColumnIndex++) {
                ImageView im = new ImageView(getActivity());
                int height=dpToPx(110);
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(0,height,1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;

                if(currentColumnIndex == 0) {
                    layoutParamsImageView.setMargins(dpToPx(30),dpToPx(0),dpToPx(30),dpToPx(15));
                } else if(currentColumnIndex == 1 || currentColumnIndex == 2) {
                    layoutParamsImageView.setMargins(0,dpToPx(0),dpToPx(30),dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins(0,dpToPx(0),dpToPx(30),dpToPx(15));
                }

                if(data.size()>counter) {
                    String imageName=data.get(counter++);
                    if(!StringUtil.isBlank(imageName)) {

                        int drawableId = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
                        if (drawableId != 0) {
                            im.setBackgroundResource(drawableId);
                            im.setTag(imageName);
                            createClickListener(im,imageName);
                            im.setOnLongClickListener(Util.createLongClickListener(imageName));
                        }
                    }
                }

                im.setLayoutParams(layoutParamsImageView);
                tr.addView(im);
            }
            tl.addView(tr);
        }
    }


    /**
     * Resolves the item only when the image is tapped, by calling Util.getNews with the captured
     * name. It then starts WebActivity with that object and the mobile agent constant as extras.
     * startActivity here belongs to the fragment, so the fragment must still be attached when the
     * tap arrives.
     */
    private void createClickListener(final ImageView imageView, final String imageName) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gazete gazete = Util.getNews(imageName);
                Intent i =new Intent(imageView.getContext(), WebActivity.class);
                i.putExtra("com.divlit.gazeteler.NEWS",gazete);
                i.putExtra("com.divlit.gazeteler.WEBVIEW_AGENT",
                        Constants.MOBILE_AGENT);
                startActivity(i);
            }
        };
        imageView.setOnClickListener(clickListener);
    }


    /**
     * Grid for screens where isTabletSW720 is set but isTabletSW600 is not: three columns with
     * 50dp gaps. Lists under 21 grow to 22 entries, giving ceil(22/3) = 8 rows and 24 cells.
     */
    private void createForTabletsSW720(View rootView, List<String> data) {
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);

        int rowItemCount;
        if(data.size()<21) {
            while (data.size()<=21) {
                data.add(null);
            }
        }

        if(data.size()%COLUMN_COUNT==0) {
            rowItemCount=(data.size()/COLUMN_COUNT);
        } else {
            rowItemCount= (int) Math.ceil((float)data.size()/(float) COLUMN_COUNT);
        }

        int counter=0;
        int currentColumnIndex;
        for(int i=0;i<rowItemCount;i++) {
            TableRow tr = new TableRow(getActivity());
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 0,1.0f);
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0,0,0,0);
            tr.setBackgroundResource(R.drawable.raf);

            for(currentColumnIndex=0;currentColumnIndex<COLUMN_COUNT;currentColumnIndex++) {
                ImageView im=new ImageView(getActivity());
                int height=dpToPx(100);
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(0,height,1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;

                if(currentColumnIndex == 0) {
                    layoutParamsImageView.setMargins(dpToPx(50),dpToPx(0),dpToPx(50),dpToPx(15));
                } else if(currentColumnIndex == 1) {
                    layoutParamsImageView.setMargins(0,dpToPx(0),dpToPx(50),dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins(0,dpToPx(0),dpToPx(50),dpToPx(15));
                }

                if(data.size()>counter) {
                    String imageName=data.get(counter++);
                    if(!StringUtil.isBlank(imageName)) {
                        int drawableId = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
                        if (drawableId != 0) {
                            im.setBackgroundResource(drawableId);
                            im.setTag(imageName);
                            createClickListener(im,imageName);
                            im.setOnLongClickListener(Util.createLongClickListener(imageName));
                        }
                    }
                }

                im.setLayoutParams(layoutParamsImageView);
                tr.addView(im);
            }
            tl.addView(tr);
        }
    }


    /**
     * Grid for isTabletSW600 screens: five columns and 110dp cells, with 3dp padding on each row
     * and a 22dp top margin on each cell.
     */
    private void createForTabletsSW600(View rootView, List<String> data) {

        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);
        int rowItemCount;

        // Local constant hiding the class field, so only this builder lays out five cells per row.
        final int COLUMN_COUNT = 5;

        // Lists under 30 grow to 31 entries. Since 31 is not a multiple of 5, this gives
        // ceil(31/5) = 7 rows and 35 cells.
        if(data.size()<30) {
            while (data.size()<=30) {
                data.add(null);
            }
        }

        if(data.size()%COLUMN_COUNT==0) {
            rowItemCount=(data.size()/COLUMN_COUNT);
        } else {
            rowItemCount= (int) Math.ceil((float)data.size()/(float) COLUMN_COUNT);
        }

        int counter=0;
        int currentColumnIndex;
        for(int i=0;i<rowItemCount;i++) {
            TableRow tr = new TableRow(getActivity());
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,0,1.0f);
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(dpToPx(3),dpToPx(3),dpToPx(3),dpToPx(3));
            tr.setBackgroundResource(R.drawable.raf);

            for(currentColumnIndex=0;currentColumnIndex<COLUMN_COUNT;currentColumnIndex++) {
                ImageView im = new ImageView(getActivity());
                int height=dpToPx(110);
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(0,height,1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;

                // The outer cells get 20dp on their outside edge. Inner edges use 7dp on the left
                // and 10dp on the right, so neighbours sit 17dp apart.
                if(currentColumnIndex == 0) {
                    layoutParamsImageView.setMargins(dpToPx(20),dpToPx(22),dpToPx(10),dpToPx(15));
                } else if(currentColumnIndex == 1 || currentColumnIndex == 2 || currentColumnIndex==3) {
                    layoutParamsImageView.setMargins(dpToPx(7),dpToPx(22),dpToPx(10),dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins(dpToPx(7),dpToPx(22),dpToPx(20),dpToPx(15));
                }

                if(data.size()>counter) {
                    String imageName=data.get(counter++);
                    if(!StringUtil.isBlank(imageName)) {
                        int drawableId = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
                        if (drawableId != 0) {
                            im.setBackgroundResource(drawableId);
                            im.setTag(imageName);
                            createClickListener(im, imageName);
                            im.setOnLongClickListener(Util.createLongClickListener(imageName));
                        }
                    }
                }

                im.setLayoutParams(layoutParamsImageView);
                tr.addView(im);
            }
            tl.addView(tr);
        }
    }

    /**
     * Scales the dp value by the display density, then truncates. For example, 100dp at density
     * 2.0 gives 200px, and 15dp at density 1.5 gives 22.5, returned as 22. It reads the activity's
     * resources, so the fragment must be attached.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,displayMetrics);
        return px;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the destroyed view, so a fragment kept on the back stack does not
        // hold the old view tree.
        rootView = null;
    }

}
