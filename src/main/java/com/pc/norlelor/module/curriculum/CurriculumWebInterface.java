/*
 * Requests the timetable for an access token and maps the parsed response dictionary into a
 * Curriculum. The constructor sets the request URL. onParseDictionary turns each day entry into
 * one course list, in response order, and then trims the week to five days.
 */
package com.pc.norlelor.module.curriculum;

import com.pc.webinterface.Dictionary;
import com.pc.webinterface.DictionaryWebInterface;

import java.util.LinkedList;
import java.util.List;

class CurriculumWebInterface extends DictionaryWebInterface<Curriculum> {
	public CurriculumWebInterface(String accessToken) {
		final String format = "http://campus-service.example/NorleLor/mobile/personal_curriculum.action?accessToken=%s";
		String url = String.format(format, accessToken);
		
		setUrl(url);
	}
	
	@Override
	public Curriculum onParseDictionary(Dictionary dictionary) {
		Dictionary resultDictionary = dictionary.getDictionary("result");
		String state = resultDictionary.getString("type");
		// Any result type other than success throws, so no partial curriculum is returned.
		if (!state.equals("success")) {
			throw new RuntimeException("The interface returned failure.");
		}
		
		Curriculum resultWrapper = new Curriculum();
		
		Dictionary coursesDictionary
				= resultDictionary.getDictionary("courses");
		Dictionary[] coursesList
				= coursesDictionary.getDictionaryList("day");
		for (Dictionary day : coursesList) {
			List<Course> courses = new LinkedList<Course>();

			Dictionary[] courseList = day.getDictionaryList("course");
			for (Dictionary course : courseList) {
				String name = course.getString("name");
				String time = course.getString("time");
				String teacher = course.getString("teacher");
				String classRoom = course.getString("classRoom");
				String examTime = course.getString("examTime");
				String examClassroom = course.getString("examClassroom");
				String length = course.getString("length");
				
				Course courseWrapper = new Course();
				courseWrapper.name = name;
				courseWrapper.teacher = teacher;
				courseWrapper.classroom = classRoom;
				// A non-numeric length throws NumberFormatException, which fails the whole parse.
				courseWrapper.length = Integer.parseInt(length);
						
				courses.add(courseWrapper);
			}
			
			resultWrapper.courses.add(courses);
		}
		
		// Remove saturday and sunday
		resultWrapper.courses.remove(5);
		// The second call removes the day that shifted into index 5, so seven day lists become
		// five, matching the activity's five headers. A response with fewer than seven days throws
		// IndexOutOfBoundsException here.
		resultWrapper.courses.remove(5);
		
		return resultWrapper;
	}
}
