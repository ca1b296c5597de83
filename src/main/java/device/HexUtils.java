/*
 * Renders byte arrays as readable hex text.
 */
package device;

public class HexUtils {

    /**
     * Each byte as two uppercase hex digits, separated by spaces; null gives "".
     */
    public static String bytesToHex(byte[] data) {
        StringBuilder builder = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                builder.append(String.format("%02X ", b));
            }
        }
        // For {0x0A, (byte) 0xFF} the builder holds "0A FF " and trim removes the last space,
        // giving "0A FF"; Formatter prints a negative Byte unsigned, so each byte is two digits.
        return builder.toString().trim();
    }
}
