/*
 * Pairs an Admin record, as customer, with a url and phone string.
 */
package com.wellero.base.model;

public class FaceAgentInfo {

    public Admin customer;
    public String url;
    public String phone;
}
