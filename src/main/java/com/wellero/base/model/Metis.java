/*
 * Response holder with a count, an array of Category entries and an array of Material entries.
 */
package com.wellero.base.model;

public class Metis {


    /**
     * material : []
     * category : [{"name":"场景角色","category_id":76},{"name":"标志类","category_id":77}]
     * count : 2
     */

    public int count;
    public Category[] category;
    public Material[] material;
}
