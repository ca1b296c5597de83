/*
 * One release note entry; every field stays a string as received.
 */
package com.android.superli.btremote.bean;

public class UpdateLog {
    public String versionname;
    public String content;
    public String size;
    public String add_time;
}
