/*
 * Serializable timetable holding one list of courses per day, in day order, cached whole by the
 * activity.
 */
package com.pc.norlelor.module.curriculum;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

class Curriculum implements Serializable {
    private static final long serialVersionUID = 4123887037537176566L;
    
    public List<List<Course>> courses;
    
    public Curriculum() {
        courses = new LinkedList<List<Course>>();
    }
}
