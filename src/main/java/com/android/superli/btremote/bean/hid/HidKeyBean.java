/*
 * An event naming one key by keyID and whether it is pressed or released. toString prints both
 * fields.
 */
package com.android.superli.btremote.bean.hid;

/** Press (1) or release (2) of one KeyBean by keyID. */
public class HidKeyBean {
    public long keyID;
    public int state;

    public HidKeyBean(long keyID, int state) {
        this.keyID = keyID;
        this.state = state;
    }

    @Override
    public String toString() {
        return "HidKeyBean{keyID=" + keyID + ", state=" + state + "}";
    }
}
