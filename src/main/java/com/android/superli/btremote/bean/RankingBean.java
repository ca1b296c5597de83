/*
 * Server fields keep their names as given; only num is an int.
 */
package com.android.superli.btremote.bean;

/** A row of a ranking; num is the place, filled in by the screen. */
public class RankingBean {
    public String userinformation_id;
    public String name;
    public String icon;
    public int num;
    public String add_num;
}
