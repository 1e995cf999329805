/*
 * Opens the reading screen for one fixed article by building a NewsDigest with only title and id
 * and passing it in the same "News" extra that ViewNewsActivity reads.
 */
package com.pc.norlelor.module.news;

import android.content.Intent;

import com.pc.norlelor.module.framework.Module;

public class ViewNewsModule extends Module {
	
	private String title;
	private String id;
	
	public ViewNewsModule(String title, String id) {
		super();
		this.title = title;
		this.id = id;
	}

	/* (non-Javadoc)
	 * @see com.pc.norlelor.module.framework.Module#onLaunch()
	 */
	@Override
	public void onLaunch() {
		NewsDigest news = new NewsDigest();
		news.title = title;
		news.id = id;

		Intent intent = new Intent(ViewNewsModule.this, ViewNewsActivity.class);
		intent.putExtra("News", news);
		startActivity(intent);
	}
}
