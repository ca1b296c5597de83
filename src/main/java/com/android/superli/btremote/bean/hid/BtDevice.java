/*
 * A LitePal-stored host record that also serves as a scan-list row; getStateText turns state into
 * a label, and compareTo orders by time, newest first.
 */
package com.android.superli.btremote.bean.hid;

import com.android.superli.btremote.R;

import org.litepal.crud.LitePalSupport;

import device.ResourceUtils;

/**
 * A Bluetooth host. type is its scan-list section (1 history, 2 bonded, 3 discovered); state its
 * connection (5 HID connected, 3 and 6 disconnected, others on the way). Saved rows are the hosts
 * connected before; the newest comes first.
 */
public class BtDevice extends LitePalSupport implements Comparable<BtDevice> {
    public int icon;
    public String mac;
    public String name;
    public String signal;
    public Integer type;
    public Integer state;
    public long time;

    /**
     * No-argument constructor for LitePal when it reads rows back.
     */
    public BtDevice() {
    }

    public BtDevice(int icon, String mac, String name, String signal, int type, int state, long time) {
        this.icon = icon;
        this.mac = mac;
        this.name = name;
        this.signal = signal;
        this.type = type;
        this.state = state;
        this.time = time;
    }

    /** The connection state as text. */
    public String getStateText() {
        // Every code other than 5, 3 and 6, such as 4, gets the connecting text.
        if (state == 5) {
            return ResourceUtils.getString(R.string.bt_state_connected);
        } else if (state == 3 || state == 6) {
            return ResourceUtils.getString(R.string.bt_state_disconnected);
        }
        return ResourceUtils.getString(R.string.bt_state_connecting);
    }

    @Override
    public int compareTo(BtDevice o) {
        // Arguments reversed: a device with time 200 sorts before one with time 100.
        return Long.compare(o.time, time);
    }

    @Override
    public String toString() {
        // icon and signal are left out of the text.
        return "BtDevice{mac='" + mac + "', name='" + name + "', type=" + type + ", state=" + state + ", time=" + time
                + "}";
    }
}
