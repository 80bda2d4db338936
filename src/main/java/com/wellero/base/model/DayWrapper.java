/*
 * Groups the courses listed under one time value.
 */
package com.wellero.base.model;

import java.util.List;

public class DayWrapper {
    public String time;
    public List<Course> course;
}
