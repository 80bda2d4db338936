/*
 * Serializable holder pairing an instructor's name with instructor_id.
 */
package com.wellero.base.model;

import java.io.Serializable;

public class Instructor implements Serializable {

    public String name;
    public int instructor_id;
}
