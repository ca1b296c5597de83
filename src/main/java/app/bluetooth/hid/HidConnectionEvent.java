/*
 * Pairs a connection state code with the host address so one event reports both; the constructor
 * just copies the two values.
 */
package app.bluetooth.hid;

/**
 * A change of the HID connection with a host: code 4 connecting, 5 connected, 6 disconnected, 7
 * disconnecting, and the host's address. Both fields are public and mutable.
 */
public class HidConnectionEvent {


    public int code;
    public String address;

    public HidConnectionEvent(int code, String address) {
        this.code = code;
        this.address = address;
    }
}
