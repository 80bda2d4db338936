/*
 * Holds a campus id, a name and the campus's Class records.
 */
package com.wellero.base.model;

public class Campus {
    public int campus_id;
    public String name;
    public Class[] classes;
}
