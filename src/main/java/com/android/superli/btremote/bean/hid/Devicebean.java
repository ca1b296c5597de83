/*
 * A LitePal-stored tile that screens order by sort and label by the current language; being
 * Serializable, it can be put in an Intent extra or a Bundle.
 */
package com.android.superli.btremote.bean.hid;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import app.locale.LanguageUtil;

/**
 * A device tile: the built-in screens (type 1) and DIY remotes (type 2). state 1 shows it on the
 * home screen; fun picks the screen it opens. state and sort are boxed because screens write 0 to
 * them with updateAll, which skips fields holding their default value.
 */
public class Devicebean extends LitePalSupport implements Comparable<Devicebean>, Serializable {
    public long deviceID;
    public String ename;
    public String cname;
    public int icon;
    public int type;
    public Integer state;
    public Integer sort;
    public Integer fun;
    public String remarks;
    public int isUpload;
    public long time;

    /**
     * LitePal reads rows back through the no-argument constructor.
     */
    public Devicebean() {
    }

    /**
     * The primitive state, sort and fun are boxed on assignment, so rows built here never hold
     * null in them.
     */
    public Devicebean(long deviceID, String ename, String cname, int icon, int type, int state, int sort, int fun,
                      String remarks, long time) {
        this.deviceID = deviceID;
        this.ename = ename;
        this.cname = cname;
        this.icon = icon;
        this.type = type;
        this.state = state;
        this.sort = sort;
        this.fun = fun;
        this.remarks = remarks;
        this.time = time;
    }

    public String getName() {
        // Any nonzero English flag gives ename; 0 gives cname.
        return LanguageUtil.getEnglishFlag() != 0 ? ename : cname;
    }

    @Override
    public int compareTo(Devicebean o) {
        // Ascending by sort, so a tile with sort 1 comes before one with sort 2.
        return Integer.compare(sort, o.sort);
    }
}
