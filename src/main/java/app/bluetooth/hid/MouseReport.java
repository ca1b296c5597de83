/*
 * Mutable holder for one mouse input sample: button flags, wheel steps and relative pointer
 * movement, all starting released and at zero.
 */
package app.bluetooth.hid;

public class MouseReport {

    public boolean left = false;
    public boolean right = false;
    public boolean mid = false;
    public int wheel = 0;
    // dx dy 为两点之间的差值
    public int dx = 0, dy = 0;

    @Override
    public String toString() {
        return "MouseReport{" +
                "left=" + left +
                ", right=" + right +
                ", mid=" + mid +
                ", dx=" + dx +
                ", dy=" + dy +
                ", wheel=" + wheel +
                '}';
    }
}
