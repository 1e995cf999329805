/*
 * Shows one article. It reads the NewsDigest from the "News" extra, shows a loading layout, and
 * fetches the body with NewsWebInterface inside an AsyncLoader whose listener is wrapped in
 * OnUiThreadListener. On failure the loading layout's state text shows a network error; on success
 * an HTML page is built from the escaped title, the times when the digest is an ActivityNews, and
 * the server's body, then loaded into a WebView.
 */
package com.pc.norlelor.module.news;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.pc.asynclistener.AsyncLoader;
import com.pc.asynclistener.Listener;
import com.pc.asynclistener.OnUiThreadListener;

import java.text.SimpleDateFormat;

public class ViewNewsActivity extends Activity {
	/**
	 * Base against which relative links and images in the article body resolve.
	 */
	public static final String BASE_URL = "http://campus-news.example/cms/";
	public static final String LOG_TAG = "ViewNewsActivity";
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Final so the anonymous loader below can read the id.
		final NewsDigest news = (NewsDigest)getIntent().getSerializableExtra("News");
		
		// This layout must be current until onSuccess, because onException finds its state view
		// through findViewById.
		setContentView(R.layout.loading_news);
		new AsyncLoader<News>(new OnUiThreadListener(this, new MyNewsListener())) {

			@Override
			public News load() {
				return new NewsWebInterface(news.id).call();
			}
			
		}.start();		
	}

	private class MyNewsListener implements Listener<News> {

		/* (non-Javadoc)
		 * @see com.pc.asynclistener.Listener#onStart()
		 */
		@Override
		public void onStart() {
		}

		/* (non-Javadoc)
		 * @see com.pc.asynclistener.Listener#onException(java.lang.Exception)
		 */
		@Override
		public void onException(Exception e) {
			Log.e(LOG_TAG, "Failed to load news", e);
			TextView state = (TextView)findViewById(R.id.state);
			state.setText(R.string.network_error);
		}

		/* (non-Javadoc)
		 * @see com.pc.asynclistener.Listener#onSuccess(java.lang.Object)
		 */
		@Override
		public void onSuccess(News t) {
			NewsDigest news = (NewsDigest)getIntent().getSerializableExtra("News");
			StringBuilder html = new StringBuilder();
			html.append("<html>");
			html.append("<META http-equiv=\"Content-Type\" content=\"text/html; charset=utf8\">");
			html.append("<head><style>.time{    color: #aaaaaa;}img {width: 100%; background: #eee;}body{margin:0;}</style></head>");
			html.append("<body>");
			html.append("<h1 style=\"font-size: 24px; border-left: 6px solid #f40; padding: 8px 4px 4px 4px;\">");
			// The title is HTML-escaped, while t.html below goes in as markup, unescaped.
			html.append(news.title == null ? null : TextUtils.htmlEncode(news.title));
			html.append("</h1>");
			html.append("<div style=\"height: 0px; border-top: 1px dashed #ccc;width: 100%;\"/>");
			
			// Only ActivityNews items carry times, so plain articles skip these two lines.
			if(news instanceof ActivityNews){
				ActivityNews an = (ActivityNews)news;
				// Month and day have no zero padding here, while hours and minutes keep two
				// digits.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d HH:mm");
				html.append(String.format("<div class=\"time\">开始时间：%s</div>", format.format(an.startTime)));
				html.append(String.format("<div class=\"time\">结束时间：%s</div>", format.format(an.endTime)));
			}
			
			html.append("<div style=\"font-size: 16px; line-height: 28px; color: #000; padding: 20px;\">");
			html.append(t.html);
			html.append("</div>");
			
			html.append("</body>");
			html.append("</html>");

			// Swapping the layout drops the loading view; the WebView with id content lives in
			// this second layout.
			setContentView(R.layout.activity_view_news);
			WebView content = (WebView)findViewById(R.id.content);
			// The fifth argument, about:blank, is the URL recorded for history, while BASE_URL
			// resolves relative paths.
			content.loadDataWithBaseURL(BASE_URL, html.toString(), "text/html", "UTF-8", "about:blank");
		}
	}
}
