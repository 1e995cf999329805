/*
 * Module whose launch opens CalendarActivity through an explicit intent built with this module as
 * the context.
 */
package com.pc.norlelor.module.calendar;

import android.content.Intent;

import com.pc.norlelor.module.framework.Module;

public class CalendarModule extends Module {
    @Override
    public void onLaunch() {
        Intent intent = new Intent(this, CalendarActivity.class);
        
        startActivity(intent);
    }
}
