/*
 * A crash report: app version, device model and maker, SDK level, time and crash text.
 */
package com.wellero.base.model;

public class Crash {
    public String code_name;
    public String app_version;
    public String model;
    public String manufacturer;
    public String incremental;
    public int sdk_int;
    public String crash_time;
    public String crash_info;
    public String simple_crash_info;
}
