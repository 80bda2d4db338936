/*
 * Plain data holder for one material entry, with its owner, category, several keyword ids and a
 * public flag.
 */
package com.wellero.base.model;

public class Material {
    public String name;
    public int id;
    public int source;
    public String image;
    public int watch_count;
    public int admin_id;
    public int category_id;
    public int[] keyword_id;
    public int is_public;
}
