/*
 * Shows the front-page images of the newspapers that have an e-paper, one per swipe page, opening
 * at the position passed in the launching intent. One list from Util.getNewsThatHaveEpaper feeds
 * three consumers in the same order: the adapter's image URLs, the page listener that copies the
 * selected entry's title into the title bar, and the options menu, which acts on the entry at the
 * pager's current item. Each page loads its image asynchronously and drives its own progress bar.
 * The banner ad's pause, resume and destroy follow the activity lifecycle.
 */
package com.lanlevan.gazeteler.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanlevan.gazeteler.Constants;
import com.lanlevan.gazeteler.Gazete;
import com.lanlevan.gazeteler.ReaderViewPagerTransformer;
import com.lanlevan.gazeteler.Util;
import com.google.android.gms.ads.AdView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class FrontpagePagerActivity extends BaseActivity {
	/**
	 * Built once in onCreate and reused for every page load.
	 */
	private DisplayImageOptions options;
	private ViewPager pager;
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_pager);
		// Memory caching is off and RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888,
		// keeping large page bitmaps small, while the disk cache lets a revisited page load
		// without the network.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.empty)
				.resetViewBeforeLoading(true).showImageOnFail(R.drawable.error)
				.cacheOnDisk(true).cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).build();

		pager = (ViewPager) findViewById(R.id.pager);

		ViewPager.PageTransformer transformer = new ReaderViewPagerTransformer(
				ReaderViewPagerTransformer.TransformType.FLOW);
		// The true argument makes the pager draw its pages in reverse order while the transformer
		// animates them.
		pager.setPageTransformer(true, transformer);

		// Final because the page listener below captures it; it is the same list the adapter and
		// the menu index into.
		final List<Gazete> list = Util
				.getNewsThatHaveEpaper(FrontpagePagerActivity.this);

		pager.setAdapter(new InnerImagePagerAdapter(list));
		// This value indexes the list directly; MainActivity passes 0.
		int pagerPosition = getIntent().getExtras().getInt(
				"com.divlit.gazeteler.EPAPER_POSITION");
		// The listener is attached only after this call, so onPageSelected does not run for the
		// starting page and the title is set by hand just below.
		pager.setCurrentItem(pagerPosition);
		Gazete news = list.get(pagerPosition);
		textViewActivityTitle.setText(news.getBaslik());
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The position is valid here because the adapter's URL array was built from this
				// same list in the same order.
				Gazete news2 = list.get(position);
				textViewActivityTitle.setText(news2.getBaslik());

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		LinearLayout linearLayoutAdView = (LinearLayout) findViewById(R.id.reklamAcImageList);
		// loadAd hands back the view that the lifecycle methods use; it may be null, hence their
		// null checks.
		adView = Util.loadAd(adView, FrontpagePagerActivity.this, linearLayoutAdView);

	}

	@Override
	public void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	public void onDestroy() {
		// The ad is destroyed before the activity tears itself down in super.onDestroy.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * One plain view per entry, inflated on demand; the returned layout itself is the page key
	 * used by destroyItem and isViewFromObject.
	 */
	private class InnerImagePagerAdapter extends PagerAdapter {
		private List<Gazete> listNews;
		private String[] imageUrls;

		public InnerImagePagerAdapter(List<Gazete> listNews) {
			this.listNews = listNews;
			// The URLs are copied once, so the page count does not follow later changes to the
			// list.
			this.imageUrls = getImageUrls(listNews);
		}

		public List<Gazete> getListNews() {
			return listNews;
		}

		private String[] getImageUrls(List<Gazete> listNews) {
			List<String> listData = new ArrayList<String>();
			for (Gazete temp : listNews) {
				listData.add(temp.getMansetLink());
			}
			return Util.convertToArray(listData);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			// The count is the number of URLs, one per newspaper, or 0 if the array is null.
			return imageUrls != null ? imageUrls.length : 0;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// attachToRoot is false because the layout is added to the container explicitly
			// further down.
			View imageLayout = LayoutInflater.from(view.getContext()).inflate(
					R.layout.item_pager_image, view, false);
			ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.photoViewPager);
			final ProgressBar progressBar = (ProgressBar) imageLayout
					.findViewById(R.id.loadingPager);

			// The bar shows at once and onLoadingStarted resets it to 0, while the options'
			// resetViewBeforeLoading clears the image view.
			progressBar.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(imageUrls[position],
					imageView, options, new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							progressBar.setProgress(0);
							progressBar.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							progressBar.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							progressBar.setVisibility(View.GONE);
							// Three outcomes: out of memory gives a short toast; otherwise a
							// failed connectivity check gives a long "no connection" toast; any
							// other failure gives a long generic error toast.
							if (failReason.getType().equals(
									FailReason.FailType.OUT_OF_MEMORY)) {
								Toast.makeText(
										view.getContext(),
										"Yetersiz hafıza nedeniyle sayfa yüklenemedi."
												+ "Lütfen daha sonra tekrar deneyiniz.",
										Toast.LENGTH_SHORT).show();
							} else if (!Util
									.isInternetAvailable(FrontpagePagerActivity.this)) {
								Toast.makeText(
										view.getContext(),
										"Bağlantı yok."
												+ "Bağlantınızı kontrol edip lütfen daha sonra tekrar deneyiniz",
										Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(
										view.getContext(),
										"Sayfa yüklenirken hata oluştu."
												+ "Lütfen daha sonra tekrar deneyiniz",
										Toast.LENGTH_LONG).show();
							}

						}
					}, new ImageLoadingProgressListener() {
						@Override
						public void onProgressUpdate(String imageUri,
								View view, int current, int total) {
							// Percent done: 512 of 2048 bytes gives round(25.0) = 25.
							progressBar.setProgress(Math
									.round(100.0f * current / total));
						}
					});

			// The inflated layout is both added to the container and returned as this page's key
			// object.
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// True only when the view is the layout that instantiateItem returned.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Of the items toggled here only the desktop and mobile web views are shown; the rest are
		// hidden.
		super.onCreateOptionsMenu(menu);
		MenuItem menuItemManset = menu.findItem(R.id.menuManset);
		menuItemManset.setVisible(false);
		MenuItem menuItemDesktop = menu.findItem(R.id.menuDesktop);
		menuItemDesktop.setVisible(true);
		MenuItem menuItemMobile = menu.findItem(R.id.menuMobile);
		menuItemMobile.setVisible(true);
		MenuItem menuItemRefresh = menu.findItem(R.id.menuRefresh);
		menuItemRefresh.setVisible(false);
		MenuItem menuItemHelp = menu.findItem(R.id.menuHelp);
		menuItemHelp.setVisible(false);
		MenuItem menuItemEpapers = menu.findItem(R.id.menuEpapers);
		menuItemEpapers.setVisible(false);
		MenuItem menuItemSearch = menu.findItem(R.id.menuSearch);
		menuItemSearch.setVisible(false);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The current newspaper is looked up before the switch, so every branch, including
		// default, does this lookup.
		int position = pager.getCurrentItem();
		List<Gazete> listNews = ((InnerImagePagerAdapter) pager.getAdapter())
				.getListNews();
		Gazete news = listNews.get(position);
		boolean handled = false;

		switch (item.getItemId()) {
		case R.id.menuSonDakika:
			Intent intent2 = new Intent(this, AnabasliklarListActivity.class);
			startActivity(intent2);
			handled = true;
			break;
		case R.id.menuMobile:
			Intent intentWebMobile = new Intent(this, WebActivity.class);
			intentWebMobile.putExtra("com.divlit.gazeteler.CALLER_ACTIVITY", this
					.getClass().getName());
			// Passing the entry as an extra requires Gazete to be Serializable or Parcelable.
			intentWebMobile.putExtra("com.divlit.gazeteler.NEWS", news);
			intentWebMobile.putExtra("com.divlit.gazeteler.WEBVIEW_AGENT",
					Constants.MOBILE_AGENT);
			startActivity(intentWebMobile);
			handled = true;
			break;
		case R.id.menuDesktop:
			Intent intentWebDesktop = new Intent(this, WebActivity.class);
			intentWebDesktop.putExtra("com.divlit.gazeteler.CALLER_ACTIVITY", this
					.getClass().getName());
			intentWebDesktop.putExtra("com.divlit.gazeteler.NEWS", news);
			intentWebDesktop.putExtra("com.divlit.gazeteler.WEBVIEW_AGENT",
					Constants.DESKTOP_AGENT);
			startActivity(intentWebDesktop);
			handled = true;
			break;
		case R.id.menuShare:
			// The shared text is the entry's front-page link, a newline, then a fixed trailer.
			String mesaj = news.getMansetLink() + "\n";
			String playStoreLink = " Bu haber https://play.google.com/store/apps/details?id=com.example.newsreader aracılığıyla ile gönderilmiştir";
			Util.actionShare(FrontpagePagerActivity.this, news.getBaslik(),
					mesaj + playStoreLink);
			handled = true;
			break;
		default:
			// Ids not handled here go to the base activity.
			return super.onOptionsItemSelected(item);
		}

		return handled;
	}
}
