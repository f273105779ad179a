package com.lanlevan.gazeteler.activity;

/**
 * Shows a headline tapped in either list screen, handed in as its link.
 */
public class AnabasliklarWebActivity extends WebSearchActivity {

	@Override
	protected String urlExtra() {
		return "com.divlit.gazeteler.SON_DAKIKA_URL";
	}

	@Override
	protected String title() {
		return "Ana Başlıklar";
	}
}
