/*
 * Holds one on-screen key as plain public fields, which KeyboardLayout fills through whichever
 * constructor matches the key's shape.
 */
package keyboard;

public class KeyboardKey {
    public long id;
    public String label;
    public String shiftLabel;
    /**
     * -1 means no icon. Only the icon constructor sets it, and that constructor leaves label null.
     */
    public int iconRes = -1;
    /**
     * Stays 0 for keys built with the first two constructors, which set no weight.
     */
    public float weight;
    /**
     * In KeyboardLayout only Caps Lock sets toggle, while Shift, Ctrl, Alt and the icon key set
     * modifier after construction.
     */
    public boolean toggle;
    public boolean modifier;
    public KeyboardKey(long id, String label) {
        this.id = id;
        this.label = label;
    }
    public KeyboardKey(long id, String label, String shiftLabel) {
        this.id = id;
        this.label = label;
        this.shiftLabel = shiftLabel;
    }
    public KeyboardKey(long id, String label, float weight) {
        this.id = id;
        this.label = label;
        this.weight = weight;
    }
    public KeyboardKey(long id, int iconRes, float weight) {
        this.id = id;
        this.iconRes = iconRes;
        this.weight = weight;
    }
    public KeyboardKey(long id, String label, String shiftLabel, float weight) {
        this.id = id;
        this.label = label;
        this.shiftLabel = shiftLabel;
        this.weight = weight;
    }
    public KeyboardKey(long id, boolean toggle, String label, float weight) {
        this.id = id;
        this.toggle = toggle;
        this.label = label;
        this.weight = weight;
    }
}
