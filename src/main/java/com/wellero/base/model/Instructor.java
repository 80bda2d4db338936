package com.wellero.base.model;

public class Instructor {

    public String name;
    public int instructor_id;
}
