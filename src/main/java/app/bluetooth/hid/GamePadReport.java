/*
 * A mutable holder the caller fills field by field before the game pad state is sent; it has no
 * logic of its own.
 */
package app.bluetooth.hid;

/**
 * The game pad state sent as report 4: four buttons and the X and Y axes; every field starts
 * false or zero.
 */
public class GamePadReport {
    public boolean buttonX = false;
    public boolean buttonY = false;
    public boolean buttonA = false;
    public boolean buttonB = false;
    public int y = 0;
    public int x = 0;
}
