/*
 * Shows the buses that serve the start and end stops passed in by the search screen. onCreate
 * reads the "qidian" and "zhong" extras and starts an AsyncLoader whose load() fetches and parses
 * them through SchoolbusWebInterface. The loader reports to SchoolBusListener, wrapped in an
 * OnUiThreadListener with this activity. onSuccess rebuilds the buslist view with one inflated bus
 * view per bus and one station row per stop, while onException writes an error message into the
 * state view and logs the exception.
 */
package com.norlelor.schoolbus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pc.asynclistener.AsyncLoader;
import com.pc.asynclistener.Listener;
import com.pc.asynclistener.OnUiThreadListener;

import java.util.List;

public class SchoolbusResultActivity extends Activity
{
	private static final String LOG_TAG = "SchoolbusResultActivity";
	
    private class SchoolBusListener implements Listener<List<Schoolbus>>
    {
		public void onStart()
		{
		}
	
		public void onSuccess(List<Schoolbus> buses)
		{
		    ViewGroup buslist = (ViewGroup) findViewById(R.id.buslist);
		
		    // Clears earlier rows so a repeated delivery replaces the list instead of appending to
		    // it.
		    buslist.removeAllViews();
		    
	        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    for(Schoolbus each : buses)
		    {   			
	        	// Inflated without attaching so the view gets the parent's layout params; it is
	        	// added explicitly only after its stations are filled in.
	        	View bus = inflater.inflate(R.layout.bus, buslist, false);
	        	
	        	ViewGroup stationlist = (ViewGroup) bus.findViewById(R.id.stations);
	        	TextView busName = (TextView) bus.findViewById(R.id.busName);
	        	busName.setText(each.busName);
	        	
	            for(Station each2 : each.stations)
	            {
	            	View station = inflater.inflate(R.layout.bus_station, stationlist, false);
	            	
	            	TextView name = (TextView) station.findViewById(R.id.name);
	            	name.setText(each2.name);
	            	TextView time = (TextView) station.findViewById(R.id.time);
	            	if(each2.time == null)
	            		time.setText("");
	            	else
	            		time.setText(each2.time.toString().subSequence(0, 5));
	            	
	            	stationlist.addView(station);
	            }
	
	            buslist.addView(bus);
		    }
		}
		
		public void onException(Exception ex)
		{
			TextView state = (TextView) findViewById(R.id.state);
			state.setText("网络异常，请检查网络");
			Log.e(LOG_TAG, "Failed to load school bus.", ex);
		}
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schoolbus_result);
		
		final String qidian = getIntent().getStringExtra("qidian");
		final String zhong = getIntent().getStringExtra("zhong");
		
		// Search bus.
		{
			AsyncLoader<List<Schoolbus>> task = new AsyncLoader<List<Schoolbus>>(
				new OnUiThreadListener(this, new SchoolBusListener()))
			{
		        @Override
		        public List<Schoolbus> load()
		        {
		            return new SchoolbusWebInterface(qidian, zhong).call();
		        }
			};
			task.start();
		}
	}

}
