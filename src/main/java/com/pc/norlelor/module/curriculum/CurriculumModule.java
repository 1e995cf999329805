/*
 * Launching this module starts CurriculumActivity with an explicit intent, using the module itself
 * as the context.
 */
package com.pc.norlelor.module.curriculum;

import android.content.Intent;

import com.pc.norlelor.module.framework.Module;

public class CurriculumModule extends Module {
    @Override
    public void onLaunch() {
        Intent intent = new Intent(this, CurriculumActivity.class);
        
        startActivity(intent);
    }
}
