/*
 * Serializable record of one timetable slot, stored inside the cached Curriculum; a null or empty
 * name makes the activity draw it as a grey free slot.
 */
package com.pc.norlelor.module.curriculum;

import java.io.Serializable;

class Course implements Serializable {
    private static final long serialVersionUID = -8570722347048421580L;

    public String name;
    public String teacher;
    public String classroom;
    /**
     * Number of periods spanned, which scales the drawn row height.
     */
    public int length;
    
    public Course(String name, String teacher, String classroom, int length) {
        this.name = name;
        this.teacher = teacher;
        this.classroom = classroom;
        this.length = length;
    }
    
    public Course(int length) {
        this.length = length;
    }
    
    public Course() {
        
    }
}
