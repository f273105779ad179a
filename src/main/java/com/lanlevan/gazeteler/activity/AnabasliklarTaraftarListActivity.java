/*
 * Shows fan headlines from three sources as groups in an expandable list, with each headline's
 * image, title, share button and a tap that opens the article. onCreate reads a title and three
 * source URLs from the launching intent and starts MyAsyncTask, which shows a progress dialog and
 * calls parse on a background thread. On the UI thread the result map replaces listDataChild and a
 * new ExpandableListAdapter is set. The refresh menu item repeats this fetch. The order of
 * listDataHeader, of the URL arguments and of the logos in getGroupView must stay aligned by index
 * 0 to 2.
 */
package com.lanlevan.gazeteler.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevan.gazeteler.HeadLine;
import com.lanlevan.gazeteler.Util;
import com.lanlevan.gazeteler.parser.taraftar.CallableTaraftarGetHeadlines;
import com.lanlevan.gazeteler.parser.taraftar.FanatikTaraftarAyristirici;
import com.lanlevan.gazeteler.parser.taraftar.FotomacTaraftarAyristirici;
import com.lanlevan.gazeteler.parser.taraftar.LigTvTaraftarAyristirici;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.jsoup.helper.StringUtil;

public class AnabasliklarTaraftarListActivity extends BaseActivity {

	ExpandableListAdapter listAdapter;
	ExpandableListView expListView;
	/**
	 * Group titles double as the keys of listDataChild; index 0, 1 and 2 also select the URL
	 * argument in parse and the logo in getGroupView.
	 */
	List<String> listDataHeader = new ArrayList<String>();
	/**
	 * Replaced as a whole by each successful fetch; a source that failed has no key here.
	 */
	HashMap<String, List<HeadLine>> listDataChild = new HashMap<String, List<HeadLine>>();
	DisplayImageOptions options;
	private AdView adView;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		 super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_expandablelist);
		// The launching intent must carry extras, since getExtras() returns null otherwise and
		// this call would throw.
		String taraftarTitle = getIntent().getExtras().getString("com.divlit.gazeteler.TARAFTAR_TITLE");
		textViewActivityTitle.setText(taraftarTitle);
		expListView = (ExpandableListView) findViewById(R.id.expandableList);
		// Images are cached neither in memory nor on disk, so every bind reloads from the network;
		// RGB_565 uses two bytes per pixel and corners are rounded by 20.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.stub) // resource or drawable
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.empty) // resource or drawable
				.showImageOnFail(R.drawable.error) // resource or drawable
				.cacheInMemory(false).cacheOnDisk(false).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(20))
				.build();
		listDataHeader.add("FOTOMAÇ");
		listDataHeader.add("FANATİK");
		listDataHeader.add("LigTV");
		String taraftarFotomacURL = getIntent().getExtras().getString("com.divlit.gazeteler.TARAFTAR_FOTOMAC_URL");
		String taraftarFanatikURL = getIntent().getExtras().getString("com.divlit.gazeteler.TARAFTAR_FANATIK_URL");
		String taraftarLigTVURL = getIntent().getExtras().getString("com.divlit.gazeteler.TARAFTAR_LIG_TV_URL");
		// Argument order must match the parser order in parse: Fotomac, Fanatik, then LigTV.
		new MyAsyncTask(this).execute(taraftarFotomacURL,taraftarFanatikURL,taraftarLigTVURL);
		LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAdViewForHeadLines);
		Util.loadAd(adView, this, layout);
	}
	

	
	@Override
	public void onBackPressed() {
		// The fade-in list is static and outlives this activity, so it is cleared here to fade
		// images in again on the next visit.
		AnabasliklarTaraftarListActivity.AnimateFirstDisplayListener.displayedImages.clear();		
		super.onBackPressed();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menuRefresh:
        		String taraftarFotomacURL = getIntent().getExtras().getString("com.divlit.gazeteler.TARAFTAR_FOTOMAC_URL");
        		String taraftarFanatikURL = getIntent().getExtras().getString("com.divlit.gazeteler.TARAFTAR_FANATIK_URL");
        		String taraftarLigTVURL = getIntent().getExtras().getString("com.divlit.gazeteler.TARAFTAR_LIG_TV_URL");
        		// On success the new adapter replaces the old one and groupStatus starts at zero
        		// for all groups again; on failure the previous list stays shown.
        		new MyAsyncTask(this).execute(taraftarFotomacURL,taraftarFanatikURL,taraftarLigTVURL);
             break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        MenuItem item;
        item = menu.findItem(R.id.menuDesktop);
        item.setVisible(false);
        item = menu.findItem(R.id.menuMobile);
        item.setVisible(false);
        item = menu.findItem(R.id.menuShare);
        item.setVisible(false);
        item = menu.findItem(R.id.menuSonDakika);
        item.setVisible(false);
        item = menu.findItem(R.id.menuManset);
        item.setVisible(false);
        item = menu.findItem(R.id.menuHelp);
        item.setVisible(false);
        item = menu.findItem(R.id.menuEpapers);
        item.setVisible(false);
        item = menu.findItem(R.id.menuSearch);
        item.setVisible(false);
        item = menu.findItem(R.id.menuRefresh);
        item.setVisible(true);
        return true;
	}


	/**
	 * Takes the three URLs as parameters and passes the parsed map and any exception from the
	 * background thread to onPostExecute through fields.
	 */
	public class MyAsyncTask extends AsyncTask<String, Void, Void> {

		private Exception exception = null;
		private ProgressDialog dialog;
		private HashMap<String, List<HeadLine>> children;
		Context context;

		public MyAsyncTask(Context ctx) {
			context = ctx;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(context, "Lütfen Bekleyiniz...",
					"Haberler toplanıyor...");
			// Cancelling the dialog cancels the task with interruption, which ends the waits in
			// parse, and leaves the screen; onPostExecute is then not run, because AsyncTask calls
			// onCancelled instead.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					MyAsyncTask.this.cancel(true);
					AnabasliklarTaraftarListActivity.this.onBackPressed();
				}
			});
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				// parse catches the failure of each source itself, so this field is set only by
				// errors outside those per-source blocks.
				exception = null;
				children = parse(params);
			} catch (Exception e) {
				exception = e;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog != null)
				dialog.dismiss();
			if (exception != null) {
				Toast.makeText(AnabasliklarTaraftarListActivity.this.getApplicationContext(), "Hata oluştu!Lütfen daha sonra tekrar deneyiniz!",
						Toast.LENGTH_SHORT).show();
			} else {
				// setting list adapter
				listDataChild = children;
				// Each fetch builds a fresh adapter, whose constructor also re-registers the
				// expand and collapse listeners on expListView.
				expListView.setAdapter(new ExpandableListAdapter(getApplicationContext(),
						listDataHeader, listDataChild));

			}

		}
	}
	
    /**
     * Runs the three fetches in parallel and waits for each in turn, into a new map that the shown
     * adapter does not read. A failing source is skipped, so its key is never put into the map and
     * its group shows the failure toast. An interrupt from cancel ends the remaining waits.
     */
    private HashMap<String, List<HeadLine>> parse(String... params){
    	// Keys are the listDataHeader titles, so the adapter can look groups up by title.
    	HashMap<String, List<HeadLine>> children = new HashMap<String, List<HeadLine>>();
    	// The pool has more threads than tasks, so the three fetches run at once and the total
    	// wait is roughly that of the slowest source.
    	ExecutorService taskExecutor = Executors.newFixedThreadPool(15);
		Future<List<HeadLine>> futureFotomac = taskExecutor.submit(new CallableTaraftarGetHeadlines(params[0],new FotomacTaraftarAyristirici()));
		Future<List<HeadLine>> futureFanatik = taskExecutor.submit(new CallableTaraftarGetHeadlines(params[1],new FanatikTaraftarAyristirici()));
		Future<List<HeadLine>> futureLigTV = taskExecutor.submit(new CallableTaraftarGetHeadlines(params[2],new LigTvTaraftarAyristirici()));
		List<HeadLine> listManset;
		try {
			// get blocks until the Fotomac task ends; if the callable threw, ExecutionException is
			// caught and the key is simply not put.
			listManset = futureFotomac.get();
			children.put(listDataHeader.get(0), listManset); 
		}catch(Exception e){ if (e instanceof InterruptedException) Thread.currentThread().interrupt(); }
		try {
			listManset = futureFanatik.get();
			children.put(listDataHeader.get(1), listManset);
		}catch(Exception e){ if (e instanceof InterruptedException) Thread.currentThread().interrupt(); }
		try {
			listManset = futureLigTV.get();
			children.put(listDataHeader.get(2), listManset);
		}catch(Exception e){ if (e instanceof InterruptedException) Thread.currentThread().interrupt(); }
    	// Interrupts any fetch still running, which happens only when the waits above were cut
    	// short.
    	taskExecutor.shutdownNow();
    	return children;
    }
	
	/**
	 * Fades an image in only the first time its URI finishes loading; the static synchronized list
	 * is shared by every adapter and every loader thread.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap means nothing was loaded, so the URI is not recorded and may fade in
			// later.
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}


	class ExpandableListAdapter extends BaseExpandableListAdapter {

		private Context _context;
		private List<String> listDataHeader; // header titles
		// child data in format of header title, child title
		private HashMap<String, List<HeadLine>> listDataChild;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		/**
		 * One entry per group, 1 when expanded and 0 when collapsed, kept by the listeners below
		 * and read by getGroupView to choose the arrow.
		 */
		private int[] groupStatus;

		public ExpandableListAdapter(Context context, List<String> listDataHeader,
				HashMap<String, List<HeadLine>> listChildData) {
			this._context = context;
			this.listDataHeader = listDataHeader;
			this.listDataChild = listChildData;
			groupStatus = new int[listDataHeader.size()];
			// Listeners go on the activity's list view, so the latest adapter's listeners replace
			// those of an earlier one.
			setListEvent();
		}
		
		private void setListEvent(){
			expListView.setOnGroupExpandListener(new OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int arg0) {
					groupStatus[arg0] = 1;
				}
			});
			expListView.setOnGroupCollapseListener(new OnGroupCollapseListener() {
				@Override
				public void onGroupCollapse(int arg0) {
					groupStatus[arg0] = 0;
				}
			});			
		}

		

		@Override
		public Object getChild(int groupPosition, int childPosititon) {
			// A group with no key would throw here, but getChildrenCount returns 0 for it, so no
			// child is requested.
			return listDataChild.get(listDataHeader.get(groupPosition))
					.get(childPosititon);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			final HeadLine manset = (HeadLine) getChild(groupPosition, childPosition);
				// Views are recycled, so every listener below is set on each bind to capture the
				// current headline and group.
				if (convertView == null) {
					LayoutInflater infalInflater = (LayoutInflater) _context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		            convertView = infalInflater.inflate(R.layout.item_list_image_with_header, null);
					
				}
				
				Button button = (Button) convertView.findViewById(R.id.buttonReturn);
				button.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The return button inside a child collapses its own group.
						expListView.collapseGroup(groupPosition);
						
					}
				});
				Button buttonShare = (Button) convertView.findViewById(R.id.buttonShare);
				buttonShare.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The shared text is the link, a newline, then the app notice; the subject
						// is the title, or the link when the title is blank.
						String url = manset.getHref()+"\n";
						String appURL = " Bu haber https://play.google.com/store/apps/details?id=com.example.newsreader aracılığıyla ile gönderilmiştir";
						if(!StringUtil.isBlank(manset.getTitle())){
							Util.actionShare(AnabasliklarTaraftarListActivity.this, manset.getTitle(), url+appURL);
						}else{
							Util.actionShare(AnabasliklarTaraftarListActivity.this, manset.getHref(), url+appURL);
						}						
					}
				});
	
				ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
				TextView textView = (TextView) convertView.findViewById(R.id.mansetCaption);
				LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.layoutMansetCaption);
				// A blank or whitespace-only title hides the whole caption row instead of showing
				// empty text.
				if(manset.getTitle() == null || manset.getTitle().trim().equals("")){
					layout.setVisibility(View.GONE);
				}else{
					layout.setVisibility(View.VISIBLE);
					textView.setVisibility(View.VISIBLE);
					textView.setText(manset.getTitle());
				}

				
		        ImageLoader.getInstance().displayImage(manset.getImgUrl(), imageView, options,animateFirstListener);
		        imageView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent;
						String href = manset.getHref();
						intent = new Intent(AnabasliklarTaraftarListActivity.this, AnabasliklarWebActivity.class);
						// The web activity reads the article link under this extra key.
						intent.putExtra("com.divlit.gazeteler.SON_DAKIKA_URL", href);
						startActivity(intent);						
					}
				});


			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// For example, if the Fanatik fetch failed, its key is absent, so get returns null, a
			// toast naming FANATİK is shown and the group has no children; the toast appears every
			// time the list asks for this count.
			List<HeadLine> children = listDataChild.get(listDataHeader.get(groupPosition));
			if(children == null || children.size() == 0){
				String newsName = listDataHeader.get(groupPosition);
				Toast.makeText(AnabasliklarTaraftarListActivity.this.getApplicationContext(), newsName + " için başlıklar alınamadı."
						+ "Lütfen sağ en üst menüde yenile butonunu kullanarak sayfayı tekrar yükleyiniz.", Toast.LENGTH_SHORT).show();
				return 0;
			}
			return children.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return this.listDataHeader.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return this.listDataHeader.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			if (convertView == null) {
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.list_group, null);
			}
			ImageView imageViewNews = (ImageView) convertView.findViewById(R.id.yatayLogo);
			// Only positions 0 to 2 get a logo; any other position keeps the image of the recycled
			// view.
			if(groupPosition == 0){
				imageViewNews.setImageResource(R.drawable.fotomac_yatay);
			}else if(groupPosition == 1){
				imageViewNews.setImageResource(R.drawable.fanatik_yatay);
			}else if(groupPosition == 2){
				imageViewNews.setImageResource(R.drawable.ligtv_yatay);
			}

			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.tag_img);
			// The arrow follows groupStatus rather than the isExpanded argument.
			if(groupStatus[groupPosition] == 0){
				imageView.setImageResource(R.drawable.arrow_down);
			}else{
				imageView.setImageResource(R.drawable.arrow_up);
			}
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			// Ids are plain positions, which change whenever the data is replaced, so they are not
			// reported as stable.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
	
}
