/*
 * Shows the main headlines of seven Turkish newspapers in an expandable list, one group per paper,
 * with an image, caption, share button and return button per headline. onCreate fixes the group
 * titles and starts MyAsyncTask, whose background step calls parse(). parse() runs one
 * CallableGetHeadlines per site on a thread pool and collects the results into a new map keyed by
 * group title. On success, onPostExecute stores that map and installs a fresh
 * ExpandableListAdapter, which looks up each group's list by its title. Image loading uses the
 * shared options and a static fade-in listener whose memory is cleared when the user backs out.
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
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevan.gazeteler.HeadLine;
import com.lanlevan.gazeteler.Util;
import com.lanlevan.gazeteler.parser.CallableGetHeadlines;
import com.lanlevan.gazeteler.parser.FanatikAyristirici;
import com.lanlevan.gazeteler.parser.FotomacAyristirici;
import com.lanlevan.gazeteler.parser.HaberturkAyristirici;
import com.lanlevan.gazeteler.parser.HurriyetAyristirici;
import com.lanlevan.gazeteler.parser.MilliyetAyristirici;
import com.lanlevan.gazeteler.parser.SabahAyristirici;
import com.lanlevan.gazeteler.parser.SozcuAyristirici;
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

public class AnabasliklarListActivity extends BaseActivity{
	
	/**
	 * Holds the adapter, the list view it drives, the group titles and the per-title headline map
	 * that the adapter reads.
	 */
	ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * The position of each title here is used in two places: parse() stores each site's result
     * under a fixed index, and getGroupView picks the logo by position. Reordering these titles
     * without changing both places puts headlines or logos under the wrong paper.
     */
    List<String> listDataHeader=new ArrayList<String>();
    /**
     * This map is replaced as a whole by each successful fetch and is never edited in place; a
     * paper whose fetch failed has no key at all.
     */
    HashMap<String, List<HeadLine>> listDataChild = new HashMap<String, List<HeadLine>>();
    DisplayImageOptions options;
    private AdView adView;

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
	    super.onConfigurationChanged(newConfig);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_image_expandablelist);
        textViewActivityTitle.setText("Ana Başlıklar");

        expListView = (ExpandableListView)findViewById(R.id.expandableList);
        // The loader keeps no memory or disk cache, uses 16-bit RGB_565 bitmaps and rounds corners
        // with radius 20; it shows stub, empty and error drawables while loading, for an empty URI
        // and on failure.
        options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.stub)
        .imageScaleType(ImageScaleType.EXACTLY)
        .showImageForEmptyUri(R.drawable.empty)
        .showImageOnFail(R.drawable.error)
        .cacheInMemory(false)
        .cacheOnDisk(false)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .considerExifParams(true)
        .displayer(new RoundedBitmapDisplayer(20))
        .build();
        // Seven titles in the order Sabah, Hürriyet, Milliyet, Habertürk, Sözcü, Fotomaç, Fanatik,
        // matching indices 0 to 6 in parse() and getGroupView.
        listDataHeader.add("SABAH");
        listDataHeader.add("HÜRRİYET");
        listDataHeader.add("MİLLİYET");
        listDataHeader.add("HABERTÜRK");
        listDataHeader.add("SÖZCÜ");
        listDataHeader.add("FOTOMAÇ");
        listDataHeader.add("FANATİK");

        // preparing list data
        new MyAsyncTask(this).execute(new String[1]);
        LinearLayout layout = (LinearLayout) findViewById(R.id.layoutAdViewForHeadLines);
        Util.loadAd(adView, this ,layout);
    }

    @Override
    public void onBackPressed() {
    	// The fade list is static, so it outlives this screen; clearing it makes every image fade
    	// in again on the next visit.
    	AnimateFirstDisplayListener.displayedImages.clear();
    	super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean isResultOk = true;
        switch (item.getItemId())
        {
        	// Runs a new fetch. Its results replace the list, and a site that fails shows as failed.
        	case R.id.menuRefresh:
        		// doInBackground ignores its parameters, so the one-element array only fills the
        		// varargs slot.
        		new MyAsyncTask(this).execute(new String[1]);
        		break;
            default:
            	isResultOk = super.onOptionsItemSelected(item);
                break;
        }
        return isResultOk;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	super.onCreateOptionsMenu(menu);
        // Every one of these ids must exist in the menu built by the base class, because each
        // findItem result is used without a null check; only Refresh stays visible.
        MenuItem desktop = menu.findItem(R.id.menuDesktop);
        desktop.setVisible(false);
        MenuItem mobile = menu.findItem(R.id.menuMobile);
        mobile.setVisible(false);
        MenuItem share = menu.findItem(R.id.menuShare);
        share.setVisible(false);
        MenuItem sondakika = menu.findItem(R.id.menuSonDakika);
        sondakika.setVisible(false);
        MenuItem manset = menu.findItem(R.id.menuManset);
        manset.setVisible(false);
        MenuItem help = menu.findItem(R.id.menuHelp);
        help.setVisible(false);
        MenuItem epapers = menu.findItem(R.id.menuEpapers);
        epapers.setVisible(false);
        MenuItem search = menu.findItem(R.id.menuSearch);
        search.setVisible(false);
        MenuItem refresh = menu.findItem(R.id.menuRefresh);
        refresh.setVisible(true);
        return true;
    }
	
	/**
	 * Runs the fetch off the UI thread behind a cancellable progress dialog, then hands the result
	 * to the list on the UI thread.
	 */
	public class MyAsyncTask extends AsyncTask<String, Void , Void>
	{
	        private ProgressDialog dialog;
	        /**
	         * Set only when parse() itself throws; it decides whether onPostExecute shows the
	         * error toast or installs the new data.
	         */
	        private Exception exception = null;
	        /**
	         * Written in doInBackground and read in onPostExecute; AsyncTask orders these two
	         * steps, so no extra locking is used.
	         */
	        private HashMap<String, List<HeadLine>> children;
	        Context context;
	        
	        public MyAsyncTask(Context context) {
	        	this.context = context;
	        }

	        @Override
	        protected void onPreExecute()
	        {
	            super.onPreExecute();
	            dialog = ProgressDialog.show(context,
	               "Lütfen Bekleyiniz...",
	               "Haberler toplanıyor...");
	            dialog.setCancelable(true);
	            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		            @Override
		            public void onCancel(DialogInterface dialog) {
		        	   // cancel(true) interrupts the background thread. A get() blocked in parse()
		        	   // then throws, and the remaining gets end at once. AsyncTask skips onPostExecute
		        	   // after cancel, so no adapter is set. onBackPressed then clears the fade
		        	   // list and leaves the screen.
		        	   cancel(true);
		        	   onBackPressed();
		            }
            });
	        }

	        @Override
	        protected Void doInBackground(String... params)
	        {
	            try
	            {
	            	// Reset first so a leftover value cannot affect the outcome of this run.
	            	exception = null;
	                children = parse();
	            }
	            catch (Exception e)
	            {
	                this.exception = e;
	            }
	            return null;
	        }

	        @Override
	        protected void onPostExecute(Void result)
	        {
	        	if (dialog != null) dialog.dismiss();
	        	// parse() catches each site's failure itself, so this branch runs only when
	        	// something outside those per-site blocks throws; the list then keeps whatever
	        	// adapter it already had.
	        	if (exception != null)
	        	{ 
                    Toast toast = Toast.makeText(getApplicationContext(), "Hata oluştu!Lütfen daha sonra tekrar deneyiniz!",   Toast.LENGTH_SHORT);
                    toast.show();	        		
	        	}
	        	else
	        	{
	        		// A new adapter is built on every success, so expand state and arrows start
	        		// over from collapsed.
	        		listDataChild = children;
	        		expListView.setAdapter(new ExpandableListAdapter(getApplicationContext(), listDataHeader, listDataChild));
	        	}
	        }
	}
	
	class ExpandableListAdapter extends BaseExpandableListAdapter 
	{
		private Context _context;
		private List<String> listDataHeader; // header titles
		/**
		 * One slot per group, 1 when expanded and 0 when collapsed; getGroupView reads it to
		 * choose the arrow.
		 */
		private int[] groupStatus;
		//hastable for child data
		private HashMap<String, List<HeadLine>> listDataChild;
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
		
		public ExpandableListAdapter(Context context,
								 List<String> listDataHeader,
								 HashMap<String,List<HeadLine>> listChildData) {
			
			this._context = context;
			this.listDataHeader = listDataHeader;
			this.listDataChild = listChildData;
			groupStatus = new int[listDataHeader.size()];
			
			setListEvent();
		}
		
		private void setListEvent(){
			// These listeners are set on the shared list view, so each new adapter replaces the
			// previous adapter's listeners and only the current groupStatus is updated.
			expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
				@Override
				public void onGroupExpand(int arg0) {
					groupStatus[arg0] = 1; 
				}
			});

			expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
				@Override
				public void onGroupCollapse(int arg0) {
					groupStatus[arg0] = 0; 
				}
			});
		}
		
		@Override
		public Object getChild(int groupPosition, int childPosititon)
		{
			// A group with no list would fail here, but getChildrenCount returns 0 for it, so the
			// list never asks for its children.
			return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosititon);
		}
		
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		
		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
		{
			final HeadLine manset = (HeadLine)getChild(groupPosition, childPosition);
			if (convertView == null)
			{
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.item_list_image_with_header, null);
			}
			// Rows are recycled, so all click listeners are set again on every call to capture
			// this row's headline and group rather than a former one.
			Button buttonReturn = (Button)convertView.findViewById(R.id.buttonReturn);
			buttonReturn.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					expListView.collapseGroup(groupPosition);
				}
			});
			
	        Button buttonShare = (Button)convertView.findViewById(R.id.buttonShare);
	        buttonShare.setOnClickListener(new View.OnClickListener() 
	        {
				@Override
				public void onClick(View v) 
				{
		        	// The body is the link, a newline and the reference line; the subject is the
		        	// title, or the link when the title is blank.
		        	String shareText = manset.getHref() + '\n';
		        	String shareReferenceText = " Bu haber https://play.google.com/store/apps/details?id=com.lanlevan.gazeteler.activity aracılığıyla ile gönderilmiştir";
		        	if (!StringUtil.isBlank(manset.getTitle()))
		        	{
		        		Util.actionShare(AnabasliklarListActivity.this, manset.getTitle() , shareText + shareReferenceText);
		        	}
		        	else
		        	{
		        		Util.actionShare(AnabasliklarListActivity.this, manset.getHref() , shareText + shareReferenceText);
		        	}
	        	}
	        });
	        ImageView imageView = (ImageView)convertView.findViewById(R.id.imageView);

			TextView textViewMansetCaption = (TextView)convertView.findViewById(R.id.mansetCaption);
			LinearLayout layoutCaption = (LinearLayout)convertView.findViewById(R.id.layoutMansetCaption);

	        // A blank or null title hides the whole caption layout; when a title exists, the text
	        // view is also made visible in case an earlier row hid it.
	        if (manset.getTitle() != null && !manset.getTitle().trim().equals(""))
	        {
	        	layoutCaption.setVisibility(View.VISIBLE);
	        	textViewMansetCaption.setVisibility(View.VISIBLE);
	        	textViewMansetCaption.setText(manset.getTitle());
	        }
	        else
	        {
	        	layoutCaption.setVisibility(View.GONE);
	        }
	        
	        // The first-display listener fades the image in only the first time its URI finishes
	        // loading.
	        ImageLoader.getInstance().displayImage(manset.getImgUrl(), imageView, options, animateFirstListener);
	        imageView.setOnClickListener(new View.OnClickListener()
	        {
				@Override
				public void onClick(View v)
				{
					// The link is passed under this extra key, so the receiving activity must read
					// the same string.
					final String url = manset.getHref();
				    Intent intent = new Intent(AnabasliklarListActivity.this, AnabasliklarWebActivity.class);
				    intent.putExtra("com.divlit.gazeteler.SON_DAKIKA_URL", url);
				    startActivity(intent);
				}
			});
	        return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition)
		{
			int result = 0;
			// A missing or empty list gives 0 rows; for example, if the Sozcu fetch failed, group
			// 4 has no key, so the count is 0 and a toast asks the user to refresh.
			List<HeadLine> list = listDataChild.get(listDataHeader.get(groupPosition));
			if (list != null && list.size() != 0)
			{
				result = list.size(); 
			}
			else
			{
                String newsName = listDataHeader.get(groupPosition);
                // This toast is shown on every call for an empty group, not once per fetch.
                Toast toast = Toast.makeText(getApplicationContext(), newsName + " için başlıklar alınamadı." + "Lütfen sağ en üst menüde yenile butonunu kullanarak sayfayı tekrar yükleyiniz.",   Toast.LENGTH_SHORT);
                toast.show();	        		
			}
 			return result;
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
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) 
		{
			if (convertView == null) 
			{
				LayoutInflater infalInflater = (LayoutInflater) this._context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalInflater.inflate(R.layout.list_group, null);
			}
	        ImageView imageViewNews = (ImageView)convertView.findViewById(R.id.yatayLogo);
	        // Logos are chosen by position 0 to 6 in the same order as the titles; any other
	        // position leaves the recycled view's previous logo.
	        if (groupPosition == 0) { imageViewNews.setImageResource(R.drawable.sabah_yatay); }
	        else if (groupPosition == 1) { imageViewNews.setImageResource(R.drawable.hurriyet_yatay); }
	        else if (groupPosition == 2) { imageViewNews.setImageResource(R.drawable.milliyet_yatay); }
	        else if (groupPosition == 3) { imageViewNews.setImageResource(R.drawable.haberturk_yatay); }
	        else if (groupPosition == 4) { imageViewNews.setImageResource(R.drawable.sozcu_yatay); }
	        else if (groupPosition == 5) { imageViewNews.setImageResource(R.drawable.fotomac_yatay); }
	        else if (groupPosition == 6) { imageViewNews.setImageResource(R.drawable.fanatik_yatay); }
	        
			ImageView image = (ImageView) convertView.findViewById(R.id.tag_img);
			// The arrow shows down for collapsed (0) and up for expanded (1), as recorded by the
			// expand and collapse listeners.
			if (groupStatus[groupPosition] == 0)
 			{
				image.setImageResource(R.drawable.arrow_down);
			}
			else
 			{
				image.setImageResource(R.drawable.arrow_up);
			}
			return convertView;
		}
		
		@Override
		public boolean hasStableIds() {
			// Ids are plain positions, so they are not reported as stable.
			return false;
		}
		
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
	}	  
	
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		 
		/**
		 * Static and synchronized because every adapter instance shares it; a URI stays listed
		 * until onBackPressed clears it, so contains is a linear scan over every URI seen since
		 * then.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
	
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A failed load gives a null bitmap, so it neither fades nor marks the URI as shown.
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
	
	private HashMap<String, List<HeadLine>> parse()
	{
		HashMap<String, List<HeadLine>> children = new HashMap<String, List<HeadLine>>();
		// The pool has 15 threads for seven tasks, so all sites are fetched at once and the total
		// wait is about that of the slowest site.
		ExecutorService taskExecutor = Executors.newFixedThreadPool(15);
		Future<List<HeadLine>> futureHaberturk= taskExecutor.submit(new CallableGetHeadlines("http://m.haberturk.com", new HaberturkAyristirici()));
		Future<List<HeadLine>> futureMilliyet = taskExecutor.submit(new CallableGetHeadlines("http://m.milliyet.com.tr", new MilliyetAyristirici()));
		Future<List<HeadLine>> futureSabah = taskExecutor.submit(new CallableGetHeadlines("http://m.sabah.com.tr", new SabahAyristirici()));
		Future<List<HeadLine>> futureHurriyet= taskExecutor.submit(new CallableGetHeadlines("http://www.hurriyet.com.tr", new HurriyetAyristirici()));
		Future<List<HeadLine>> futureSozcu = taskExecutor.submit(new CallableGetHeadlines("http://www.sozcu.com.tr", new SozcuAyristirici()));
		Future<List<HeadLine>> futureFotomac = taskExecutor.submit(new CallableGetHeadlines("http://www.fotomac.com.tr", new FotomacAyristirici()));
		Future<List<HeadLine>> futureFanatik = taskExecutor.submit(new CallableGetHeadlines("http://www.fanatik.com.tr", new FanatikAyristirici()));
		
		// Each site is awaited in its own try block, so one failing or timing-out site does not
		// stop the others. A failed site gets no put, so its group stays without a list. The map is
		// new on each run, so the adapter on screen never sees it change.
		try {
			// The gets run in title order, not in submission order, and each result goes under the
			// title at the index matching its paper.
			List<HeadLine> startList = futureSabah.get();
			children.put(listDataHeader.get(0), startList);
		} catch (Exception e) {
			if (e instanceof InterruptedException) Thread.currentThread().interrupt();
		}
		try {
			List<HeadLine> startList = futureHurriyet.get();
			children.put(listDataHeader.get(1), startList);
		} catch (Exception e) {
			if (e instanceof InterruptedException) Thread.currentThread().interrupt();
		}
		try {
			List<HeadLine> startList = futureMilliyet.get();
			children.put(listDataHeader.get(2), startList);
		} catch (Exception e) {
			if (e instanceof InterruptedException) Thread.currentThread().interrupt();
		}
		try {
			List<HeadLine> startList = futureHaberturk.get();
			children.put(listDataHeader.get(3), startList);
		} catch (Exception e) {
			if (e instanceof InterruptedException) Thread.currentThread().interrupt();
		}
		try {
			List<HeadLine> startList = futureSozcu.get();
			children.put(listDataHeader.get(4), startList);
		} catch (Exception e) {
			if (e instanceof InterruptedException) Thread.currentThread().interrupt();
		}
		try {
			List<HeadLine> startList = futureFotomac.get();
			children.put(listDataHeader.get(5), startList);
		} catch (Exception e) {
			if (e instanceof InterruptedException) Thread.currentThread().interrupt();
		}
		try {
			List<HeadLine> startList = futureFanatik.get();
			children.put(listDataHeader.get(6), startList);
		} catch (Exception e) {
			if (e instanceof InterruptedException) Thread.currentThread().interrupt();
		}
        // By now every get has returned or thrown; shutdownNow interrupts any task still running
        // after an interrupted or failed wait and stops the pool threads.
        taskExecutor.shutdownNow();			
        return children;
	}
}
