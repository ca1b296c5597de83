package app.bluetooth.hid;

/**
 * Pairs an int code with a text value, both public and mutable.
 */
public class ReportPacket {


    public int code;
    public String text;

    public ReportPacket(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
