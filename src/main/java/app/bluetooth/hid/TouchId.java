package app.bluetooth.hid;

/**
 * A mutable holder for an int id. value can be changed after construction.
 */
public class TouchId {
    public TouchId(int id) {
        value = id;
    }

    public int value;

}
