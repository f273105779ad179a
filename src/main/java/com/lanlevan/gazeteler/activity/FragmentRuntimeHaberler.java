/*
 * Shows a grid of tappable source images in a table layout, one cell per name from
 * Util.getHaberKaynaklari. onCreateView inflates runtime_fragment and chooses a builder using the
 * isTabletSW600 and isTabletSW720 resources, falling back to orientation on phones. Each builder
 * pads short lists with nulls and computes the rows by ceiling division. It then creates image
 * cells in reading order and attaches click and long-click handlers to those whose name matches a
 * drawable. Tapping a cell fetches its item through Util.getNews and opens WebActivity.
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

public class FragmentRuntimeHaberler extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; the builders receive it as a parameter of
     * the same name.
     */
    private View rootView;
    /**
     * Three cells per row for portrait phones and SW720 screens; the SW600 builder declares a
     * local five instead.
     */
    private static final int COLUMN_COUNT = 3;
    /**
     * Four cells per row, used only when a phone is in landscape.
     */
    private static final int COLUMN_COUNT_LAND = 4;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.runtime_fragment, container, false);

        boolean isTablet=getResources().getBoolean(R.bool.isTabletSW600);
        boolean isTablet720=getResources().getBoolean(R.bool.isTabletSW720);
        // Passed straight into a builder that may append nulls, so this list can be longer after
        // the call and must support add.
        List<String> haberler = Util.getHaberKaynaklari();
        // If both tablet flags are true, the SW600 branch runs and the SW720 branch is skipped.
        if (isTablet) {
            createForTabletsSW600(rootView, haberler);
        } else if(isTablet720) {
            createForTabletsSW720(rootView, haberler);
        } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            createForPhonesLandscape(rootView, haberler);
        } else {
            createForPhones(rootView, haberler);
        }
        return rootView;
    }

    /**
     * Three-column portrait layout with 100dp tall cells and 20dp gaps.
     */
    private void createForPhones(View rootView, List<String> data) {
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);

        int rowItemCount;
        // Short lists are topped up to 13 entries, so for example 7 names gain 6 nulls. Longer
        // lists are used as they are: 18 names make exactly 6 rows.
        if(data.size()<12) {
            while (data.size()<=12) {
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
                ImageView im = new ImageView(getActivity());
                int height=dpToPx(100);
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(0,height,1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;

                if(currentColumnIndex == 0) {
                    layoutParamsImageView.setMargins(dpToPx(20),dpToPx(0),dpToPx(20),dpToPx(15));
                } else if(currentColumnIndex == 1) {
                    layoutParamsImageView.setMargins(0,dpToPx(0),dpToPx(20),dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins(0,dpToPx(0),dpToPx(20),dpToPx(15));
                }

                // Reading the list by counter keeps order, so entry k lands in row k / 3, column k
                // % 3. Blank or null names take a slot but leave it empty and untappable.
                if(data.size()>counter) {
                    String imageName=data.get(counter++);
                    if(!StringUtil.isBlank(imageName)) {
                        // A name that matches no drawable returns 0 and is skipped in the same way
                        // as a blank one.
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
     * Four-column landscape layout with 110dp tall cells and 30dp gaps.
     */
    private void createForPhonesLandscape(View rootView, List<String> data) {
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);

        int rowItemCount;
        if(data.size()<12) {
            while (data.size()<=12) {
                data.add(null);
            }
        }

        // For the padded 13 entries, 13 % 4 = 1, so ceil(3.25) = 4 rows and 16 cells, with three
        // left empty.
        if(data.size()%COLUMN_COUNT_LAND==0) {
            rowItemCount=(data.size()/COLUMN_COUNT_LAND);
        } else {
            rowItemCount= (int) Math.ceil((float)data.size()/(float) COLUMN_COUNT_LAND);
        }

        int counter=0;
        int currentColumnIndex;
        for(int i=0;i<rowItemCount;i++) {
            TableRow tr = new TableRow(getActivity());
            // Weight 1 on a zero-height row spreads the table height evenly across the rows.
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,0,1.0f);
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0,0,0,0);
            tr.setBackgroundResource(R.drawable.raf);

            for(currentColumnIndex=0;currentColumnIndex<COLUMN_COUNT_LAND;currentColumnIndex++) {
                ImageView im = new ImageView(getActivity());
                int height=dpToPx(110);
                // Width 0 with weight 1 splits each row into equal columns, and bottom gravity
                // places the image at the bottom of its row.
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(0,height,1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;

                // The left margin goes on the first column only, so with 30dp on every right edge
                // the spacing is even.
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
     * Builds the Gazete at tap time rather than when the grid is made, so each tap calls
     * Util.getNews again. The fragment launches WebActivity itself, which requires it to be
     * attached when the tap arrives.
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
     * Three-column layout for isTabletSW720 screens with 50dp gaps. Under 21 names become 22
     * entries, giving 8 rows and 24 cells, the last two empty.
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
     * Five-column layout for isTabletSW600 screens, with each row padded by 3dp and each cell
     * given a 22dp top margin.
     */
    private void createForTabletsSW600(View rootView, List<String> data) {

        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);
        int rowItemCount;

        // Hides the three-column field, but only inside this method.
        final int COLUMN_COUNT = 5;

        // Fewer than 30 names become 31 entries. With five per row that makes 7 rows, leaving four
        // of the 35 cells empty.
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
                // The first and last columns get 20dp on their outside edge, and the other edges
                // use 7dp on the left and 10dp on the right, which puts 17dp between neighbours.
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
     * Scales dp by the screen density and truncates the result. At density 3.0, 110dp gives 330px;
     * at 1.5, 7dp gives 10.5, returned as 10.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,displayMetrics);
        return px;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the old view tree when the view is destroyed but the fragment object lives on,
        // such as on the back stack.
        rootView = null;
    }

}
