/*
 * Shows the signed-in user's weekly timetable as a grid of day columns. Creation asks LoginCenter
 * for an access token. On success the loading layout is shown, any curriculum cached with Java
 * serialization in the app's cache directory is drawn at once, and CurriculumWebInterface then
 * runs through AsyncLoader to fetch a fresh copy. Both listeners share the curriculumShowed flag,
 * so the fetched result is drawn only when the cache was not, while each successful fetch rewrites
 * the cache. Logging out clears the login, the cache file and the flag.
 */
package com.pc.norlelor.module.curriculum;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pc.asynclistener.AsyncLoader;
import com.pc.asynclistener.Listener;
import com.pc.asynclistener.OnUiThreadListener;
import com.pc.widget.BiScrollView;
import com.pc.norlelor.logincenter.LoginCenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.List;

public class CurriculumActivity extends Activity {
    private static final String LOG_TAG = "CurriculumActivity";

	/**
	 * Column headers are indexed by day position, so showCurriculum can draw at most five day
	 * lists; a sixth would index past the end of this array.
	 */
	private static final String[] WEEK_NAMES = {
		"周一", "周二", "周三", "周四", "周五"
	};
	
	private static final String CACHE_FILE = "curriculum.cache";
    /**
     * Set once a curriculum is on screen, from the cache or the network; it keeps later results
     * from redrawing and keeps the error text from replacing the grid.
     */
    private boolean curriculumShowed = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        LoginCenter loginCenter = new LoginCenter(this, new OnLoginListener());
        loginCenter.request();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = new MenuInflater(this);
		inflater.inflate(R.menu.activity_curriculum, menu);

        return true;
    }
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	boolean result = false;
    	if (item.getItemId() == R.id.menu_logout) {
    		LoginCenter loginCenter = new LoginCenter(
    				this, new OnLoginListener());
    		// The stored login is cleared before a new request. The cache file and the flag are
    		// reset, so the timetable drawn after the next login comes from the network rather
    		// than from the previous session.
    		loginCenter.clear();
    		loginCenter.request();
            File cacheFile = new File(getCacheDir(), CACHE_FILE);
            cacheFile.delete();
            curriculumShowed = false;

    		result = true;
    	}
    	
    	return result;
    }
    
    private class OnLoginListener implements Listener<String> {

		@Override
		public void onStart() {}

		@Override
		public void onSuccess(final String accessToken) {
			// The loading layout stays up until a curriculum is drawn, and CurriculumListener
			// writes its error text into this layout.
			setContentView(R.layout.curriculum_loading);
			
			
			// A missing or unreadable cache file lands in the catch and is only logged at info
			// level; the network fetch below runs either way.
			try {
				File cacheFile = new File(getCacheDir(), CACHE_FILE);
				InputStream inputStream = new FileInputStream(cacheFile);
				Curriculum curriculum;
				try {
					ObjectInputStream objectInputStream = 
							new ObjectInputStream(inputStream);
					curriculum = (Curriculum) objectInputStream.readObject();
				} finally {
					// Closing in finally releases the file even when deserialization throws.
					inputStream.close();
				}
				showCurriculum(curriculum);
				
				curriculumShowed = true;
			} catch (Exception ex) {
	            Log.i(LOG_TAG, "Failed to load caching curriculum.", ex);
			}
			
			// The fetch runs even after a cached grid is shown, so the cache is refreshed; the
			// access token is captured for use in load().
			new AsyncLoader<Curriculum>(
					new OnUiThreadListener(
							CurriculumActivity.this, new CurriculumListener())) {

				@Override
				public Curriculum load() {
					return new CurriculumWebInterface(accessToken).call();
				}
				
			}.start();
		}

		/**
		 * A failed login does nothing here and leaves the screen as it is.
		 */
		@Override
		public void onException(Exception exception) {
		}
    }
    
    private class CurriculumListener implements Listener<Curriculum> {
		@Override
		public void onStart() {
		}

		@Override
		public void onSuccess(Curriculum resultWrapper) {
			// When the cached copy is already on screen, the fresh result is not redrawn and
			// reaches the display only the next time the cache is read.
			if (!curriculumShowed) {
				showCurriculum(resultWrapper);
				curriculumShowed = true;
			}
			
			// A write failure is logged and otherwise ignored; it does not affect the screen.
			try {
				File cacheFile = new File(getCacheDir(), CACHE_FILE);
	            OutputStream outputStream = new FileOutputStream(cacheFile);
	            try {
	            	ObjectOutputStream objectOutputStream = 
	            			new ObjectOutputStream(outputStream);
	            	objectOutputStream.writeObject(resultWrapper);
	            	// Only the file stream is closed below, so without this flush, bytes buffered
	            	// in the ObjectOutputStream could be lost.
	            	objectOutputStream.flush();
	            } finally {
	            	outputStream.close();
	            }
			} catch (Exception ex) {
	            Log.e(LOG_TAG, "Failed to write cache", ex);
			}
		}

		@Override
		public void onException(Exception exception) {
            Log.e(LOG_TAG, "Exception while loading currilum", exception);
            
            if (!curriculumShowed) {
                // Nothing has been drawn yet, so the lookup runs against the loading layout, which
                // is still the content view.
                TextView textView = (TextView) findViewById(R.id.textView1);
                textView.setText("网络异常，请检查网络");
            }
		}
    }
    
    /**
     * Builds the whole grid on each call and replaces the content view, so a second call discards
     * the previous grid.
     */
    private void showCurriculum(Curriculum resultWrapper) {
			final LayoutInflater factory = (LayoutInflater) 
					getSystemService(LAYOUT_INFLATER_SERVICE);
			final View view = factory.inflate(R.layout.activity_curriculum, null);

			BiScrollView biScrollView = new BiScrollView(this);
			biScrollView.addView(view);
			setContentView(biScrollView);
			
			// The rows reuse this id, but each row's lookup below searches only inside that row.
			ViewGroup root = (ViewGroup) view.findViewById(R.id.LinearLayout1);

			// Day i gets header WEEK_NAMES[i], so the order of the lists decides which label each
			// column gets.
			for (int i = 0; i < resultWrapper.courses.size(); i++) {
			    List<Course> courses = resultWrapper.courses.get(i);
			    if (root.getChildCount() != 0) {
			        // Not first
			        factory.inflate(R.layout.column_divider, root);
			    }
			    
	            ViewGroup column = (ViewGroup) 
    	                factory.inflate(R.layout.curriculum_column, null);
	            root.addView(column);

	            // Inflating against column without attaching keeps the row's XML layout parameters
	            // for the addView call below.
	            View weeknameRow = factory.inflate(
	                    R.layout.weekname_row, column, false);
	            TextView weekname = (TextView)
	                    weeknameRow.findViewById(R.id.weekname);
	            String weekNameString = WEEK_NAMES[i];
	            weekname.setText(weekNameString);
	            column.addView(weeknameRow);
	            
				// Every course is preceded by a row divider, including the first course, whose
				// divider sits under the header.
				for (Course course : courses) {
					// Create divider
		            factory.inflate(R.layout.row_divider, column);
		            
					// Create course
		            View row = factory.inflate(R.layout.curriculum_row, column,
		                    false);
		            column.addView(row);
		            
		            // Change height
		            int dp = (int) (0.5f * getResources()
		                    .getDisplayMetrics().density + 0.5f);
		            LinearLayout linearLayout = (LinearLayout) row
		            		.findViewById(R.id.LinearLayout1);
		            ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
		            // Half a dp is rounded to pixels; at density 2.0 that gives (int)(1.0+0.5)=1.
		            // The base height is multiplied by the length, and one such gap is added per
		            // boundary between spanned periods. For example, a 100 px base with length 3
		            // becomes 300+2*1=302 px.
		            params.height = params.height * course.length + 
		                    (course.length - 1) * dp;
		            linearLayout.setLayoutParams(params);

		            // A free slot is painted grey and its text views keep their layout defaults.
		            if (course.name == null || course.name.length() == 0) {
		                row.setBackgroundResource(R.color.AppleGrey);
		            } else {
    		            TextView courseName = (TextView)
    		                    row.findViewById(R.id.courseName);
    		            TextView classroom = (TextView) 
    		                    row.findViewById(R.id.classroom);
    		            TextView teacher = (TextView)
    		                    row.findViewById(R.id.teacher);
    		            
    		            courseName.setText(course.name);
    		            classroom.setText(course.classroom);
    		            teacher.setText(course.teacher);
		            }
				}
			}
    }
}
