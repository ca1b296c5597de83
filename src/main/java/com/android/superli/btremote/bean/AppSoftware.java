/*
 * A plain record of one app's listing, with no logic.
 */
package com.android.superli.btremote.bean;

public class AppSoftware {
    public String icon;
    public String name;
    public String summary;
    public String downloads;
    public String size;
    public String shop_url;
}
