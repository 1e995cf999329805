/*
 * Holds one stop's name and its optional time, null when none was parsed.
 */
package com.norlelor.schoolbus;

import java.sql.Time;

class Station
{
    public String name;
    public Time time;
}
