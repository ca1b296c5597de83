/*
 * A key with its value string, as a plain field holder.
 */
package com.android.superli.btremote.bean;

public class AppConfigBean {
    public String key;
    public String values;
}
