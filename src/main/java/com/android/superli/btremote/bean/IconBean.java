/*
 * Holds the two int values id and rid, with no logic.
 */
package com.android.superli.btremote.bean;

public class IconBean {
    public int id;
    public int rid;

    public IconBean(int id, int rid) {
        this.id = id;
        this.rid = rid;
    }
}
