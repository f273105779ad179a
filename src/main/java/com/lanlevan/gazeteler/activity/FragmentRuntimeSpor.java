/*
 * Builds, at runtime, a grid of tappable logo images for a list of sports sources. onCreateView
 * inflates a layout holding a TableLayout and gets image names from Util.getSporKaynaklari. It
 * passes both to one of four builders, chosen by the isTabletSW600 and isTabletSW720 resource
 * flags and, on phones, by orientation. Each builder pads the name list with nulls, works out a
 * row count by ceiling division, and fills rows left to right, looking up each name as a drawable.
 * Matched cells get a click listener that opens WebActivity and a long-click listener from Util;
 * empty or unmatched cells stay blank so the grid keeps its shape.
 */
package com.lanlevan.gazeteler.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.lanlevan.gazeteler.Util;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class FragmentRuntimeSpor extends Fragment {

    /**
     * Columns per row for portrait phones and for the SW720 tablet grid; the SW600 builder uses
     * its own local value of 5 instead.
     */
    private static final int COLUMN_COUNT = 3;
    /**
     * Columns per row for phones in landscape.
     */
    private static final int COLUMN_COUNT_LAND = 4;
    /**
     * Holds the inflated view from onCreateView until onDestroyView; the builders receive it as a
     * parameter rather than reading this field.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.runtime_fragment, container, false);
        // The SW600 flag is checked first, so if both flags are true the five-column SW600 grid is
        // built rather than the SW720 one.
        boolean tabletSW600 = getResources().getBoolean(R.bool.isTabletSW600);
        boolean tabletSW720 = getResources().getBoolean(R.bool.isTabletSW720);
        List<String> list = Util.getSporKaynaklari();
        if (tabletSW600) {
            createForTabletsSW600(rootView, list);
        } else if (tabletSW720) {
            createForTabletsSW720(rootView, list);
        } else {
            // Orientation is consulted only for phones; both tablet grids use the same layout in
            // either orientation.
            Configuration configuration = getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                createForPhonesLandscape(rootView, list);
            } else {
                createForPhones(rootView, list);
            }

        }


        return rootView;
    }

    private void createForPhonesLandscape(View rootView, List<String> list) {
        // current counts the rows built so far; counter is the index of the next list entry, and
        // it advances only when an entry is actually consumed.
        int current = 0;
        int counter = 0;

        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);
        // Pads the list in place to a minimum number of cells. The loop runs until the size
        // exceeds 12, so a list of 5 ends with 13 entries, while a list of exactly 12 stays at 12.
        if (list.size() < 12) {
            while (list.size() <= 12) {
                list.add(null);
            }
        }
        // Ceiling division: 13 entries over 4 columns gives 3.25, rounded up to 4 rows, while 12
        // entries gives exactly 3 rows. Cells left over in the last row become blank.
        int rowCount = list.size() % COLUMN_COUNT_LAND == 0 ? list.size() / COLUMN_COUNT_LAND : (int) Math.ceil((float) list.size() / COLUMN_COUNT_LAND);
        while (current < rowCount) {
            TableRow tr = new TableRow(getActivity());
            // The row asks for zero height with weight 1, and each row draws the raf drawable
            // behind its logos.
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 0, 1.0f);
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0, 0, 0, 0);
            tr.setBackgroundResource(R.drawable.raf);
            for (int i = 0; i < COLUMN_COUNT_LAND; i++) {
                ImageView im = new ImageView(getActivity());
                int imageHeight = dpToPx(110);
                // Zero width with weight 1 makes every cell in a row share the width equally,
                // while the height is fixed at 110 dp converted to pixels.
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(0, imageHeight, 1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;
                // Only the first column gets a left margin, so the outer left and right edges each
                // get 30 dp and neighbouring cells are separated by a single 30 dp gap.
                if (i == 0) {
                    layoutParamsImageView.setMargins(dpToPx(30), dpToPx(0), dpToPx(30), dpToPx(15));
                } else if (i == 1 || i == 2) {
                    layoutParamsImageView.setMargins(0, dpToPx(0), dpToPx(30), dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins(0, dpToPx(0), dpToPx(30), dpToPx(15));
                }
                // Once the list is used up, the cell is still added, empty and without listeners,
                // so every row keeps its full column count.
                if (list.size() > counter) {
                    String imageName = list.get(counter++);
                    // Null padding entries and blank names are skipped. getIdentifier returns 0
                    // when the app package has no drawable of that name, which also leaves the
                    // cell blank.
                    if (!StringUtil.isBlank(imageName)) {
                        int imageId = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
                        if (imageId != 0) {
                            im.setBackgroundResource(imageId);
                            im.setTag(imageName);
                            createClickListener(im, imageName);
                            im.setOnLongClickListener(Util.createLongClickListener(imageName));
                        }
                    }
                }
                im.setLayoutParams(layoutParamsImageView);
                tr.addView(im);
            }

            current++;
            tl.addView(tr);
        }
    }

    /**
     * Works like the landscape builder but with three columns, 100 dp cells and 20 dp edges and
     * gaps. Padding to 13 entries gives ceil(13/3) = 5 rows.
     */
    private void createForPhones(View rootView, List<String> list) {
        int current = 0;
        int counter = 0;

        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);
        if (list.size() < 12) {
            while (list.size() <= 12) {
                list.add(null);
            }
        }
        int rowCount = list.size() % COLUMN_COUNT == 0 ? list.size() / COLUMN_COUNT : (int) Math.ceil((float) list.size() / COLUMN_COUNT);
        while (current < rowCount) {
            TableRow tr = new TableRow(getActivity());
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 0, 1.0f);
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0, 0, 0, 0);
            tr.setBackgroundResource(R.drawable.raf);
            for (int i = 0; i < COLUMN_COUNT; i++) {
                ImageView im = new ImageView(getActivity());
                int imageHeight = dpToPx(100);
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(0, imageHeight, 1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;
                if (i == 0) {
                    layoutParamsImageView.setMargins(dpToPx(20), dpToPx(0), dpToPx(20), dpToPx(15));
                } else if (i == 1) {
                    layoutParamsImageView.setMargins(0, dpToPx(0), dpToPx(20), dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins(0, dpToPx(0), dpToPx(20), dpToPx(15));
                }
                if (list.size() > counter) {
                    String imageName = list.get(counter++);
                    if (!StringUtil.isBlank(imageName)) {
                        int imageId = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
                        if (imageId != 0) {
                            im.setBackgroundResource(imageId);
                            im.setTag(imageName);
                            createClickListener(im, imageName);
                            im.setOnLongClickListener(Util.createLongClickListener(imageName));
                        }
                    }
                }
                im.setLayoutParams(layoutParamsImageView);
                tr.addView(im);
            }

            current++;
            tl.addView(tr);
        }
    }

    /**
     * The news object is looked up by name when the logo is clicked, not when the grid is built.
     * It is passed to WebActivity as an intent extra, together with the mobile user agent
     * constant, under fixed string keys.
     */
    private void createClickListener(final ImageView imageView, final String imageName) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gazete news = Util.getNews(imageName);
                Intent intent = new Intent(imageView.getContext(), WebActivity.class);
                intent.putExtra("com.divlit.gazeteler.NEWS", news);
                intent.putExtra("com.divlit.gazeteler.WEBVIEW_AGENT", Constants.MOBILE_AGENT);
                startActivity(intent);
            }
        };
        imageView.setOnClickListener(clickListener);
    }

    /**
     * Three columns with 100 dp cells and wide 50 dp margins. Lists shorter than 21 are padded to
     * 22 entries, giving ceil(22/3) = 8 rows, the last of which has one blank cell.
     */
    private void createForTabletsSW720(View rootView, List<String> list) {
        int current = 0;
        int counter = 0;

        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);
        if (list.size() < 21) {
            while (list.size() <= 21) {
                list.add(null);
            }
        }

        int rowCount = list.size() % COLUMN_COUNT == 0 ? list.size() / COLUMN_COUNT : (int) Math.ceil((float) list.size() / COLUMN_COUNT);
        while (current < rowCount) {
            TableRow tr = new TableRow(getActivity());
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 0, 1.0f);
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0, 0, 0, 0);
            tr.setBackgroundResource(R.drawable.raf);
            for (int i = 0; i < COLUMN_COUNT; i++) {
                ImageView im = new ImageView(getActivity());
                int imageHeight = dpToPx(100);
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(0, imageHeight, 1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;
                if (i == 0) {
                    layoutParamsImageView.setMargins(dpToPx(50), dpToPx(0), dpToPx(50), dpToPx(15));
                } else if (i == 1) {
                    layoutParamsImageView.setMargins(0, dpToPx(0), dpToPx(50), dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins(0, dpToPx(0), dpToPx(50), dpToPx(15));
                }
                if (list.size() > counter) {
                    String imageName = list.get(counter++);
                    if (!StringUtil.isBlank(imageName)) {
                        int imageId = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
                        if (imageId != 0) {
                            im.setBackgroundResource(imageId);
                            im.setTag(imageName);
                            createClickListener(im, imageName);
                            im.setOnLongClickListener(Util.createLongClickListener(imageName));
                        }
                    }
                }
                im.setLayoutParams(layoutParamsImageView);
                tr.addView(im);
            }

            current++;
            tl.addView(tr);
        }
    }

    /**
     * Five columns with 110 dp cells and a 22 dp top margin on every cell. Lists shorter than 30
     * are padded to 31 entries, giving ceil(31/5) = 7 rows, the last with four blank cells.
     */
    private void createForTabletsSW600(View rootView, List<String> list) {
        int current = 0;
        int counter = 0;
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);
        if (list.size() < 30) {
            while (list.size() <= 30) {
                list.add(null);
            }
        }

        // This local hides the class constant of 3 for the rest of the method, so both the row
        // count and the inner loop use 5.
        int COLUMN_COUNT = 5;
        int rowCount = list.size() % COLUMN_COUNT == 0 ? list.size() / COLUMN_COUNT : (int) Math.ceil((float) list.size() / COLUMN_COUNT);
        while (current < rowCount) {
            TableRow tr = new TableRow(getActivity());
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 0, 1.0f);
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0, 0, 0, 0);
            tr.setBackgroundResource(R.drawable.raf);
            for (int i = 0; i < COLUMN_COUNT; i++) {
                ImageView im = new ImageView(getActivity());
                int imageHeight = dpToPx(110);
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(0, imageHeight, 1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;
                // Column 0 gets a 20 dp left edge, columns 1 to 3 a 7 dp left margin, and column 4
                // a 20 dp right edge; the other right margins are 10 dp.
                if (i == 0) {
                    layoutParamsImageView.setMargins(dpToPx(20), dpToPx(22), dpToPx(10), dpToPx(15));
                } else if (i == 1 || i == 2 || i == 3) {
                    layoutParamsImageView.setMargins(dpToPx(7), dpToPx(22), dpToPx(10), dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins(dpToPx(7), dpToPx(22), dpToPx(20), dpToPx(15));
                }
                if (list.size() > counter) {
                    String imageName = list.get(counter++);
                    if (!StringUtil.isBlank(imageName)) {
                        int imageId = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
                        if (imageId != 0) {
                            im.setBackgroundResource(imageId);
                            im.setTag(imageName);
                            createClickListener(im, imageName);
                            im.setOnLongClickListener(Util.createLongClickListener(imageName));
                        }
                    }
                }
                im.setLayoutParams(layoutParamsImageView);
                tr.addView(im);
            }


            current++;
            tl.addView(tr);
        }
    }

    /**
     * Converts density-independent pixels to pixels using the display density and truncates the
     * result to an int; at density 2.0, 110 dp becomes 220 px. getActivity() is dereferenced, so
     * the fragment must be attached.
     */
    public int dpToPx(int dp) {
        Resources r = getActivity().getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference lets the old view hierarchy be released while the fragment
        // instance itself stays alive.
        super.onDestroyView();
        rootView = null;
    }

}
