/*
 * A news digest that also carries an activity's start and end times.
 */
package com.pc.norlelor.module.news;

import java.io.Serializable;
import java.util.Date;

class ActivityNews extends NewsDigest implements Serializable {
	public Date startTime;
	public Date endTime;
}
