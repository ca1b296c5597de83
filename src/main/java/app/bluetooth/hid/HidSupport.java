/*
 * Static Bluetooth HID helpers. One check tests that the device can act as a HID peripheral, and
 * the manager calls it before its operations. Two lookups map a single-character string to a USB
 * HID keyboard usage code and to a modifier byte. A caller pairs them to type a character: "A"
 * gives code 4 with modifier 2, and "a" gives code 4 with modifier 0.
 */
package app.bluetooth.hid;

import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import com.android.base.utils.Utils;

public class HidSupport {
    /**
     * Class.forName loads and initializes the class; only ClassNotFoundException counts as absent
     * and is printed, and any other error reaches the caller.
     */
    private static boolean isClassPresent(String className) {
        boolean present = false;
        try {
            Class.forName(className);
            present = true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return present;
    }

    /**
     * Checks run in order: the BLE system feature, then a default adapter, then the
     * BluetoothHidDevice class. The first failure returns false. Nothing is cached, so every call
     * repeats all three and reads Utils.getContext().
     */
    public static boolean isBluetoothHidSupported() {
        PackageManager pm = Utils.getContext().getPackageManager();
        if (!pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (null == adapter) {
            return false;
        }

        // BluetoothHidDevice exists only from Android 9 (API 28), so on older systems this check
        // fails and every manager operation becomes a no-op.
        if (!isClassPresent("android.bluetooth.BluetoothHidDevice")) {
            return false;
        }
        return true;
    }

    /**
     * Keys are matched as whole strings, so only exact one-character entries match: "AB",
     * lowercase letters, digits and unshifted symbols all give 0. A null key throws
     * NullPointerException, as does any switch on a null String.
     */
    public static byte getShiftModifier(String key) {
        switch (key) {
            case "Q":
            case "W":
            case "E":
            case "R":
            case "T":
            case "Y":
            case "U":
            case "I":
            case "O":
            case "P":
            case "A":
            case "S":
            case "D":
            case "F":
            case "G":
            case "H":
            case "J":
            case "K":
            case "L":
            case "Z":
            case "X":
            case "C":
            case "V":
            case "B":
            case "N":
            case "M":
            case "!":
            case "@":
            case "#":
            case "$":
            case "%":
            case "^":
            case "&":
            case "*":
            case "(":
            case ")":
            case "_":
            case "+":
            case "{":
            case "}":
            case "|":
            case ":":
            case "\"":
            case "~":
            case "<":
            case ">":
            case "?":
                // In the HID keyboard modifier byte, bit 1 (value 2) is Left Shift, so these
                // characters are sent as their base key with Shift held.
                return 2;
        }
        return 0;
    }

    /**
     * Returns the HID keyboard usage ID. Letters A to Z map to 4 to 29 whatever their case, and
     * each shifted symbol shares the code of its base key on a US layout. For example, "?" gives
     * 56, the "/" key, and getShiftModifier adds Shift to it.
     */
    public static byte getHidKeyCode(String key) {
        byte code = 0;
        switch (key) {
            case "A":
            case "a":
                code = 4;
                break;
            case "B":
            case "b":
                code = 5;
                break;
            case "C":
            case "c":
                code = 6;
                break;
            case "D":
            case "d":
                code = 7;
                break;
            case "E":
            case "e":
                code = 8;
                break;
            case "F":
            case "f":
                code = 9;
                break;
            case "G":
            case "g":
                code = 10;
                break;
            case "H":
            case "h":
                code = 11;
                break;
            case "I":
            case "i":
                code = 12;
                break;
            case "J":
            case "j":
                code = 13;
                break;
            case "K":
            case "k":
                code = 14;
                break;
            case "L":
            case "l":
                code = 15;
                break;
            case "M":
            case "m":
                code = 16;
                break;
            case "N":
            case "n":
                code = 17;
                break;
            case "O":
            case "o":
                code = 18;
                break;
            case "P":
            case "p":
                code = 19;
                break;
            case "Q":
            case "q":
                code = 20;
                break;
            case "R":
            case "r":
                code = 21;
                break;
            case "S":
            case "s":
                code = 22;
                break;
            case "T":
            case "t":
                code = 23;
                break;
            case "U":
            case "u":
                code = 24;
                break;
            case "V":
            case "v":
                code = 25;
                break;
            case "W":
            case "w":
                code = 26;
                break;
            case "X":
            case "x":
                code = 27;
                break;
            case "Y":
            case "y":
                code = 28;
                break;
            case "Z":
            case "z":
                code = 29;
                break;
            // Usage IDs put 0 after 9: "1" to "9" map to 30 to 38 and "0" maps to 39, and each
            // digit's shifted symbol shares its code.
            case "1":
            case "!":
                code = 30;
                break;
            case "2":
            case "@":
                code = 31;
                break;
            case "3":
            case "#":
                code = 32;
                break;
            case "4":
            case "$":
                code = 33;
                break;
            case "5":
            case "%":
                code = 34;
                break;
            case "6":
            case "^":
                code = 35;
                break;
            case "7":
            case "&":
                code = 36;
                break;
            case "8":
            case "*":
                code = 37;
                break;
            case "9":
            case "(":
                code = 38;
                break;
            case "0":
            case ")":
                code = 39;
                break;
            // Control characters map to Enter (40), Backspace (42) and Tab (43); 41 is Escape,
            // which no character here produces.
            case "\n":
                code = 40;
                break;
            case "\b":
                code = 42;
                break;
            case "\t":
                code = 43;
                break;
            case " ":
                code = 44;
                break;
            case "-":
            case "_":
                code = 45;
                break;
            case "=":
            case "+":
                code = 46;
                break;
            case "[":
            case "{":
                code = 47;
                break;
            case "]":
            case "}":
                code = 48;
                break;
            case "\\":
            case "|":
                code = 49;
                break;
            // Code 50 is skipped, because no character in this table maps to it, so ";" lands on
            // 51.
            case ";":
            case ":":
                code = 51;
                break;
            case "'":
            case "\"":
                code = 52;
                break;
            case "`":
            case "~":
                code = 53;
                break;
            case ",":
            case "<":
                code = 54;
                break;
            case ".":
            case ">":
                code = 55;
                break;
            case "/":
            case "?":
                code = 56;
                break;
        }
        // Any unmatched string, such as "\r", "é" or a multi-character key, returns 0, the HID
        // value for no key pressed.
        return code;
    }
}
