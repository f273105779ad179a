/*
 * Builds, at runtime, a grid of tappable logo images for a list of supporter sources, following
 * the same steps as the sports grid. onCreateView inflates the table layout and takes image names
 * from Util.getTaraftarKaynaklari. It picks a builder by the isTabletSW600 and isTabletSW720
 * resource flags, then by orientation on phones. Each builder pads the list with nulls in place,
 * works out the rows by ceiling division, and looks up each name as a drawable. Matched cells get
 * click and long-click listeners built by Util for that name; unmatched or leftover cells stay
 * blank so each row keeps its column count.
 */
package com.lanlevan.gazeteler.activity;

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

import com.lanlevan.gazeteler.Util;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class FragmentRuntimeTaraftar extends Fragment {

    /**
     * Columns per row for portrait phones and the SW720 grid; the SW600 builder hides this with a
     * local value of 5.
     */
    private static final int COLUMN_COUNT = 3;
    /**
     * Columns per row for phones in landscape.
     */
    private static final int COLUMN_COUNT_LAND = 4;
    /**
     * Set in onCreateView and cleared in onDestroyView; the builders take the view as a parameter
     * instead of reading this field.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.runtime_fragment, container, false);
        // SW600 is tested before SW720, so a device reporting both flags gets the five-column
        // grid.
        boolean tabletSW600 = getResources().getBoolean(R.bool.isTabletSW600);
        boolean tabletSW720 = getResources().getBoolean(R.bool.isTabletSW720);
        List<String> list = Util.getTaraftarKaynaklari();
        if (tabletSW600) {
            createForTabletsSW600(rootView, list);
        } else if (tabletSW720) {
            createForTabletsSW720(rootView, list);
        } else {
            // Only phones look at orientation; the tablet builders ignore it.
            Configuration configuration = getResources().getConfiguration();
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                createForPhonesLandscape(rootView, list);
            } else {
                createForPhones(rootView, list);
            }

        }

        return rootView;
    }

    private void createForPhonesLandscape(View rootView, List<String> taraftar) {
        // current is the number of rows added; counter is the index of the next name to place.
        int current = 0;
        int counter = 0;
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);
        // The padding loop stops only after the size passes 12, so a short list always ends at 13
        // entries; a list of exactly 12 is not padded.
        if (taraftar.size() < 12) {
            while (taraftar.size() <= 12) {
                taraftar.add(null);
            }
        }
        // Rounds up: 13 entries over 4 columns is 3.25, giving 4 rows, so the last row holds one
        // real or null entry followed by blank cells.
        int rowCount = taraftar.size() % COLUMN_COUNT_LAND == 0 ? taraftar.size() / COLUMN_COUNT_LAND : (int) Math.ceil((float) taraftar.size() / COLUMN_COUNT_LAND);
        while (current < rowCount) {
            TableRow tr = new TableRow(getActivity());
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 0, 1.0f);
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0, 0, 0, 0);
            tr.setBackgroundResource(R.drawable.raf);
            for (int i = 0; i < COLUMN_COUNT_LAND; i++) {
                ImageView im = new ImageView(getActivity());
                int imageHeight = dpToPx(110);
                // Zero width with weight 1 splits the row width evenly between the four cells; the
                // height is 110 dp in pixels, aligned to the row's bottom.
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(0, imageHeight, 1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;
                // A left margin only on the first column gives equal 30 dp outer edges and single
                // 30 dp gaps between cells.
                if (i == 0) {
                    layoutParamsImageView.setMargins(dpToPx(30), dpToPx(0), dpToPx(30), dpToPx(15));
                } else if (i == 1 || i == 2) {
                    layoutParamsImageView.setMargins(0, dpToPx(0), dpToPx(30), dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins(0, dpToPx(0), dpToPx(30), dpToPx(15));
                }
                // After the last entry, cells are still created and added, blank and without
                // listeners, so the row stays full width.
                if (taraftar.size() > counter) {
                    String imageName = taraftar.get(counter++);
                    // Null padding and blank names are skipped, and a name with no matching
                    // drawable yields id 0 and leaves the cell blank.
                    if (!StringUtil.isBlank(imageName)) {
                        int imageId = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
                        if (imageId != 0) {
                            im.setBackgroundResource(imageId);
                            im.setTag(imageName);
                            // The click listener comes from Util rather than from a method in this
                            // fragment, so this fragment starts no activity itself.
                            im.setOnClickListener(Util.createTaraftarClickListener(imageName));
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
     * The portrait phone grid: three columns of 100 dp cells with 20 dp edges and gaps.
     */
    private void createForPhones(View rootView, List<String> list) {
        int current = 0;
        int counter = 0;
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);
        // A list shorter than 12 grows to 13 entries, which gives ceil(13/3) = 5 rows.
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
                            im.setOnLongClickListener(Util.createLongClickListener(imageName));
                            im.setOnClickListener(Util.createTaraftarClickListener(imageName));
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
     * The SW720 grid: three columns of 100 dp cells with 50 dp edges and gaps.
     */
    private void createForTabletsSW720(View rootView, List<String> taraftar) {
        int current = 0;
        int counter = 0;

        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);
        // A list shorter than 21 is padded to 22 entries, so ceil(22/3) gives 8 rows, the last
        // with one blank cell.
        if (taraftar.size() < 21) {
            while (taraftar.size() <= 21) {
                taraftar.add(null);
            }
        }

        int rowCount = taraftar.size() % COLUMN_COUNT == 0 ? taraftar.size() / COLUMN_COUNT : (int) Math.ceil((float) taraftar.size() / COLUMN_COUNT);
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
                if (taraftar.size() > counter) {
                    String imageName = taraftar.get(counter++);
                    if (!StringUtil.isBlank(imageName)) {
                        int imageId = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
                        if (imageId != 0) {
                            im.setBackgroundResource(imageId);
                            im.setTag(imageName);
                            im.setOnLongClickListener(Util.createLongClickListener(imageName));
                            im.setOnClickListener(Util.createTaraftarClickListener(imageName));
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
     * The SW600 grid: five columns of 110 dp cells, each with a 22 dp top margin.
     */
    private void createForTabletsSW600(View rootView, List<String> taraftar) {
        int current = 0;
        int counter = 0;
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);
        // A list shorter than 30 is padded to 31 entries, so ceil(31/5) gives 7 rows.
        if (taraftar.size() < 30) {
            while (taraftar.size() <= 30) {
                taraftar.add(null);
            }
        }

        // This local shadows the class constant of 3, so both the row count and the column loop
        // below use 5.
        int COLUMN_COUNT = 5;
        int rowCount = taraftar.size() % COLUMN_COUNT == 0 ? taraftar.size() / COLUMN_COUNT : (int) Math.ceil((float) taraftar.size() / COLUMN_COUNT);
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
                // The first column has a 20 dp left edge and the last a 20 dp right edge; the
                // inner columns use a 7 dp left margin and a 10 dp right margin.
                if (i == 0) {
                    layoutParamsImageView.setMargins(dpToPx(20), dpToPx(22), dpToPx(10), dpToPx(15));
                } else if (i == 1 || i == 2 || i == 3) {
                    layoutParamsImageView.setMargins(dpToPx(7), dpToPx(22), dpToPx(10), dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins(dpToPx(7), dpToPx(22), dpToPx(20), dpToPx(15));
                }
                if (taraftar.size() > counter) {
                    String imageName = taraftar.get(counter++);
                    if (!StringUtil.isBlank(imageName)) {
                        int imageId = getActivity().getResources().getIdentifier(imageName, "drawable", getActivity().getPackageName());
                        if (imageId != 0) {
                            im.setBackgroundResource(imageId);
                            im.setTag(imageName);
                            im.setOnLongClickListener(Util.createLongClickListener(imageName));
                            im.setOnClickListener(Util.createTaraftarClickListener(imageName));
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
     * Scales dp by the display density and truncates to an int, so 100 dp at density 1.5 gives 150
     * px; it needs an attached activity.
     */
    public int dpToPx(int dp) {
        Resources r = getActivity().getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    public void onDestroyView() {
        // Clearing the field stops the fragment from keeping a destroyed view hierarchy reachable
        // while the fragment itself lives on.
        super.onDestroyView();
        rootView = null;
    }
}
