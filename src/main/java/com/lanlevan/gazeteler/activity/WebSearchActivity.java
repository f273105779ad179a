/*
 * Loads one address from the starting intent into a JavaScript-enabled web view and offers only
 * refresh and share. Subclasses such as AnabasliklarWebActivity change just the extra key and the
 * title, by overriding urlExtra() and title().
 */
package com.lanlevan.gazeteler.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlevan.gazeteler.Constants;
import com.lanlevan.gazeteler.Util;

/**
 * Shows the address handed in under urlExtra() in a web view, with share and refresh. Opened by
 * MainActivity's search with the Habertürk search address.
 */
public class WebSearchActivity extends BaseActivity {

	private WebView webView;

	protected String urlExtra() {
		return "com.divlit.gazeteler.HABERTURK_SEARCH_URL";
	}

	protected String title() {
		return "Haber Arama";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		textViewActivityTitle.setText(title());
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// A bare WebViewClient makes every link open inside this view rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra(urlExtra()));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Every other item of the shared main_menu is hidden, so onOptionsItemSelected only
			// has these two to handle.
			item.setVisible(item.getItemId() == R.id.menuShare
					|| item.getItemId() == R.id.menuRefresh);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menuRefresh:
			webView.reload();
			return true;
		case R.id.menuShare:
			Util.actionShare(this, title(), webView.getUrl() + "\n"
					+ " Bu haber " + Constants.PLAY_STORE_LINK + " aracılığıyla ile gönderilmiştir");
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
