/*
 * Each constructor fills one of vid or name and leaves the other at its default, 0 or null.
 */
package com.android.superli.btremote.bean;

/**
 * A key of the other version's tool screens: the view it sits on (vid) or the label it shows
 * (name), and the key it sends (key, a keyID of the key table).
 */
public class KeyBean {
    public int vid;
    public String key;
    public String name;

    public KeyBean(int vid, String key) {
        this.vid = vid;
        this.key = key;
    }

    public KeyBean(String name, String key) {
        this.name = name;
        this.key = key;
    }
}
