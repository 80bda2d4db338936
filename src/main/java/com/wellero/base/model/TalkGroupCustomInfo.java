/*
 * Plain data holder pairing a group id string with a command string.
 */
package com.wellero.base.model;

public class TalkGroupCustomInfo {
    public String group_id;
    public String command;
}
