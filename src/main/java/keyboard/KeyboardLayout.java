/*
 * Builds a fixed keyboard as a list of rows, each a KeyboardRow of KeyboardKey objects with ids,
 * labels and width weights. createKeyRows calls one helper per row, and the call order sets the
 * row order from top to bottom, not the order in which the helpers are declared. The rows run:
 * function keys, digits, top letters, home row, bottom letters, then modifiers and arrows. Each
 * call builds new lists and keys, so a caller can change the result without affecting later calls.
 */
package keyboard;

import java.util.ArrayList;
import java.util.List;
import com.android.superli.btremote.R;

public class KeyboardLayout {
    public static List<KeyboardRow> createKeyRows() {
        List<KeyboardRow> rows = new ArrayList<>();
        addFunctionRow(rows);
        addNumberRow(rows);
        addTopLetterRow(rows);
        addHomeRow(rows);
        addBottomLetterRow(rows);
        addBottomModifierRow(rows);
        return rows;
    }

    /**
     * Fourteen keys of weight 1 give a total of 14. The height of 3, against 4 for every other
     * row, makes this the shortest row.
     */
    private static void addFunctionRow(List<KeyboardRow> rows) {
        List<KeyboardKey> keys = new ArrayList<>();
        // Ids are fixed numbers, not positions. They rise through the rows but skip 1045, and the
        // up and down arrows use 1088 and 1089 out of sequence, so anything that matches keys by
        // id must use these exact values.
        keys.add(new KeyboardKey(1001, "Esc", 1));
        keys.add(new KeyboardKey(1002, "F1", 1));
        keys.add(new KeyboardKey(1003, "F2", 1));
        keys.add(new KeyboardKey(1004, "F3", 1));
        keys.add(new KeyboardKey(1005, "F4", 1));
        keys.add(new KeyboardKey(1006, "F5", 1));
        keys.add(new KeyboardKey(1007, "F6", 1));
        keys.add(new KeyboardKey(1008, "F7", 1));
        keys.add(new KeyboardKey(1009, "F8", 1));
        keys.add(new KeyboardKey(1010, "F9", 1));
        keys.add(new KeyboardKey(1011, "F10", 1));
        keys.add(new KeyboardKey(1012, "F11", 1));
        keys.add(new KeyboardKey(1013, "F12", 1));
        keys.add(new KeyboardKey(1014, "Del", 1));

        KeyboardRow row = new KeyboardRow();
        row.height = 3;
        row.keys = keys;
        rows.add(row);
    }

    private static void addNumberRow(List<KeyboardRow> rows) {
        List<KeyboardKey> keys = new ArrayList<>();
        // A second string sets shiftLabel, as with "1" and "!". Thirteen single keys plus
        // Backspace's 1.6 give this row a total of 14.6.
        keys.add(new KeyboardKey(1015, "`", "~", 1));
        keys.add(new KeyboardKey(1016, "1", "!", 1));
        keys.add(new KeyboardKey(1017, "2", "@", 1));
        keys.add(new KeyboardKey(1018, "3", "#", 1));
        keys.add(new KeyboardKey(1019, "4", "$", 1));
        keys.add(new KeyboardKey(1020, "5", "%", 1));
        keys.add(new KeyboardKey(1021, "6", "^", 1));
        keys.add(new KeyboardKey(1022, "7", "&", 1));
        keys.add(new KeyboardKey(1023, "8", "*", 1));
        keys.add(new KeyboardKey(1024, "9", "(", 1));
        keys.add(new KeyboardKey(1025, "0", ")", 1));
        keys.add(new KeyboardKey(1026, "-", "_", 1));
        keys.add(new KeyboardKey(1027, "=", "+", 1));
        keys.add(new KeyboardKey(1028, "Backspace", 1.6f));

        KeyboardRow row = new KeyboardRow();
        row.height = 4;
        row.keys = keys;
        rows.add(row);
    }

    private static void addTopLetterRow(List<KeyboardRow> rows) {
        List<KeyboardKey> keys = new ArrayList<>();
        // tab's 1.6 matches Backspace above, which keeps this row's total at 14.6 as well.
        keys.add(new KeyboardKey(1029, "tab", 1.6f));
        keys.add(new KeyboardKey(1030, "Q", 1));
        keys.add(new KeyboardKey(1031, "W", 1));
        keys.add(new KeyboardKey(1032, "E", 1));
        keys.add(new KeyboardKey(1033, "R", 1));
        keys.add(new KeyboardKey(1034, "T", 1));
        keys.add(new KeyboardKey(1035, "Y", 1));
        keys.add(new KeyboardKey(1036, "U", 1));
        keys.add(new KeyboardKey(1037, "I", 1));
        keys.add(new KeyboardKey(1038, "O", 1));
        keys.add(new KeyboardKey(1039, "P", 1));
        keys.add(new KeyboardKey(1040, "[", "{", 1));
        keys.add(new KeyboardKey(1041, "]", "}", 1));
        keys.add(new KeyboardKey(1042, "\\", "|", 1));

        KeyboardRow row = new KeyboardRow();
        row.height = 4;
        row.keys = keys;
        rows.add(row);
    }

    private static void addBottomLetterRow(List<KeyboardRow> rows) {
        List<KeyboardKey> keys = new ArrayList<>();
        // Each Shift is built with the weight constructor and then marked modifier; the left one
        // is twice as wide as the right (2 against 1).
        KeyboardKey shiftLeft = new KeyboardKey(1057, "Shift", 2);
        shiftLeft.modifier = true;
        keys.add(shiftLeft);
        keys.add(new KeyboardKey(1058, "Z", 1));
        keys.add(new KeyboardKey(1059, "X", 1));
        keys.add(new KeyboardKey(1060, "C", 1));
        keys.add(new KeyboardKey(1061, "V", 1));
        keys.add(new KeyboardKey(1062, "B", 1));
        keys.add(new KeyboardKey(1063, "N", 1));
        keys.add(new KeyboardKey(1064, "M", 1));
        keys.add(new KeyboardKey(1065, ",", "<", 1));
        keys.add(new KeyboardKey(1066, ".", ">", 1));
        keys.add(new KeyboardKey(1067, "/", "?", 1));
        // The up arrow sits between / and right Shift. With ten single keys, the arrow and both
        // Shifts, the row totals 2 + 10 + 1 + 1 = 14.
        keys.add(new KeyboardKey(1088, "↑", 1));
        KeyboardKey shiftRight = new KeyboardKey(1068, "Shift", 1);
        shiftRight.modifier = true;
        keys.add(shiftRight);

        KeyboardRow row = new KeyboardRow();
        row.height = 4;
        row.keys = keys;
        rows.add(row);
    }

    /**
     * Declared after addBottomLetterRow but called before it, so it becomes the fourth row.
     */
    private static void addHomeRow(List<KeyboardRow> rows) {
        List<KeyboardKey> keys = new ArrayList<>();
        // The only key built with the toggle constructor. Its 1.8, Enter's 1.8 and eleven single
        // keys total 14.6.
        keys.add(new KeyboardKey(1043, true, "Caps Lock", 1.8f));
        keys.add(new KeyboardKey(1044, "A", 1));
        keys.add(new KeyboardKey(1046, "S", 1));
        keys.add(new KeyboardKey(1047, "D", 1));
        keys.add(new KeyboardKey(1048, "F", 1));
        keys.add(new KeyboardKey(1049, "G", 1));
        keys.add(new KeyboardKey(1050, "H", 1));
        keys.add(new KeyboardKey(1051, "J", 1));
        keys.add(new KeyboardKey(1052, "K", 1));
        keys.add(new KeyboardKey(1053, "L", 1));
        keys.add(new KeyboardKey(1054, ";", ":", 1));
        keys.add(new KeyboardKey(1055, "'", "\"", 1f));
        keys.add(new KeyboardKey(1056, "Enter", 1.8f));

        KeyboardRow row = new KeyboardRow();
        row.height = 4;
        row.keys = keys;
        rows.add(row);
    }

    private static void addBottomModifierRow(List<KeyboardRow> rows) {
        List<KeyboardKey> keys = new ArrayList<>();
        // Left Ctrl and the icon key are 1.5 wide, Space is 5, and the other six keys are 1 each.
        // That gives 14, matching the function and bottom letter rows.
        KeyboardKey controlLeft = new KeyboardKey(1079, "Ctrl", 1.5f);
        controlLeft.modifier = true;
        keys.add(controlLeft);
        // icon drawable resource
        KeyboardKey windows = new KeyboardKey(1081, R.drawable.ic_windows, 1.5f);
        windows.modifier = true;
        keys.add(windows);
        KeyboardKey alt = new KeyboardKey(1082, "Alt", 1);
        alt.modifier = true;
        keys.add(alt);
        keys.add(new KeyboardKey(1083, "Space", 5));
        // The two Alt and two Ctrl keys share labels, so among KeyboardKey's fields only the id
        // tells left from right.
        KeyboardKey altRight = new KeyboardKey(1084, "Alt", 1);
        altRight.modifier = true;
        keys.add(altRight);
        KeyboardKey ctrlRight = new KeyboardKey(1085, "Ctrl", 1);
        ctrlRight.modifier = true;
        keys.add(ctrlRight);
        keys.add(new KeyboardKey(1086, "←", 1));
        // ↓ lies between ← and → because of list order; its id 1089 is above →'s 1087.
        keys.add(new KeyboardKey(1089, "↓", 1));
        keys.add(new KeyboardKey(1087, "→", 1));

        KeyboardRow row = new KeyboardRow();
        row.height = 4;
        row.keys = keys;
        rows.add(row);
    }

}
