/*
 * A LitePal-stored step of a function, linked to it by funID; sorting a list of steps by sort
 * gives the play order.
 */
package com.android.superli.btremote.bean.hid;

import org.litepal.crud.LitePalSupport;

/**
 * One step of a function, played in sort order. type 1 and 2: values holds KeyBean keyIDs joined
 * by "&"; 3: values is a delay index; 4: values is text to type. content is the label.
 */
public class AcBean extends LitePalSupport implements Comparable<AcBean> {
    public long funID;
    public long acID;
    public Integer type;
    public String values;
    public String content;
    public int sort;
    public long time;

    /**
     * LitePal builds rows through the no-argument constructor when reading them.
     */
    public AcBean() {
    }

    public AcBean(long funID, long acID, int type, String values, String content, int sort, long time) {
        this.funID = funID;
        this.acID = acID;
        this.type = type;
        this.values = values;
        this.content = content;
        this.sort = sort;
        this.time = time;
    }

    @Override
    public int compareTo(AcBean o) {
        // Integer.compare avoids the overflow that subtracting sort values could cause; under a
        // stable sort, equal sorts keep their list order.
        return Integer.compare(sort, o.sort);
    }

    @Override
    public String toString() {
        return "AcBean{funID=" + funID + ", acID=" + acID + ", type=" + type + ", values='" + values
                + "', content='" + content + "', sort=" + sort + "}";
    }
}
