/*
 * A plain holder; its fields stay strings until the caller parses content.
 */
package com.android.superli.btremote.bean;

/** One function of a shared device: remarks is its icon, content the JSON of its steps. */
public class ShareHidKey {
    public String name;
    public String remarks;
    public String content;
}
