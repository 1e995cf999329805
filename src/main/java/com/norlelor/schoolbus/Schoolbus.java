/*
 * Holds one bus result: its name and the stations it lists.
 */
package com.norlelor.schoolbus;

import java.util.List;

public class Schoolbus
{
    public String busName;

    public List<Station> stations;
}
