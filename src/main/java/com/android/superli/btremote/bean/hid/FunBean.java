/*
 * A stored function record linking one device to one key function, with names in two languages, an
 * icon, remarks, a sort position and a time. getName picks one of the names by the language flag,
 * and compareTo orders functions by sort.
 */
package com.android.superli.btremote.bean.hid;

import org.litepal.crud.LitePalSupport;

import app.locale.LanguageUtil;

/**
 * One key (function) of a device; its steps are the AcBean rows with the same funID. icon is an
 * icon font name, "" for none. sort is boxed because reordering writes 0 with updateAll.
 */
public class FunBean extends LitePalSupport implements Comparable<FunBean> {
    public long deviceID;
    public long funID;
    public String ename;
    public String cname;
    public String icon;
    public String remarks;
    public Integer sort;
    public long time;

    public FunBean() {
    }

    public FunBean(long deviceID, long funID, String ename, String cname, String icon, String remarks, int sort,
                   long time) {
        this.deviceID = deviceID;
        this.funID = funID;
        this.ename = ename;
        this.cname = cname;
        this.icon = icon;
        this.remarks = remarks;
        this.sort = sort;
        this.time = time;
    }

    public String getName() {
        // Any nonzero flag picks the English name, and 0 picks cname.
        return LanguageUtil.getEnglishFlag() != 0 ? ename : cname;
    }

    @Override
    public int compareTo(FunBean o) {
        // Sorts ascending, so sort 2 comes before 5. Both values are unboxed here, so every
        // compared bean needs a non-null sort.
        return Integer.compare(sort, o.sort);
    }
}
