/*
 * Builds the favourites screen as a table of image tiles from the name list stored under the
 * "favorites" preference key. It picks a builder by the two tablet resource flags or, on phones,
 * by the current orientation. Each builder pads short lists with null entries, lays out rows of
 * equal-width tiles, and gives every name that resolves to a drawable a tap handler and a
 * long-press handler. A tap looks up the news item for the name and opens WebActivity, except for
 * four names that get a handler from Util instead. A confirmed long press removes the name from
 * preferences, then detaches and reattaches this fragment so onCreateView rebuilds the table from
 * the updated list.
 */
package com.lanlevan.gazeteler.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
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
import com.lanlevan.gazeteler.SharedPreferencesUtility;
import com.lanlevan.gazeteler.Util;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class FragmentFavourite extends Fragment {

    /**
     * Number of tiles per row in the phone landscape grid; the portrait and tablet builders use
     * literal column counts of 3 and 5 instead.
     */
    private static final int COLUMN_COUNT_LAND = 4;

    /**
     * Set on each onCreateView and cleared in onDestroyView, so the fragment holds no reference to
     * a destroyed view hierarchy; the builders receive the view as a parameter rather than reading
     * this field.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.runtime_fragment, container, false);
        // Both flags come from boolean resources that can differ per screen-width qualifier; if
        // both are true, the SW600 branch is tested first and wins.
        boolean tabletSW600 = getResources().getBoolean(R.bool.isTabletSW600);
        boolean tabletSW720 = getResources().getBoolean(R.bool.isTabletSW720);
        // The chosen builder appends null padding entries to this list object, so the list seen
        // later in this call can be longer than what was read.
        List<String> list = SharedPreferencesUtility.getItemList
                (getActivity(), "favorites");
        if (tabletSW600) {
            // dynamic layouts
            createForTabletsSW600(rootView, list);
        } else if (tabletSW720) {
            // dynamic layouts
            createForTabletsSW720(rootView, list);
        } else {
            // Orientation is read once at view creation, so a rotation changes the grid only when
            // this view is created again.
            int rotation = getResources().getConfiguration().orientation;
            if (rotation == Configuration.ORIENTATION_LANDSCAPE) {
                // dynamic layouts
                createForPhonesLandscape(rootView, list);
            } else {
                // dynamic layouts
                createForPhones(rootView, list);
            }
        }
        return rootView;
    }

    // dynamic layouts
    private void createForPhonesLandscape(View rootView, List<String> list) {
        // Same tile steps as the other builders, with COLUMN_COUNT_LAND columns, 110 dp tiles and
        // 30 dp spacing.
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);

        // Pads short lists so a few favourites still fill several rows. The loop stops at size 13,
        // so 5 names become 5 names followed by 8 nulls. A list of exactly 12 or more is left as
        // it is.
        if (list.size() < 12) {
            while (list.size() <= 12) {
                list.add(null);
            }
        }

        int rowCount;
        // Rows needed for all entries: with 13 entries, 13 % 4 is 1, so ceil(13 / 4.0) gives 4
        // rows and 16 cells, and the last 3 cells lie beyond the list.
        if (list.size() % COLUMN_COUNT_LAND == 0) {
            rowCount = list.size() / COLUMN_COUNT_LAND;
        } else {
            rowCount = (int) Math.ceil(((float) list.size()) / COLUMN_COUNT_LAND);
        }

        // counter is declared with the row loop, not the column loop, so it keeps advancing across
        // rows and reads the list in row-major order: row r, column c takes entry r *
        // COLUMN_COUNT_LAND + c.
        for (int current = 0, counter = 0;
             current < rowCount;
             current++) {
            TableRow tr = new TableRow(getActivity());
            // Height 0 with weight 1 makes the TableLayout share its height equally among the rows
            // instead of sizing them by content.
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT
                    , 0
                    , 1.0f
            );
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0, 0, 0, 0);
            // Every row draws this background, including rows made only of padding, which is why
            // the padding produces visible empty rows.
            tr.setBackgroundResource(R.drawable.raf);
            for (int column = 0; column < COLUMN_COUNT_LAND; column++) {
                ImageView im = new ImageView(getActivity());

                // Fixed tile height in dp, converted per density; width 0 with weight 1 splits the
                // row width equally among the tiles.
                int imageHeight = dpToPx(110);
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(
                        0,
                        imageHeight,
                        1.0f);
                // Tiles sit at the bottom edge of their row when the row is taller than the tile
                // plus margins.
                layoutParamsImageView.gravity = Gravity.BOTTOM;

                // The first column gets both a left and a right margin, the others only a right
                // one, so the outer edges and each gap between tiles all come to 30 dp.
                if (column == 0) {
                    layoutParamsImageView.setMargins
                            (dpToPx(30), dpToPx(0), dpToPx(30), dpToPx(15));
                } else if (column == 1) {
                    layoutParamsImageView.setMargins
                            (0, dpToPx(0), dpToPx(30), dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins
                            (0, dpToPx(0), dpToPx(30), dpToPx(15));
                }

                // Cells past the end of the list keep a bare ImageView, so the last row still has
                // the full number of equal-width cells.
                if (list.size() > counter) {
                    String imageName = list.get(counter++);
                    // Null padding entries and blank names leave the tile empty with no listeners;
                    // counter has already moved past them.
                    if (!StringUtil.isBlank(imageName)) {
                        // getIdentifier returns 0 when the package has no drawable of that name;
                        // such a tile stays blank and cannot be tapped or long-pressed.
                        int imageId = getActivity().getResources().getIdentifier
                                (imageName, "drawable", getActivity().getPackageName());
                        if (imageId != 0) {
                            im.setBackgroundResource(imageId);
                            // These four names get their tap handler from
                            // Util.createTaraftarClickListener instead of the WebActivity launch,
                            // but they still get the long-press removal below.
                            if (!"fenerbahce".equals(imageName) && !"besiktas".equals(imageName)
                                    && !"galatasaray".equals(imageName) && !"trabzonspor".equals(imageName)) {
                                createClickListener(im, imageName);
                            } else {
                                im.setOnClickListener(Util.createTaraftarClickListener(imageName));
                            }
                            createLongClickListener(im, imageName);
                        }
                    }
                }
                im.setLayoutParams(layoutParamsImageView);
                tr.addView(im);
            }
            tl.addView(tr);
        }
    }

    // dynamic layouts
    private void createForPhones(View rootView, List<String> list) {
        // Portrait phone variant: three columns, 100 dp tiles and 20 dp spacing, otherwise the
        // same steps as the landscape builder.
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);

        // Five names grow to 13 entries here, which need ceil(13 / 3.0) = 5 rows, or 15 cells with
        // the last 2 beyond the list.
        if (list.size() < 12) {
            while (list.size() <= 12) {
                list.add(null);
            }
        }

        int rowCount;
        if (list.size() % 3 == 0) {
            rowCount = list.size() / 3;
        } else {
            rowCount = (int) Math.ceil(((float) list.size()) / 3);
        }

        // counter indexes the list as row * 3 + column across the whole table.
        for (int current = 0, counter = 0;
             current < rowCount;
             current++) {
            TableRow tr = new TableRow(getActivity());
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT
                    , 0
                    , 1.0f
            );
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0, 0, 0, 0);
            tr.setBackgroundResource(R.drawable.raf);
            for (int column = 0; column < 3; column++) {
                ImageView im = new ImageView(getActivity());

                int imageHeight = dpToPx(100);
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(
                        0,
                        imageHeight,
                        1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;

                // Outer edges and each gap between the three tiles come to 20 dp.
                if (column == 0) {
                    layoutParamsImageView.setMargins
                            (dpToPx(20), dpToPx(0), dpToPx(20), dpToPx(15));
                } else if (column == 1) {
                    layoutParamsImageView.setMargins
                            (0, dpToPx(0), dpToPx(20), dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins
                            (0, dpToPx(0), dpToPx(20), dpToPx(15));
                }

                // Guards the cells past the end of the list in the last row.
                if (list.size() > counter) {
                    String imageName = list.get(counter++);
                    if (!StringUtil.isBlank(imageName)) {
                        int imageId = getActivity().getResources().getIdentifier
                                (imageName, "drawable", getActivity().getPackageName());
                        if (imageId != 0) {
                            im.setBackgroundResource(imageId);
                            if (!"fenerbahce".equals(imageName) && !"besiktas".equals(imageName)
                                    && !"galatasaray".equals(imageName) && !"trabzonspor".equals(imageName)) {
                                createClickListener(im, imageName);
                            } else {
                                im.setOnClickListener(Util.createTaraftarClickListener(imageName));
                            }
                            createLongClickListener(im, imageName);
                        }
                    }
                }
                im.setLayoutParams(layoutParamsImageView);
                tr.addView(im);
            }
            tl.addView(tr);
        }
    }

    // dynamic layouts
    private void createForTabletsSW720(View rootView, List<String> list) {
        // Variant for the SW720 flag: three columns, 100 dp tiles and 50 dp spacing.
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);

        // Lists shorter than 21 grow to 22 entries, which need ceil(22 / 3.0) = 8 rows; the last
        // row holds one padding entry and two cells beyond the list.
        if (list.size() < 21) {
            while (list.size() <= 21) {
                list.add(null);
            }
        }

        int rowCount;
        if (list.size() % 3 == 0) {
            rowCount = list.size() / 3;
        } else {
            rowCount = (int) Math.ceil(((float) list.size()) / 3);
        }

        for (int current = 0, counter = 0;
             current < rowCount;
             current++) {
            TableRow tr = new TableRow(getActivity());
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT
                    , 0
                    , 1.0f
            );
            tr.setLayoutParams(layoutParamsRow);
            tr.setPadding(0, 0, 0, 0);
            tr.setBackgroundResource(R.drawable.raf);
            for (int column = 0; column < 3; column++) {
                ImageView im = new ImageView(getActivity());

                int imageHeight = dpToPx(100);
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(
                        0,
                        imageHeight,
                        1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;

                // Outer edges and each gap between tiles come to 50 dp.
                if (column == 0) {
                    layoutParamsImageView.setMargins
                            (dpToPx(50), dpToPx(0), dpToPx(50), dpToPx(15));
                } else if (column == 1) {
                    layoutParamsImageView.setMargins
                            (0, dpToPx(0), dpToPx(50), dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins
                            (0, dpToPx(0), dpToPx(50), dpToPx(15));
                }

                if (list.size() > counter) {
                    String imageName = list.get(counter++);
                    if (!StringUtil.isBlank(imageName)) {
                        int imageId = getActivity().getResources().getIdentifier
                                (imageName, "drawable", getActivity().getPackageName());
                        if (imageId != 0) {
                            im.setBackgroundResource(imageId);
                            if (!"fenerbahce".equals(imageName) && !"besiktas".equals(imageName)
                                    && !"galatasaray".equals(imageName) && !"trabzonspor".equals(imageName)) {
                                createClickListener(im, imageName);
                            } else {
                                im.setOnClickListener(Util.createTaraftarClickListener(imageName));
                            }
                            createLongClickListener(im, imageName);
                        }
                    }
                }
                im.setLayoutParams(layoutParamsImageView);
                tr.addView(im);

            }
            tl.addView(tr);
        }
    }

    // dynamic layouts
    private void createForTabletsSW600(View rootView, List<String> list) {
        // Variant for the SW600 flag: five columns, 110 dp tiles, padded rows and uneven side
        // margins.
        TableLayout tl = (TableLayout) rootView.findViewById(R.id.tblLayoutRuntimeFragment);

        // Lists shorter than 30 grow to 31 entries, which need ceil(31 / 5.0) = 7 rows, or 35
        // cells with the last 4 beyond the list.
        if (list.size() < 30) {
            while (list.size() <= 30) {
                list.add(null);
            }
        }

        int rowCount;
        if (list.size() % 5 == 0) {
            rowCount = list.size() / 5;
        } else {
            rowCount = (int) Math.ceil(((float) list.size()) / 5);
        }


        for (int current = 0, counter = 0;
             current < rowCount;
             current++) {
            TableRow tr = new TableRow(getActivity());
            TableRow.LayoutParams layoutParamsRow = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT
                    , 0
                    , 1.0f
            );
            tr.setLayoutParams(layoutParamsRow);
            // Unlike the other builders, the rows here get 3 dp padding on every side.
            tr.setPadding(dpToPx(3), dpToPx(3), dpToPx(3), dpToPx(3));
            tr.setBackgroundResource(R.drawable.raf);
            for (int column = 0; column < 5; column++) {
                ImageView im = new ImageView(getActivity());

                int imageHeight = dpToPx(110);
                TableRow.LayoutParams layoutParamsImageView = new TableRow.LayoutParams(
                        0,
                        imageHeight,
                        1.0f);
                layoutParamsImageView.gravity = Gravity.BOTTOM;

                // Column 0 has 20 dp left and 10 dp right, columns 1 to 3 have 7 dp left and 10 dp
                // right, and column 4 has 7 dp left and 20 dp right. That gives 17 dp between
                // neighbours, 20 dp at both edges, and a 22 dp top margin on every tile.
                if (column == 0) {
                    layoutParamsImageView.setMargins
                            (dpToPx(20), dpToPx(22), dpToPx(10), dpToPx(15));
                } else if (column == 1 || column == 2 || column == 3) {
                    layoutParamsImageView.setMargins
                            (dpToPx(7), dpToPx(22), dpToPx(10), dpToPx(15));
                } else {
                    layoutParamsImageView.setMargins
                            (dpToPx(7), dpToPx(22), dpToPx(20), dpToPx(15));
                }

                if (list.size() > counter) {
                    String imageName = list.get(counter++);
                    if (!StringUtil.isBlank(imageName)) {
                        int imageId = getActivity().getResources().getIdentifier
                                (imageName, "drawable", getActivity().getPackageName());
                        if (imageId != 0) {
                            im.setBackgroundResource(imageId);
                            if (!"fenerbahce".equals(imageName) && !"besiktas".equals(imageName)
                                    && !"galatasaray".equals(imageName) && !"trabzonspor".equals(imageName)) {
                                createClickListener(im, imageName);
                            } else {
                                im.setOnClickListener(Util.createTaraftarClickListener(imageName));
                            }
                            createLongClickListener(im, imageName);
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
     * The news item is looked up when the tile is tapped, not while the grid is built, and is sent
     * to WebActivity together with the mobile user-agent constant.
     */
    private void createClickListener(final ImageView imageView, final String imageName) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gazete news = Util.getNews(imageName);
                Intent intent = new Intent(imageView.getContext(), WebActivity.class);
                // This putExtra call compiles only because Gazete is Serializable or Parcelable.
                intent.putExtra("com.divlit.gazeteler.NEWS", news);
                intent.putExtra("com.divlit.gazeteler.WEBVIEW_AGENT",
                        Constants.MOBILE_AGENT);
                // Uses the fragment's own startActivity, which needs the fragment attached to an
                // activity at tap time.
                startActivity(intent);
            }
        };
        imageView.setOnClickListener(clickListener);
    }

    /**
     * A long press shows a confirmation dialog; only its positive button changes any data.
     */
    private void createLongClickListener(ImageView imageView, final String imageName) {

        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Gazete news = Util.getNews(imageName);
                // The headline is inserted into the message as HTML and rendered in bold italics
                // through Html.fromHtml.
                String title = news.getBaslik();
                AlertDialog mDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("Favorilerden Kaldır")
                        .setMessage(Html.fromHtml("<b><i>" + title + "</i></b>" +
                                " favorilerinizden kaldırılacak." +
                                "Devam etmek istiyor musunuz ?"))
                        .setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
                            // Empty handler: the dialog closes itself after any button press, so
                            // declining needs no further action.
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).setPositiveButton(Html.fromHtml("<b><i>Evet</i></b>"), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Remove item from shared preferences and reload the fragment
                                SharedPreferencesUtility.removeFavoriteItem
                                        (getActivity(), imageName, "favorites");
                                // Detaching and attaching in one transaction destroys and
                                // recreates this fragment's view, running onDestroyView and then
                                // onCreateView, which re-reads favorites after the removal above.
                                FragmentTransaction fragTransaction =
                                        getFragmentManager().beginTransaction();
                                fragTransaction.detach(FragmentFavourite.this);
                                fragTransaction.attach(FragmentFavourite.this);
                                fragTransaction.commit();
                            }
                        }).create();
                mDialog.show();
                // Returning true consumes the long press, so the tap handler does not also fire
                // when the finger lifts.
                return true;
            }
        };
        imageView.setOnLongClickListener(longClickListener);
    }

    /**
     * Scales dp by the display density, and the int cast truncates: 15 dp at density 1.5 is 22.5
     * and returns 22, while 110 dp at density 2 returns 220. It needs getActivity() to be
     * non-null, so it only works while the fragment is attached.
     */
    public int dpToPx(int dp) {
        Resources r = getActivity().getResources();
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, r.getDisplayMetrics());
        return px;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference after the view is torn down, for example during the detach in the
        // long-press reload, so the old hierarchy can be collected while the fragment object stays
        // alive.
        rootView = null;
    }

}
