/*
 * An event object that carries one adapter power-state code in its public value field.
 */
package app.bluetooth.hid;

/**
 * The adapter's power state: 1 turning on, 2 off, 3 turning off, 4 on. value can be changed
 * after construction.
 */
public class BluetoothStateEvent {
    public BluetoothStateEvent(int state) {
        value = state;
    }

    public int value;

}
