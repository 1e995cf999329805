/*
 * Runs the start screen, which is a container of modules hidden at first behind a startup cover.
 * On create it may start an update check, takes the module list from a cache file or, failing
 * that, from a built-in XML string, and starts an AsyncLoader to fetch a fresh list. The fetched
 * list is only written to the cache, so a later onCreate loads it, not the current screen. The
 * cache file and the last-check preference carry state across launches.
 */
package org.norlelor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pc.asynclistener.AsyncLoader;
import com.pc.asynclistener.Listener;
import com.pc.startupcover.StartupCoverView;
import com.pc.norlelor.module.framework.Module;
import com.pc.norlelor.module.framework.ModuleContainer;
import com.pc.norlelor.modulelist.ModuleList;
import com.pc.norlelor.modulelist.ModuleListWebInterface;
import com.pc.norlelor.updater.Updater;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Date;

public class MainActivity extends Activity {

	public static final String LOG_TAG = "MainActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throttled by a stored timestamp, so the check starts at most once per
		// CHECK_UPDATE_INTERVAL however often the activity is recreated.
		startCheckUpdate();
		// Any failure reading the cache, including a missing file on first run, yields null, which
		// selects the built-in list below.
		ModuleList moduleList = loadModuleListFromCache();
		if (moduleList == null) {
			moduleList = createDefaultModuleList();
		}
		// Started after the list to show has been picked, so this fetch cannot change the current
		// screen; its result only replaces the cache file through ModuleListListener.
		startUpdateModuleList();
		View mainView = createModuleListView(moduleList);
		// The cover wraps the real view and slides out to the left.
		StartupCoverView startupCoverView =
				new StartupCoverView(this, mainView, StartupCoverView.LEFT);
		setContentView(startupCoverView);
	}
	
	/**
	 * Turns the list into wrapper modules through ModuleMap, places them in a ModuleContainer, and
	 * adds that container to the moduleLayout view of the inflated activity_main layout, returning
	 * the layout root.
	 */
	private View createModuleListView(ModuleList moduleList) {
		Module[] moduleArray = ModuleMap.createModuleList(moduleList);
		LayoutInflater inflater = (LayoutInflater)
				getSystemService(LAYOUT_INFLATER_SERVICE);
		
		moduleContainer = new ModuleContainer(this);
		moduleContainer.setModuleList(moduleArray);
		View mainView = inflater.inflate(R.layout.activity_main, null);
		ViewGroup moduleLayout = (ViewGroup) mainView.findViewById(R.id.moduleLayout);
		moduleLayout.addView(moduleContainer);
		return mainView;
	}
	
	/**
	 * Reads the last check time from this activity's private preferences; the default of 0 makes
	 * the very first launch always check.
	 */
	private void startCheckUpdate() {
		Updater updater = new Updater(this);
		SharedPreferences sp = getPreferences(MODE_PRIVATE);
		long lastCheckTime = sp.getLong(PREF_LAST_CHECK, 0);
		long now = new Date().getTime();
		// With a last check at 1,000,000 ms, now at 4,000,000 gives a gap under 3,600,000 and
		// nothing happens; at 4,600,000 the gap reaches the interval and a check starts.
		if (now - lastCheckTime >= CHECK_UPDATE_INTERVAL) {
			updater.startCheckUpdate();
			Editor editor = sp.edit();
			// The time is saved when the check is started, not when it finishes, so a check that
			// fails still holds off the next one for an hour.
			editor.putLong(PREF_LAST_CHECK, now);
			editor.commit();
		}
	}
	
	/**
	 * Reads one serialized object from the module-list file in the cache directory and returns it
	 * only if it is a ModuleList; a missing file, a read or deserialization error, or an object of
	 * another type all give null.
	 */
	private ModuleList loadModuleListFromCache() {
		File cacheFile = new File(getCacheDir(), CACHE_MODULE_LIST);
		InputStream input;
		try {
			input = new FileInputStream(cacheFile);
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed to load module list from cache", e);
			return null;
		}
		try {
			ObjectInputStream objectInput = new ObjectInputStream(input);
			Object obj = objectInput.readObject();
			if (obj instanceof ModuleList) {
				return (ModuleList) obj;
			} else {
				return null;
			}
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed to load from object input stream");
			return null;
		} finally {
			try {
				input.close();
			} catch (Exception e) {
				Log.e(LOG_TAG, "Failed to close file", e);
			}
		}
	}
	
	// Built-in module list, used when no cached list is available
	private ModuleList createDefaultModuleList() {
		// Modules nest as module0, module1 and so on, each with a moduleCount equal to its number
		// of nested module elements; the root declares seven and holds module0 to module6, and
		// leaves carry a count of 0.
		String xmlString = 
			"<result><moduleCount>7</moduleCount><module0><name>热门文章</name><icon>top10</icon><command>submodule</command><moduleCount>3</moduleCount><module0><name>商大动态</name><icon>top10-zjgsu-dynamic</icon><command>popular-news</command><category>zjgsu-dynamic</category><moduleCount>0</moduleCount></module0><module1><name>校园资讯</name><icon>top10-school-news</icon><command>popular-news</command><category>school-news</category><moduleCount>0</moduleCount></module1><module2><name>通知公告</name><icon>top10-notice</icon><command>popular-news</command><category>notice</category><moduleCount>0</moduleCount></module2></module0><module1><name>校园资讯</name><icon>school-news</icon><command>submodule</command><moduleCount>2</moduleCount><module0><name>商大新闻</name><icon>zjgsu-news</icon><command>news</command><category>zjgsu-news</category><moduleCount>0</moduleCount></module0><module1><name>学术信息</name><icon>scholar-info</icon><command>news</command><category>scholar-info</category><moduleCount>0</moduleCount></module1></module1><module2><name>校园服务</name><command>submodule</command><icon>school-service</icon><moduleCount>7</moduleCount><module0><name>课表查询</name><icon>curriculum-query</icon><command>personal-curriculum</command><category>curriculum-query</category><moduleCount>0</moduleCount></module0><module1><name>图书馆</name><icon>library</icon><command>library</command><moduleCount>0</moduleCount></module1><module2><name>校园百科</name><icon>school-wiki</icon><command>news</command><category>school-wiki</category><moduleCount>0</moduleCount></module2><module3><name>校园热线</name><icon>school-hotline</icon><command>view-news</command><news-id>8dbab69d115</news-id><moduleCount>0</moduleCount></module3><module4><name>兼职实习</name><icon>parttime-jobs</icon><command>news</command><category>parttime-jobs</category><moduleCount>0</moduleCount></module4><module5><name>校历作息时间</name><icon>school-calendar</icon><command>calendar</command><category>school-calendar</category><moduleCount>0</moduleCount></module5><module6><name>每周会议活动安排</name><icon>weekly-plan</icon><command>news</command><category>weekly-plan</category><moduleCount>0</moduleCount></module6></module2><module3><name>通知公告</name><icon>notice</icon><command>submodule</command><moduleCount>3</moduleCount><module0><name>公示公告</name><icon>public-notice</icon><command>news</command><category>public-notice</category><moduleCount>0</moduleCount></module0><module1><name>事务通知</name><icon>transaction-notice</icon><command>news</command><category>transaction-notice</category><moduleCount>0</moduleCount></module1><module2><name>文件查询</name><icon>file-query</icon><command>news</command><category>file-query</category><moduleCount>0</moduleCount></module2></module3><module4><name>身边感动</name><icon>nearby-moving</icon><command>submodule</command><moduleCount>3</moduleCount><module0><name>提交线索</name><icon>submit-clue</icon><command>feedback</command><moduleCount>0</moduleCount></module0><module1><name>专题活动</name><icon>special-activity</icon><command>news</command><category>special-activity</category><moduleCount>0</moduleCount></module1><module2><name>感动人物</name><icon>moving-man</icon><command>news</command><category>moving-man</category><moduleCount>0</moduleCount></module2></module4><module5><name>商大动态</name><icon>zjgsu-dynamic</icon><command>submodule</command><moduleCount>2</moduleCount><module0><name>校园活动</name><icon>school-activity</icon><command>tab</command><moduleCount>3</moduleCount><module0><name>今日活动</name><icon>today-activity</icon><command>news</command><category>today-activity</category><moduleCount>0</moduleCount></module0><module1><name>活动预告</name><icon>future-activity</icon><command>news</command><category>future-activity</category><moduleCount>0</moduleCount></module1><module2><name>已过活动</name><icon>past-activity</icon><command>news</command><category>past-activity</category><moduleCount>0</moduleCount></module2></module0><module1><name>学校动态</name><icon>school-dynamic</icon><command>news</command><category>school-dynamic</category><moduleCount>0</moduleCount></module1></module5><module6><name>个人中心</name><icon>user-center</icon><command>submodule</command><moduleCount>2</moduleCount><module0><name>意见反馈</name><icon>feedback</icon><command>feedback</command><moduleCount>0</moduleCount></module0><module1><name>关于软件</name><icon>about-software</icon><command>about-software</command><moduleCount>0</moduleCount></module1></module6></result>";
		ModuleListWebInterface webInterface = new ModuleListWebInterface();
		return webInterface.onParseString(xmlString);
	}
	
	/**
	 * The anonymous loader's load() supplies the list and the listener receives the outcome:
	 * onSuccess caches it, onException logs it.
	 */
	private void startUpdateModuleList() {
		new AsyncLoader<ModuleList>(new ModuleListListener()) {

			@Override
			public ModuleList load() {
				return new ModuleListWebInterface().call();
			}
			
		}.start();
	}
	
	/**
	 * Serializes the whole ModuleList into the cache file, overwriting any earlier copy, so its
	 * object graph must be Serializable for ObjectOutputStream; on any error it only logs.
	 */
	private void saveModuleListToCache(ModuleList moduleList) {
		File cacheFile = new File(getCacheDir(), CACHE_MODULE_LIST);
		// Starts as null so the finally block closes the stream only if opening it succeeded.
		OutputStream output = null;
		try {
			output = new FileOutputStream(cacheFile);
			ObjectOutputStream objectOutput = new ObjectOutputStream(output);
			// The object stream is flushed so that all it buffered reaches the file; closing output
			// afterwards releases the file.
			objectOutput.writeObject(moduleList);
			objectOutput.flush();
		} catch (Exception e) {
			Log.e(LOG_TAG, "Failed to save module list", e);
			// The finally block still runs after this return, so the file is closed on failure
			// too.
			return;
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (Exception e) {
					Log.e(LOG_TAG, "Failed to close file", e);
				}
			}
		}
	}
	
	/**
	 * Receives the fetch's outcome; only a successful result has an effect, replacing the cache
	 * for the next launch.
	 */
	private class ModuleListListener implements Listener<ModuleList> {

		@Override
		public void onStart() {
			Log.d(LOG_TAG, "Start load module list");
		}

		@Override
		public void onSuccess(ModuleList moduleList) {
			saveModuleListToCache(moduleList);
		}

		@Override
		public void onException(Exception ex) {
			Log.e(LOG_TAG, "Failed to load module list", ex);
		}
		
	}
	
	private ModuleContainer moduleContainer;
	
	/**
	 * File name under getCacheDir() shared by the cache reader and writer.
	 */
	private static final String CACHE_MODULE_LIST = "module-list";
	private static final String PREF_LAST_CHECK = "LastCheck";
	/**
	 * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
	 */
	private static final long CHECK_UPDATE_INTERVAL = 60 * 60 * 1000;
	
}
