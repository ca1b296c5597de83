/*
 * An event with a function id and a state code. The state-only constructor leaves funID at its
 * default of 0.
 */
package com.android.superli.btremote.bean.hid;

/** Press (1) or release (2) of a function by funID, or 3: clear the held keys. */
public class HidEventBean {
    public long funID;
    public int state;

    public HidEventBean(long funID, int state) {
        this.funID = funID;
        this.state = state;
    }

    public HidEventBean(int state) {
        this.state = state;
    }
}
