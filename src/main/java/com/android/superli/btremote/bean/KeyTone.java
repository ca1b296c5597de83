/*
 * A selectable tone; the shorter constructor leaves path null.
 */
package com.android.superli.btremote.bean;

public class KeyTone {
    public int id;
    public String name;
    public String path;

    public KeyTone(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public KeyTone(int id, String name, String path) {
        this(id, name);
        this.path = path;
    }
}
