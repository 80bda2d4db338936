/*
 * Plain holder of Android update details text, an android string and an integer version.
 */
package com.wellero.base.model;

public class Version {
    public String android_updated_details;
    public String android;
    public int android_version;
}
