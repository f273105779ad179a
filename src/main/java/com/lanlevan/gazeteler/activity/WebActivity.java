/*
 * Reads a parcelled Gazete and a user-agent string from the launching intent, sets the title from
 * the Gazete and loads the matching link. The menu items switch agents, reload, share the current
 * address, or jump to the front-page pager or the headline list.
 */
package com.lanlevan.gazeteler.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlevan.gazeteler.Constants;
import com.lanlevan.gazeteler.Gazete;
import com.lanlevan.gazeteler.Util;

import org.jsoup.helper.StringUtil;

/**
 * Shows one Gazete's site: its desktop link when started with the desktop agent, else its mobile
 * link. Links stay in the web view, except video links, which open outside it.
 */
public class WebActivity extends BaseActivity {

	private WebView webView;
	private Gazete news;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		news = getIntent().getParcelableExtra("com.divlit.gazeteler.NEWS");
		textViewActivityTitle.setText(news.getBaslik());

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the web view from loading the link itself once it has been
				// handed to an outside app.
				if (Util.shouldOverrideUrl(url)) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					return true;
				}
				return false;
			}
		});
		// The agent is null when the extra is missing; load() then picks the mobile link.
		load(getIntent().getStringExtra("com.divlit.gazeteler.WEBVIEW_AGENT"));
	}

	private void load(String agent) {
		// The agent is set before loadUrl so that the page request already carries it.
		webView.getSettings().setUserAgentString(agent);
		// Only an exact match with DESKTOP_AGENT picks the desktop link; any other value, null
		// included, loads the mobile one.
		webView.loadUrl(Constants.DESKTOP_AGENT.equals(agent) ? news.getMasaustuLink()
				: news.getMobilLink());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The front page is offered only for a paper that has one, and not to the pager itself.
		boolean fromPager = FrontpagePagerActivity.class.getName().equals(
				getIntent().getStringExtra("com.divlit.gazeteler.CALLER_ACTIVITY"));
		menu.findItem(R.id.menuManset).setVisible(
				!StringUtil.isBlank(news.getMansetLink()) && !fromPager);
		menu.findItem(R.id.menuHelp).setVisible(false);
		menu.findItem(R.id.menuEpapers).setVisible(false);
		menu.findItem(R.id.menuSearch).setVisible(false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menuMobile:
			load(Constants.MOBILE_AGENT);
			return true;
		case R.id.menuDesktop:
			load(Constants.DESKTOP_AGENT);
			return true;
		case R.id.menuRefresh:
			webView.reload();
			return true;
		case R.id.menuShare:
			// The shared text uses the address shown now, which may differ from the first one
			// after link taps inside the view.
			Util.actionShare(this, news.getBaslik(), webView.getUrl() + "\n"
					+ " Bu haber " + Constants.PLAY_STORE_LINK + " aracılığıyla ile gönderilmiştir");
			return true;
		case R.id.menuManset:
			Intent intentManset = new Intent(this, FrontpagePagerActivity.class);
			// The pager opens at the page whose Gazete has this mobile link.
			intentManset.putExtra("com.divlit.gazeteler.EPAPER_POSITION",
					Util.findPositionOfNewsByMobileUrl(this, news.getMobilLink()));
			startActivity(intentManset);
			return true;
		case R.id.menuSonDakika:
			startActivity(new Intent(this, AnabasliklarListActivity.class));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
