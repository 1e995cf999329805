/*
 * Maps icon alias strings from module prototypes to drawable resource ids. The table is filled
 * once in a static block, and getIcon reads it, using the entry stored under the null key whenever
 * an alias has no entry of its own.
 */
package org.norlelor;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

class IconMap {

	public static final String LOG_TAG = "IconMap";
	
	/**
	 * Looks the alias up directly and returns the fallback when nothing matches; a null alias
	 * finds the null key on the first lookup and gets the same fallback. For example
	 * "today-activity", used by the built-in module list, has no entry here and so gets
	 * icon_unknown.
	 */
	public static int getIcon(String alias) {
		Log.d(LOG_TAG, "getIcon " + alias);
		Integer result = ICON_MAP.get(alias);
		if (result == null) {
			// Relies on the null entry put in the static block; without it, unboxing this null
			// Integer would throw.
			return ICON_MAP.get(null);
		} else {
			return result.intValue();
		}
	}
	
	// The null key holds the fallback icon for unknown aliases
	private static final Map<String, Integer> ICON_MAP =
		new LinkedHashMap<String, Integer>();

	static {
		ICON_MAP.put(null, R.drawable.icon_unknown);
		ICON_MAP.put("about-software", R.drawable.icon_about_software);
		ICON_MAP.put("activity-tickets", R.drawable.icon_activity_tickets);
		ICON_MAP.put("background", R.drawable.icon_background);
		ICON_MAP.put("curriculum-query", R.drawable.icon_curriculum_query);
		ICON_MAP.put("feedback", R.drawable.icon_feedback);
		ICON_MAP.put("file-query", R.drawable.icon_file_query);
		ICON_MAP.put("library", R.drawable.icon_library);
		ICON_MAP.put("moving-man", R.drawable.icon_moving_man);
		ICON_MAP.put("notice", R.drawable.icon_notice);
		ICON_MAP.put("public-notice", R.drawable.icon_public_notice);
		ICON_MAP.put("school-activity", R.drawable.icon_school_activity);
		ICON_MAP.put("school-bus", R.drawable.icon_school_bus);
		ICON_MAP.put("school-calendar", R.drawable.icon_school_calendar);
		ICON_MAP.put("school-dynamic", R.drawable.icon_school_dynamic);
		ICON_MAP.put("school-hotline", R.drawable.icon_school_hotline);
		ICON_MAP.put("school-news", R.drawable.icon_school_news);
		ICON_MAP.put("school-service", R.drawable.icon_school_service);
		ICON_MAP.put("school-wiki", R.drawable.icon_school_wiki);
		ICON_MAP.put("special-activity", R.drawable.icon_special_activity);
		ICON_MAP.put("submit-clue", R.drawable.icon_submit_clue);
		ICON_MAP.put("top10", R.drawable.icon_top10);
		ICON_MAP.put("transaction-notice", R.drawable.icon_transation_notice);
		ICON_MAP.put("weekly-plan", R.drawable.icon_weekly_plan);
		ICON_MAP.put("zjgsu-dynamic", R.drawable.icon_zjgsu_dynamic);
		ICON_MAP.put("zjgsu-news", R.drawable.icon_zjgsu_news);
		ICON_MAP.put("nearby-moving", R.drawable.icon_nearby_moving);
		// Shares the drawable of "curriculum-query", so both aliases show the same icon.
		ICON_MAP.put("personal-curriculum", R.drawable.icon_curriculum_query);
		ICON_MAP.put("user-center", R.drawable.icon_user_center);
		ICON_MAP.put("scholar-info", R.drawable.icon_scholar_info);
		ICON_MAP.put("parttime-jobs", R.drawable.icon_parttime_jobs);
		ICON_MAP.put("top10-zjgsu-dynamic", R.drawable.icon_top10_zjgsu_dynamic);
		ICON_MAP.put("top10-school-news", R.drawable.icon_top10_school_news);
		ICON_MAP.put("top10-notice", R.drawable.icon_top10_notice);
	}

}
