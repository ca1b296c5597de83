/*
 * Pairs a numeric code with a name; both fields stay mutable.
 */
package com.android.superli.btremote.bean;

public class DeviceType {
    public int code;
    public String name;

    public DeviceType(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
