/*
 * Pairs a row height, 3 or 4 in KeyboardLayout, with that row's keys in list order.
 */
package keyboard;

import java.util.List;

public class KeyboardRow {
    public float height;
    public List<KeyboardKey> keys;
}
