/*
 * Holds a static, insertion-ordered catalogue of news sources keyed by short strings, plus helpers
 * for dates, connectivity, sharing, ads, favorites and click handling. init fills the map and puts
 * a date into each entry's headline-image link. getNews, getMap, the click listeners and the
 * e-paper list all read that map, and getNewsThatHaveEpaper runs init itself when the map is
 * empty. The long-click listener writes favorite keys into shared preferences, and
 * getNewsThatHaveEpaper reads them back and puts those sources first. The four key-list methods
 * return comma-separated groups of map keys.
 */
package com.lanlevan.gazeteler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanlevan.gazeteler.activity.AnabasliklarTaraftarListActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jsoup.helper.StringUtil;

public class Util {

	/**
	 * The map is keyed by the same short key that is passed as each entry's first constructor
	 * argument. Because it is a LinkedHashMap, the order of the puts in init is the order that
	 * getNewsThatHaveEpaper lists non-favorite sources in.
	 */
	private static Map<String, Gazete> map = new LinkedHashMap<String, Gazete>();
	/**
	 * Holds the date that init last substituted into the links, in yyyy/MM/dd form. It stays an
	 * empty string until init runs.
	 */
	private static String date = "";

	/**
	 * Subtracting three hours makes the day roll over at 03:00 rather than midnight. For example,
	 * at 01:30 the calendar moves back to 22:30 of the previous day, so the previous day's date is
	 * returned. Month and day are not zero-padded: month 3 and day 4 give "-3-4", not "-03-04".
	 */
	private static String getDateYYYY_M_D() {
		Calendar now = Calendar.getInstance();
		int hour = 3;
		now.add(Calendar.HOUR, -hour);
		int day = now.get(Calendar.DATE);
		int month = (now.get(Calendar.MONTH) + 1);
		int year = now.get(Calendar.YEAR);
		return year + "-" + month + "-" + day;
	}
	
	/**
	 * Uses the same three-hour shift and unpadded fields as getDateYYYY_M_D, with slashes as
	 * separators.
	 */
	private static String getDateYYYY_M_DWithSlash() {
		Calendar now = Calendar.getInstance();
		int hour = 3;
		now.add(Calendar.HOUR, -hour);
		int day = now.get(Calendar.DATE);
		int month = (now.get(Calendar.MONTH) + 1);
		int year = now.get(Calendar.YEAR);
		return year + "/" + month + "/" + day;
	}
	
	/**
	 * Uses the same three-hour shift, but SimpleDateFormat zero-pads month and day, so month 3 and
	 * day 4 give "03-04". The formatter uses the default locale and time zone.
	 */
	private static String getDateYYYY_MM_DD(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar now = Calendar.getInstance();
		int hour = 3;
		now.add(Calendar.HOUR, -hour);
		return sdf.format(now.getTime());
	}
	
	/**
	 * Formats with dashes and then swaps each dash for a slash, giving the yyyy/MM/dd shape that
	 * matches the {yyyy/MM/dd} placeholder replaced in init.
	 */
	private static String getDateYYYY_MM_DDWithSlash(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar now = Calendar.getInstance();
		int hour = 3;
		now.add(Calendar.HOUR, -hour);
		String format = sdf.format(now.getTime());
		return format.replaceAll("-", "/");
	}
	
	/**
	 * Rebuilds every catalogue entry. Calling it again replaces each value with a fresh object, so
	 * placeholders are substituted again from the original templates and are not stacked onto
	 * links that were already rewritten.
	 */
	public static void init() {
		// The date must be computed before the loop at the end of this method, which copies it
		// into the links.
		date = getDateYYYY_MM_DDWithSlash();

		// Each put takes the key, two site links, a display title and an optional headline-image
		// link. A null last argument leaves that source out of getNewsThatHaveEpaper.
		map.put("hurriyet", new Gazete("hurriyet",
				"http://m.hurriyet.com.tr",
				"Hürriyet",
				"http://www.hurriyet.com.tr",
				Constants.FRONTPAGE_LINK_HURRIYET));
		
		map.put("haberturk", new Gazete("haberturk",
				"http://m.haberturk.com",
				"Habertürk",
				"http://www.haberturk.com",
				null));
		

		map.put("sabah",
				new Gazete("sabah", 
				"http://m.sabah.com.tr",
				"Sabah",
				"http://www.sabah.com.tr",
				Constants.FRONTPAGE_LINK_SABAH));
		

		// Links such as this one contain the literal {yyyy/MM/dd}, which the loop at the end of
		// init replaces with the zero-padded, slash-separated date.
		map.put("sozcu", new Gazete("sozcu", 
				"https://www.sozcu.com.tr",
				"Sözcü",
				"https://www.sozcu.com.tr",
				"https://foto.haberler.com/gazeteler/sozcu-gazetesi/{yyyy/MM/dd}/sozcu-gazetesi.jpg?v=12"));
		

		map.put("posta",
				new Gazete("posta", 
				"http://m.posta.com.tr",
				"Posta",
				"http://www.posta.com.tr",
				null));
		

		map.put("milliyet", new Gazete("milliyet", 
				"http://m.milliyet.com.tr", 
				"Milliyet",
				"http://www.milliyet.com.tr",
				Constants.FRONTPAGE_LINK_MILLIYET));
		
		
		map.put("turkiye",
				new Gazete("turkiye", 
				"http://m.turkiyegazetesi.com.tr",
				"Türkiye",
				"http://www.turkiyegazetesi.com.tr",
				"https://foto.haberler.com/gazeteler/turkiye-gazetesi/{yyyy/MM/dd}/turkiye-gazetesi.jpg?v=12"));
		

		map.put("g_aksam",
				new Gazete("g_aksam",
				"http://www.aksam.com.tr",
				"Akşam",
				"http://www.aksam.com.tr",
				"https://foto.haberler.com/gazeteler/aksam-gazetesi/{yyyy/MM/dd}/aksam-gazetesi.jpg?v=12"));
		

		map.put("star",
				new Gazete("star", 
				"http://m.star.com.tr",
				"Star",
				"http://www.star.com.tr",
				"https://foto.haberler.com/gazeteler/star-gazetesi/{yyyy/MM/dd}/star-gazetesi.jpg?v=12"));
		

		map.put("yeni_safak", 
				new Gazete("yeni_safak",
				"https://www.yenisafak.com",
				"Yeni Şafak",
				"http://www.yenisafak.com",
				"https://foto.haberler.com/gazeteler/yenisafak-gazetesi/{yyyy/MM/dd}/yenisafak-gazetesi.jpg?v=12"));
		

		map.put("takvim",
				new Gazete("takvim",
				"http://m.takvim.com.tr",
				"Takvim",
				"http://www.takvim.com.tr",
				"https://foto.haberler.com/gazeteler/takvim-gazetesi/{yyyy/MM/dd}/takvim-gazetesi.jpg?v=12"));
		

		map.put("sol",
				new Gazete("sol", 
				"http://haber.sol.org.tr/mobile",
				"Sol",
				"http://haber.sol.org.tr",
				Constants.FRONTPAGE_LINK_SOL));
		

		map.put("gunes", 
				new Gazete("gunes",
				"http://www.gunes.com",
				"Güneş",
				"http://www.gunes.com",
				"https://foto.haberler.com/gazeteler/gunes-gazetesi/{yyyy/MM/dd}/gunes-gazetesi.jpg?v=12"));
		

		map.put("vatan", 
				new Gazete("vatan",
				"http://m.gazetevatan.com",
				"Vatan",
				"http://www.gazetevatan.com",
				"https://foto.haberler.com/gazeteler/vatan-gazetesi/{yyyy/MM/dd}/vatan-gazetesi.jpg?v=12"));
		

		map.put("yeni_akit", 
				new Gazete("yeni_akit",
				"http://m.yeniakit.com.tr",
				"Yeni Akit",
				"http://www.yeniakit.com.tr",
				"https://foto.haberler.com/gazeteler/vakit-gazetesi/{yyyy/MM/dd}/vakit-gazetesi.jpg?v=12"));
		

		map.put("aydinlik",
				new Gazete("aydinlik",
				"http://www.aydinlikgazete.com",
				"Aydınlık", 
				"http://www.aydinlikgazete.com",
				"https://foto.haberler.com/gazeteler/aydinlik-gazetesi/{yyyy/MM/dd}/aydinlik-gazetesi.jpg?v=12"));
		

		map.put("yeni_asya",
				new Gazete("yeni_asya",
				"http://www.yeniasya.com.tr", 
				"Yeni Asya",
				"http://www.yeniasya.com.tr",
				"https://foto.haberler.com/gazeteler/yeniasya-gazetesi/{yyyy/MM/dd}/yeniasya-gazetesi.jpg?v=12"));
		

		map.put("yurt", 
				new Gazete("yurt",
				"http://www.yurtgazetesi.com.tr/m/",
				"Yurt",
				"http://www.yurtgazetesi.com.tr/",
				"https://foto.haberler.com/gazeteler/yurt-gazetesi/{yyyy/MM/dd}/yurt-gazetesi.jpg?v=12"));
		

		map.put("cumhuriyet",
				new Gazete("cumhuriyet", 
				"http://www.cumhuriyet.com.tr",
				"Cumhuriyet", 
				"http://www.cumhuriyet.com.tr",
				"https://foto.haberler.com/gazeteler/cumhuriyet-gazetesi/{yyyy/MM/dd}/cumhuriyet-gazetesi.jpg?v=12"));
		

		map.put("yeni_cag", new Gazete("yeni_cag",
				"http://www.yenicaggazetesi.com.tr/mobi",
				"Yeni Çağ",
				"http://www.yenicaggazetesi.com.tr", 
				"https://foto.haberler.com/gazeteler/yeni-cag-gazetesi/{yyyy/MM/dd}/yeni-cag-gazetesi.jpg?v=12"));
		

		map.put("milat", new Gazete("milat",
				"http://www.milatgazetesi.com", 
				"Milat", 
				"http://www.milatgazetesi.com",
				"https://foto.haberler.com/gazeteler/milat-gazetesi/{yyyy/MM/dd}/milat-gazetesi.jpg?v=12"));
		

		map.put("yeni_asir", new Gazete("yeni_asir",
				"http://www.yeniasir.com.tr", 
				"Yeni Asır", 
				"http://www.yeniasir.com.tr", 
				"https://foto.haberler.com/gazeteler/yeni-asir-gazetesi/{yyyy/MM/dd}/yeni-asir-gazetesi.jpg?v=12"));
		

		map.put("birgun", new Gazete("birgun",
				"http://www.birgun.net", 
				"Birgün",
				"http://www.birgun.net", 
				null));
		

		map.put("radikal", new Gazete("radikal",
				"http://m.radikal.com.tr", 
				"Radikal",
				"http://www.radikal.com.tr", 
				Constants.FRONTPAGE_LINK_RADIKAL));
		

		map.put("milli", new Gazete("milli",
				"http://m.milligazete.com.tr", 
				"Milli Gazete", 
				"http://www.milligazete.com.tr", 
				"https://foto.haberler.com/gazeteler/milligazete-gazetesi/{yyyy/MM/dd}/milligazete-gazetesi.jpg?v=12"));
		

		map.put("ortadogu", new Gazete("ortadogu",
				"http://www.ortadogugazetesi.net", 
				"Ortadoğu", 
				"http://www.ortadogugazetesi.net", 
				"https://foto.haberler.com/gazeteler/ortadogu-gazetesi/{yyyy/MM/dd}/ortadogu-gazetesi.jpg?v=12"));
		

		map.put("evrensel", new Gazete("evrensel",
				"http://www.evrensel.net", 
				"Evrensel", 
				"http://www.evrensel.net", 
				"https://foto.haberler.com/gazeteler/evrensel-gazetesi/{yyyy/MM/dd}/evrensel-gazetesi.jpg?v=12"));
		

		map.put("yeni_mesaj", new Gazete("yeni_mesaj",
				"http://www.yenimesaj.com.tr", 
				"Yeni Mesaj", 
				"http://www.yenimesaj.com.tr", 
				"https://foto.haberler.com/gazeteler/yeni-mesaj-gazetesi/{yyyy/MM/dd}/yeni-mesaj-gazetesi.jpg?v=12"));
		

		map.put("g_anayurt", new Gazete("g_anayurt",
				"http://www.anayurtgazetesi.com/", 
				"Anayurt", 
				"http://www.anayurtgazetesi.com/", 
				null));
		

		map.put("finans_gundem",
				new Gazete("finans_gundem", 
				"http://m.finansgundem.com",
				"Finans Gündem",
				"http://www.finansgundem.com",
				null));
		

		map.put("daily_sabah", new Gazete("daily_sabah",
				"http://www.dailysabah.com", 
				"Daily Sabah",
				"http://www.dailysabah.com", 
				Constants.FRONTPAGE_LINK_DAILY_SABAH));
		

		map.put("daily_hurriyet", new Gazete("daily_hurriyet",
				"http://www.hurriyetdailynews.com", 
				"Daily Hurriyet",
				"http://www.hurriyetdailynews.com", 
				Constants.FRONTPAGE_LINK_DAILY_HURRIYET));
		

		map.put("hurses", new Gazete("hurses",
				"http://www.hurses.net/m/", 
				"Hürses", 
				"http://www.hurses.net", 
				"https://foto.haberler.com/gazeteler/hurses-gazetesi/{yyyy/MM/dd}/hurses-gazetesi.jpg?v=12"));
		

		/********************** Gündem Haber Siteleri ********************************/
		map.put("haberler", new Gazete("haberler", 
				"http://m.haberler.com", 
				"Haberler",
				"http://www.haberler.com", 
				null));
		
		map.put("ensonhaber", new Gazete("ensonhaber",
				"http://m.ensonhaber.com",
				"Enson Haber", 
				"http://www.ensonhaber.com", 
				null));
		
		map.put("ntv", new Gazete("ntv",
				"http://www.ntv.com.tr",
				"Ntv", 
				"http://www.ntv.com.tr", 
				null));
		
		map.put("haber7", new Gazete("haber7", 
				"http://m.haber7.com", 
				"Haber 7",
				"http://www.haber7.com", 
				null));
		
		map.put("internet_haber",
				new Gazete("internet_haber", 
				"http://m.internethaber.com", 
				"İnternet Haber",
				"http://www.internethaber.com", 
				null));
		
		map.put("sondakika",
				new Gazete("sondakika", 
				"http://m.sondakika.com",
				"Son Dakika",
				"http://www.sondakika.com", 
				null));
		
		map.put("haber3", new Gazete("haber3",
				"http://m.haber3.com", 
				"Haber 3", 
				"http://www.haber3.com", 
				null));
		
		map.put("cnn_turk", new Gazete("cnn_turk",
				"http://m.cnnturk.com", 
				"Cnnturk", 
				"http://www.cnnturk.com", 
				null));

		map.put("mynet", new Gazete("mynet",
				"http://m.mynet.com", 
				"Mynet",
				"http://www.mynet.com", 
				null));

		map.put("f5", new Gazete("f5", 
				"http://m.f5haber.com", 
				"F5",
				"http://www.f5haber.com", 
				null));

		map.put("trt", new Gazete("trt", 
				"http://www.trthaber.com/m/", 
				"TRT", 
				"http://www.trthaber.com", 
				null));

		map.put("google", new Gazete("google",
				"http://news.google.com.tr", 
				"Google Haber", 
				"http://news.google.com.tr", 
				null));

		map.put("oda", new Gazete("oda", 
				"https://www.odatv.com/mob.php",
				"Oda Tv", 
				"http://www.odatv.com", 
				null));
		

		map.put("gazeteport",
				new Gazete("gazeteport",
				"http://www.gazeteport.com.tr",
				"Gazeteport", 
				"http://www.gazeteport.com.tr", 
				null));
		

		map.put("gercek_gundem",
				new Gazete("gercek_gundem",
				"http://www.gercekgundem.com",
				"Gerçek Gündem", 
				"http://www.gercekgundem.com", 
				null));
		

		map.put("voa", new Gazete("voa",
				"http://m.amerikaninsesi.com", 
				"Voa", 
				"http://www.amerikaninsesi.com", 
				null));
		

		map.put("bbcturk", new Gazete("bbcturk",
				"http://m.bbc.co.uk/turkce", 
				"BBC Türkçe", 
				"http://www.bbc.co.uk/turkce", 
				null));
		

		map.put("haber_aktuel", new Gazete("haber_aktuel",
				"http://www.haberaktuel.com/mobil", 
				"Haber Aktüel", 
				"http://www.haberaktuel.com", 
				null));
		

		map.put("t_24", new Gazete("t_24", 
				"http://m.t24.com.tr", 
				"T24", 
				"http://t24.com.tr", 
				null));
		

		map.put("meteoroloji", new Gazete("meteoroloji",
				"http://www.mgm.gov.tr/mobile/", 
				"Meteoroloji",
				"http://www.mgm.gov.tr", 
				null));
		

		map.put("dha", new Gazete("dha",
				"http://www.dha.com.tr", 
				"Demirören Haber Ajans", 
				"http://www.dha.com", 
				null));
		

		map.put("ahaber", new Gazete("ahaber", 
				"http://www.ahaber.com.tr",
				"A Haber", 
				"http://www.ahaber.com.tr", 
				null));
		

		map.put("ileri_haber", new Gazete("ileri_haber",
				"http://ilerihaber.org", 
				"İleri Haber", 
				"http://ilerihaber.org", 
				null));
		
		/********************** Spor Siteleri ********************************/

		map.put("fotomac",
				new Gazete("fotomac",
				"http://m.fotomac.com.tr",
				"Fotomaç", 
				"http://www.fotomac.com.tr", 
				"https://foto.haberler.com/gazeteler/fotomac-gazetesi/{yyyy/MM/dd}/fotomac-gazetesi.jpg?v=12"));
		 
		map.put("fanatik",
				new Gazete("fanatik",
				"https://www.fanatik.com.tr",
				"Fanatik", 
				"http://www.fanatik.com.tr", 
				"https://foto.haberler.com/gazeteler/fanatik-gazetesi/{yyyy/MM/dd}/fanatik-gazetesi.jpg?v=12"));
		
		map.put("skor", new Gazete("skor", 
				"http://skor.sozcu.com.tr",
				"Skor Sözcü",
				"http://skor.sozcu.com.tr", 
				"https://foto.haberler.com/gazeteler/amk-gazetesi/{yyyy/MM/dd}/amk-gazetesi.jpg?v=4"));
		
		map.put("sporx", new Gazete("sporx", 
				"http://m.sporx.com",
				"Sporx",
				"http://www.sporx.com", 
				null));
		
		map.put("ntvspor", new Gazete("ntvspor",
				"http://m.ntvspor.net", 
				"NTV Spor", 
				"http://www.ntvspor.net", 
				null));
		
		map.put("goal", new Gazete("goal", 
				"http://m.goal.com/s/tr", 
				"Goal", 
				"http://www.goal.com/s/tr", 
				null));

		map.put("ligtv",
				new Gazete("ligtv",
				"http://m.tr.beinsports.com", 
				"beIN Sports", 
				"http://tr.beinsports.com", 
				null));
		
		map.put("ajans",
				new Gazete("ajans",
				"https://www.ajansspor.com",
				"Ajans Spor", 
				"https://www.ajansspor.com", 
				null));
		
		map.put("turkiyef1", new Gazete("turkiyef1",
				"http://www.turkf1.com",
				"Türkiye F1", 
				"http://www.turkf1.com", 
				null));

		map.put("spor3",
				new Gazete("spor3",
				"https://www.haber3.com/spor", 
				"Spor3", 
				"https://www.haber3.com/spor", 
				null));
		
		map.put("sahadan",
				new Gazete("sahadan", 
				"http://wap.sahadan.com",
				"Sahadan",
				"http://www.sahadan.com", 
				null));
		
		map.put("turkiye_jokey", new Gazete("turkiye_jokey",
				"http://www.tjk.mobi/", 
				"Türkiye Jokey Kulübü", 
				"http://www.tjk.org", 
				null));
		
		/********************** Taraftar Sayfaları ********************************/

		map.put("fenerbahce", new Gazete("fenerbahce", null, "Fenerbahçe", null, null));
		// The supporter entries have only a key and a title. Their links are null, so the blank
		// check in the final loop skips them.
		map.put("besiktas", new Gazete("besiktas", null, "Beşiktaş", null, null));
		map.put("galatasaray", new Gazete("galatasaray", null, "Galatasaray", null, null));
		map.put("trabzonspor", new Gazete("trabzonspor", null, "Trabzonspor", null, null));
		
		// Runs after all the puts, so every entry, including those whose links come from
		// Constants, passes through the same substitution.
		Set<String> keySet = map.keySet();
		for(String key : keySet) {
			Gazete news = map.get(key);
			String headLineUrl = news.getMansetLink();
			// Blank or null links are left as they are. String.replace does nothing when a link
			// has no placeholder, so fixed links come out unchanged.
			if(!StringUtil.isBlank(headLineUrl)) {
				news.setMansetLink(headLineUrl.replace("{yyyy/MM/dd}", date));
				// Putting an existing key again only replaces its value. A LinkedHashMap does not
				// count that as a structural change, so the keySet loop carries on and the
				// insertion order is kept.
				map.put(key, news);
			}
		}
		
	}
	
	/**
	 * Returns an empty string until init has run.
	 */
	public static String getCurrentDate(){
		return date;
	}

	/**
	 * Builds the list shown as e-papers: first the saved favorites in their stored order, then
	 * every other catalogue entry in map order. Only entries whose headline link is not blank are
	 * kept.
	 */
	public static List<Gazete> getNewsThatHaveEpaper(Activity activity) {
		// values() is a live view of the map, so after the lazy init below this same collection
		// already sees the new entries.
		Collection<Gazete> collection = map.values(); 
		if(collection.isEmpty()) {
			init();
		}
		
		List<Gazete> list = new ArrayList<Gazete>();

		List<String> favorites = SharedPreferencesUtility.getItemList(activity, "MainActivity", "favorites");
		// getNews looks each stored favorite key up in the map, so the list of keys read from
		// preferences decides which sources come first.
		for(String item : favorites) {
			Gazete findNews = getNews(item);
			if(!StringUtil.isBlank(findNews.getMansetLink())) {
				list.add(findNews);
			}
		}
		
		Iterator<Gazete> iterator = collection.iterator();
		while(iterator.hasNext()) {
			Gazete newsItem = iterator.next();
			// Entries already added as favorites are found here and skipped, so they do not appear
			// a second time later in the list.
			int indexOf = list.indexOf(newsItem);
			if(indexOf == -1) {
				if(!StringUtil.isBlank(newsItem.getMansetLink())) {
					list.add(newsItem);
				}
			}
		
		}
		return list;
	}
	
	/**
	 * Returns the shared static map itself, not a copy, so a change made by any caller is seen by
	 * every other user of this class.
	 */
	public static Map<String, Gazete> getMap() {
		return map;
	}

	/**
	 * getActiveNetworkInfo returns null when there is no default network. A network that is still
	 * connecting counts as available, so a later request can still fail.
	 */
	public static boolean isInternetAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	/**
	 * Wraps a plain-text ACTION_SEND in a chooser, so the user picks the target app each time
	 * instead of a default being used.
	 */
	public static void actionShare(Context context, String subject, String text) {
		Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
		i.putExtra(android.content.Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(i, "Paylaş"));
	}

	/**
	 * Returns null, not an empty array, for a null or empty list, so callers must check for null.
	 */
	public static String[] convertToArray(List<String> stringList) {
		String[] array = null;
		if (stringList != null && stringList.size() > 0) {
			array = new String[stringList.size()];
			for (int i = 0; i < stringList.size(); i++) {
				array[i] = stringList.get(i);
			}
		}
		return array;
	}

	/**
	 * Like convertToArray, this returns null for a null or empty list. Null elements in the list
	 * are copied over as they are.
	 */
	public static Boolean[] convertToBooleanArray(List<Boolean> booleanList) {
		Boolean[] array = null;
		if (booleanList != null && booleanList.size() > 0) {
			array = new Boolean[booleanList.size()];
			for (int i = 0; i < booleanList.size(); i++) {
				array[i] = booleanList.get(i);
			}
		}
		return array;
	}

	/**
	 * Each call adds another banner to the layout. The layout stays hidden until onAdLoaded, so no
	 * empty space is shown when no ad arrives. Returns the new banner, for the caller to pause,
	 * resume and destroy.
	 */
	public static AdView loadAd(AdView adView, Context applicationContext, final LinearLayout layout) {
		 // Create the adView
	    AdView newAdView = new AdView(applicationContext);
	    // The layout is hidden before the request starts, and the listener below is attached
	    // before loadAd. This way the loaded callback cannot fire before someone is listening for
	    // it.
	    layout.setVisibility(View.GONE);
	    newAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				layout.setVisibility(View.VISIBLE);
			}
	    });
	    // The Mobile Ads library needs the size and ad unit id set before loadAd is called.
	    // Setting them afterwards has no effect on that request.
	    newAdView.setAdSize(AdSize.SMART_BANNER);
	    newAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	    AdRequest adRequest = new AdRequest.Builder().build();
	    newAdView.loadAd(adRequest);
	    layout.addView(newAdView);
	    return newAdView;
	}
	
	/**
	 * Returns as soon as the request has been sent, before the ad has arrived. The caller should
	 * check isLoaded before calling show.
	 */
	public static InterstitialAd loadInterstitialAd(Activity activity){
		 // Request for Ads
	    final AdRequest adRequest = new AdRequest.Builder()
        .build();
	    
	    // Begin loading your interstitial.
	    final InterstitialAd interstitial = new InterstitialAd(activity);
	    interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
	    interstitial.loadAd(adRequest);
	    return interstitial;
	}


	/**
	 * Reads a static int field by name from a class such as a generated resource class. A missing
	 * name or a failed read prints the stack trace and returns -1. Because the field is static,
	 * the object passed to getInt is ignored.
	 */
	public static int getResId(String variableName, Class<?> c) {
		int resId = -1;
		try {
			Field field = c.getDeclaredField(variableName);
			resId = field.getInt(field);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resId;
	}
	
	/**
	 * Returns null for a key that is not in the map, or for any key before init has run.
	 */
	public static Gazete getNews(String imageName){
		return map.get(imageName);
	}
	
	/**
	 * The listener's return value tells Android whether the long press was used. A blank tag
	 * returns false, so the press is passed on. Every other path returns true, even though the
	 * dialog has not been answered yet.
	 */
	public static OnLongClickListener createLongClickListener(final String imageTag){
		return new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if(!StringUtil.isBlank(imageTag)){
					Gazete news = getNews(imageTag);
					// The cast needs the view's context to be an Activity. The toast and dialog
					// below use it, and so does the preferences write.
					final Activity activity = (Activity)v.getContext();
					final String title = news.getBaslik();
					// A source is added only once. If the key is already among the favorites, the
					// user sees a toast and no dialog.
					final boolean addedBefore = SharedPreferencesUtility.isAddedBefore(activity, imageTag, "favorites");
					if(addedBefore){
						Toast.makeText(activity, title + " daha önce favorilere eklendi." , Toast.LENGTH_SHORT).show();
						return true;
					}
					// The dialog only asks for confirmation. The favorite is saved only in the
					// positive-button callback, after this method has already returned.
					AlertDialog mDialog = new AlertDialog.Builder(activity)
							.setTitle("Favori Ekle")
							.setMessage(Html.fromHtml("<b><i>"+title+"</i></b> favorilerinize eklenecek.Devam etmek istiyor musunuz ?"))
							.setNegativeButton("Hayır", new DialogInterface.OnClickListener() {
								// Leaving this empty still closes the dialog, because AlertDialog
								// buttons dismiss it by default.
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							})
							.setPositiveButton(Html.fromHtml("<b><i>Evet</i></b>"), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// This writes to the same "favorites" list that
									// getNewsThatHaveEpaper reads, so the source moves to the
									// front the next time that list is built.
									SharedPreferencesUtility.addFavoriteItem(activity, imageTag, "favorites");
									Toast.makeText(activity, title + " favorilere eklendi", Toast.LENGTH_SHORT).show();
								}
							}).create();
						mDialog.show();
					return true;
				}
				
				return false;
			}
		};
	}
	
	public static OnClickListener createClickListener(String tag){
		// The entry is looked up once, when the listener is created. If the map was still empty at
		// that point, news stays null and this listener ignores every click, even after init has
		// run.
		final Gazete news = map.get(tag);
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(news != null){
					// Only image views react. The toast shows their measured width and height in
					// pixels at the moment of the click.
					if(v instanceof ImageView){
						ImageView iv = (ImageView)v;
						String width = iv.getWidth() + "";
						String height = iv.getHeight() + "";
						Toast.makeText(v.getContext(), 
								 "Width : "+width+"\n"+"Height : "+height, 
								 Toast.LENGTH_LONG).show();
					}
				}
			}
		};
	}

	
	/**
	 * Picks three club-specific page links and a title by tag, then opens the supporter list
	 * activity with them as extras. An unknown tag that is not null still opens the activity, with
	 * all four extras set to empty strings.
	 */
	public static OnClickListener createTaraftarClickListener(final String tag){
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(tag != null){
					String urlFotomac = "";
					String urlFanatik = "";
					String urlLigTv = "";
					String title = "";
					if(tag.equals("fenerbahce")){
						urlFotomac = "http://www.fotomac.com.tr/fenerbahce";
						urlFanatik = "http://www.fanatik.com.tr/kulup/fenerbahce";
						urlLigTv = "http://tr.beinsports.com/takim/fenerbahce";
						title = "Fenerbahçe Haberleri";
					} else if(tag.equals("besiktas")){
						urlFotomac = "http://www.fotomac.com.tr/besiktas";
						urlFanatik = "http://www.fanatik.com.tr/kulup/besiktas";
						urlLigTv = "http://tr.beinsports.com/takim/besiktas";
						title = "Beşiktaş Haberleri";
					} else if(tag.equals("galatasaray")){
						urlFotomac = "http://www.fotomac.com.tr/galatasaray";
						urlFanatik = "http://www.fanatik.com.tr/kulup/galatasaray";
						urlLigTv = "http://tr.beinsports.com/takim/galatasaray";
						title = "Galatasaray Haberleri";
					} else if(tag.equals("trabzonspor")){
						urlFotomac = "http://www.fotomac.com.tr/trabzonspor";
						urlFanatik = "http://www.fanatik.com.tr/kulup/trabzonspor";
						urlLigTv = "http://tr.beinsports.com/takim/trabzonspor";
						title = "Trabzonspor Haberleri";
					}
					
					Context context = v.getContext();
					Intent intent = new Intent(context, AnabasliklarTaraftarListActivity.class);
					// The receiving activity must read these exact extra keys. Renaming one here
					// without changing it there would make it get no value for that key.
					intent.putExtra("com.divlit.gazeteler.TARAFTAR_FANATIK_URL", urlFanatik);
					intent.putExtra("com.divlit.gazeteler.TARAFTAR_FOTOMAC_URL", urlFotomac);
					intent.putExtra("com.divlit.gazeteler.TARAFTAR_LIG_TV_URL", urlLigTv);
					intent.putExtra("com.divlit.gazeteler.TARAFTAR_TITLE", title);
					// FLAG_ACTIVITY_NEW_TASK allows this start to work even when the view's
					// context is not an Activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			}
		};
		
		
		
	}
	
	/**
	 * Returns true for URLs that start with one of the listed video or live-stream prefixes, or
	 * that end in .mp4. Matching is case-sensitive and exact, so an https form of a listed http
	 * prefix does not match.
	 */
	public static boolean shouldOverrideUrl(String url) {
		return url != null && 
			   (url.startsWith("http://m.hurriyet.com.tr/WebTV#") || 
			    url.startsWith("http://webtv.hurriyet.com.tr") ||
			    url.startsWith("http://m.hurriyettv.com") ||
			    url.startsWith("http://m2.milliyet.com.tr/Video/") ||
			    url.startsWith("http://m2.milliyet.com.tr/MilliyetTV") ||
			    url.startsWith("http://m.haberturk.com/video") ||
			    url.startsWith("http://m.haberturk.com/canliyayin") ||
			    url.startsWith("http://sozcu.com.tr/m/mobil/video_ana.php") ||
			    url.startsWith("http://m.sabah.com.tr/VideoBolum") ||
			    url.startsWith("http://video02.sabah.com.tr") ||
			    url.startsWith("http://m.posta.com.tr/video-izle") ||
			    url.startsWith("http://m.fanatik.com.tr/video-galeri") ||
			    (url.matches("http://m.haberturk.com/.*/video/.*")) ||
			    url.startsWith("http://sozcu.web.tv/video") ||
			    url.startsWith("http://sozcu.com.tr/m/mobil/video.php") ||
			    url.startsWith("http://videonuz.ensonhaber.com") ||
			    url.startsWith("http://www.internethaber.com/video-galeri") ||
			    url.startsWith("http://m.ntvspor.net/video-galeri") ||
			    url.startsWith("http://www.ntvspor.net/video-galeri") ||
			    url.startsWith("http://wap.ntv.com/Video") ||
			    url.startsWith("http://sporxtv-p.mncdn.com/flv") ||
			    url.startsWith("http://m.fotomac.com.tr/webtv") ||
			    url.startsWith("http://m.yeniakit.com.tr/video") ||
			    url.startsWith("http://m.aksam.com.tr/Home/video") ||
			    url.startsWith("http://www.cumhuriyet.com.tr/video") ||
			    url.startsWith("http://m.yenisafak.com/video") ||
			    url.startsWith("http://m.video01.takvim.com.tr") ||
			    url.startsWith("http://m.gazetevatan.com/Video") ||
			    url.startsWith("http://www.milatgazetesi.com/video") ||
			    url.startsWith("http://m.milatgazetesi.com/video") ||
			    url.startsWith("http://m.ahaber.com.tr/webtv") ||
			    url.startsWith("http://m.radikal.com.tr/webtv") ||
			    url.endsWith(".mp4")
			    );
	}


	/**
	 * Rebuilds the e-paper list on every call and returns the index of the first entry whose
	 * mobile link equals the given URL. If nothing matches it returns 0, the same as a match on
	 * the first entry.
	 */
	public static int findPositionOfNewsByMobileUrl(Activity activity, String mobileUrl) {
		List<Gazete> epapersUrlList = getNewsThatHaveEpaper(activity);
		for(Gazete news : epapersUrlList) {
			if(news.getMobilLink().equals(mobileUrl)){
				return epapersUrlList.indexOf(news);
			}
		}
		return 0;
	}

	/**
	 * These keys follow the same order as the newspaper block in init. The returned list is new
	 * and can be changed by the caller.
	 */
	public static List<String> getGazetelerKaynaklari(){
		String ALL_SOURCES = "hurriyet,haberturk,sabah,sozcu,posta,milliyet,turkiye,g_aksam,star,yeni_safak,takvim,sol,gunes,vatan,yeni_akit,aydinlik,yeni_asya,yurt,cumhuriyet,yeni_cag,milat,yeni_asir,birgun,radikal,milli,ortadogu,evrensel,yeni_mesaj,g_anayurt,finans_gundem,daily_sabah,daily_hurriyet,hurses";
		return convertArrayToList(ALL_SOURCES.split(","));
	}
		
	/**
	 * Keys are in display order, which is not the order of the puts in init. getNews returns null
	 * for any key here that the map does not hold.
	 */
	public static List<String> getHaberKaynaklari(){
		String HABER = "haberler,ensonhaber,ahaber,sondakika,haber7,internet_haber,ntv,haber3,cnn_turk,mynet,f5,trt,google,oda,gazeteport,gercek_gundem,voa,bbcturk,anadolu_ajans,haber_aktuel,ileri_haber,t_24,meteoroloji,dha";
		return convertArrayToList(HABER.split(","));
	}
	
	/**
	 * Sports source keys, in the order the caller will list them.
	 */
	public static List<String> getSporKaynaklari(){
		String SPOR = "fotomac,fanatik,skor,sporx,ntvspor,goal,ligtv,ajans,turkiyef1,spor3,sahadan,turkiye_jokey";
		return convertArrayToList(SPOR.split(","));
	}
	
	/**
	 * These four keys match the tags that createTaraftarClickListener recognises and the
	 * title-only entries in init.
	 */
	public static List<String> getTaraftarKaynaklari(){
		String TARAFTAR = "fenerbahce,besiktas,galatasaray,trabzonspor";
		return convertArrayToList(TARAFTAR.split(","));
	}

	/**
	 * Always returns a new mutable ArrayList, which is empty when the array is null. Unlike
	 * convertToArray, it never returns null.
	 */
	private static List<String> convertArrayToList(String[] gazeteSource) {
		List<String> l = new ArrayList<String>();
		if(gazeteSource != null){
			for(String s : gazeteSource){
				l.add(s);
			}
			return l;
		}
		return l;
	}
	
	
}
