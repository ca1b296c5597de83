/*
 * A message with title, body and time, all kept as strings.
 */
package com.android.superli.btremote.bean;

public class SystemMessage {
    public String title;
    public String content;
    public String add_time;
}
