/*
 * Every field is a string as received, so numeric values must be parsed by whoever uses them.
 */
package com.android.superli.btremote.bean;

/** A shared DIY device as the server lists it; icon and uicon are numeric strings. */
public class ShareHidDevice {
    public String hiddevice_id;
    public String name;
    public String icon;
    public String uicon;
    public String uname;
    public String num;
    public String summary;
    public String userinformation_id;
}
