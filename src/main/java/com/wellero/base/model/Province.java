/*
 * Plain data holder pairing a province id with its name.
 */
package com.wellero.base.model;

public class Province {
    public int province_id;
    public String name;
}
