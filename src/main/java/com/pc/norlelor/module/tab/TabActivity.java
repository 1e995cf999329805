/*
 * Shows a screen of tabs built from the ModulePrototype passed in the launching Intent. Each
 * submodule whose command is "news" becomes a tab holding a news list. For each such tab, onCreate
 * starts an asynchronous load, and OnLoadNewsListener replaces the list's rows with a loading row,
 * then with either one row per NewsDigest or an error row. Tapping a row opens ViewNewsActivity
 * for that item.
 */
package com.pc.norlelor.module.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pc.asynclistener.AsyncLoader;
import com.pc.asynclistener.Listener;
import com.pc.asynclistener.OnUiThreadListener;
import com.pc.tabui.TabView;
import com.pc.norlelor.module.news.NewsDigest;
import com.pc.norlelor.module.news.NewsListWebInterface;
import com.pc.norlelor.module.news.R;
import com.pc.norlelor.module.news.ViewNewsActivity;
import com.pc.norlelor.modulelist.ModulePrototype;

public class TabActivity extends Activity {

	public static final String LOG_TAG = "TabActivity";
	public final static String EXTRA_MODULE_PROTOTYPE = "ModulePrototype";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Intent intent = getIntent();
        // The extra is required; TabModule.onLaunch stores the prototype under this key.
        ModulePrototype prototype = (ModulePrototype)intent.getSerializableExtra(EXTRA_MODULE_PROTOTYPE);
        
    	TabView tabView = new TabView(this);
        for (ModulePrototype each : prototype.submodules) {
        	// Submodules that are null, have no command, or have a command other than "news" get
        	// no tab.
        	if (each != null && each.command != null) {
		        if (each.command.equals("news")) {
		        	
		            View v=inflater.inflate(R.layout.activity_news_list, null);
		            LinearLayout list = (LinearLayout)v.findViewById(R.id.news);
		            tabView.addView(each.name, v);
		            // Each news tab gets its own loader and listener, bound to its own
		            // LinearLayout.
		            startLoadNewsList(list, each.paramters.getString("category", null));
		            
		        }
        	}
        }
        setContentView(tabView);
	}
	
	/**
	 * Loading runs in AsyncLoader.load. Results pass through OnUiThreadListener before they reach
	 * OnLoadNewsListener, which edits views. The arguments 0 and 100 go to NewsListWebInterface
	 * unchanged.
	 */
	private void startLoadNewsList(LinearLayout list, final String category) {
		new AsyncLoader<NewsDigest[]>(
				new OnUiThreadListener<NewsDigest[]>(
						new OnLoadNewsListener(list))) {

			@Override
			public NewsDigest[] load() {
				return new NewsListWebInterface(category, 0, 100).call();
			}
			
		}.start();
	}
	
	/**
	 * Every callback first removes all rows, so the list shows exactly one state: the loading row,
	 * the results, or the error message.
	 */
	private class OnLoadNewsListener implements Listener<NewsDigest[]> {

		private LinearLayout list;
		
		public OnLoadNewsListener(LinearLayout list) {
			this.list = list;
		}
		
		@Override
		public void onStart() {
			list.removeAllViews();
			View v = createNewsItemView("正在加载…");			
			list.addView(v);
		}

		@Override
		public void onSuccess(NewsDigest[] object) {
			list.removeAllViews();
			// A null result leaves the list empty, with no error row.
			if (object != null) {
	            for (NewsDigest each : object) {
	            	View v = createNewsItemView(each.title);
	            	v.setOnClickListener(new OnClickNewsListener(each.id, each.title));
	            	list.addView(v);
	            }
			}
		}

		@Override
		public void onException(Exception ex) {
			Log.e(LOG_TAG, "Failed to load news list", ex);
			list.removeAllViews();
			list.addView(createNewsItemView(getString(R.string.network_error)));
		}
		
	}

	/**
	 * Inflates with no parent, so the caller decides where the row goes.
	 */
	private View createNewsItemView(String title) {
		LayoutInflater inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View result=inflater.inflate(R.layout.news_item, null);
        TextView titleView = (TextView)result.findViewById(R.id.title);
        titleView.setText(title);
        
        return result;
	}
	
	/**
	 * Keeps only the id and title. onClick builds a fresh NewsDigest from them, so
	 * ViewNewsActivity receives just those two fields under the "News" extra.
	 */
	private class OnClickNewsListener implements View.OnClickListener {

		private String newsId;
		private String title;
		
		public OnClickNewsListener(String id, String title) {
			newsId = id;
			this.title = title;
		}
		
		@Override
		public void onClick(View v) {
			NewsDigest news = new NewsDigest();
			news.id = newsId;
			news.title = title;
			
			Intent intent = new Intent(TabActivity.this, ViewNewsActivity.class);
			intent.putExtra("News", news);
			startActivity(intent);
		}
		
	}
}
