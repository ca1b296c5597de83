/*
 * A stored HID key row holding its type, names in two languages, usage value, content, sort
 * position, origin state and time. getName picks the name shown for the current language.
 */
package com.android.superli.btremote.bean.hid;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import app.locale.LanguageUtil;

/**
 * A HID key: type 1 keyboard usage, 2 consumer usage (content = high byte), 3 modifier bit,
 * 4 and 5 user-made keyboard and consumer keys. values is the usage code; state is 1 for the
 * built-in table and 2 for user-made keys.
 */
public class KeyBean extends LitePalSupport implements Serializable {
    public long keyID;
    public int type;
    public String cname;
    public String ename;
    /**
     * values is boxed, so rows loaded from storage can hold null. The constructor always boxes a
     * real int.
     */
    public Integer values;
    public String content;
    public int sort;
    public int state;
    public long time;

    public KeyBean() {
    }

    public KeyBean(long keyID, int type, String cname, String ename, int values, String content, int sort, int state,
                   long time) {
        this.keyID = keyID;
        this.type = type;
        this.cname = cname;
        this.ename = ename;
        this.values = values;
        this.content = content;
        this.sort = sort;
        this.state = state;
        this.time = time;
    }

    public String getName() {
        // Any nonzero language flag returns ename, and 0 returns cname.
        return LanguageUtil.getEnglishFlag() != 0 ? ename : cname;
    }
}
