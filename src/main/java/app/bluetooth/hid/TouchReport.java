/*
 * Mutable holder for one touch point's id and coordinates, plus a reset flag that starts false.
 */
package app.bluetooth.hid;

public class TouchReport {
    public int touchId;
    public int x1;
    public int y1;
    public boolean isReset = false;


    @Override
    public String toString() {
        return "TouchReport{" +
                "touchid=" + touchId +
                ", x1=" + x1 +
                ", y1=" + y1 +
                ", isReset=" + isReset +
                '}';
    }

}
