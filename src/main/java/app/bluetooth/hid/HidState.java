package app.bluetooth.hid;

/**
 * Plain mutable status holder; every field starts false or zero.
 */
public class HidState {
    public boolean connected = false;
    public boolean paired = false;
    public boolean enabled = false;
    public boolean ready = false;
    public int errorCode = 0;
    public int retryCount = 0;
}
