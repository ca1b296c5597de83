/*
 * Builds four fixed lists of AcBean rows (a full keyboard, a numeric keypad, a navigation pad and
 * a presentation/media remote) that DatabaseSeeder joins and saves as default data. Each method
 * makes a new ArrayList, reads the clock once so every row in that list shares one timestamp, and
 * appends rows in display order. Each row passes its id twice, a group number, a key code held as
 * a string, a label and a zero-based position. The id blocks of the four methods (1xxx, 2xxx,
 * 4xxx, 5xxx) do not overlap, so the combined list has no repeated id.
 */
package app.seed;

import device.ResourceUtils;

import com.android.superli.btremote.R;

import com.android.superli.btremote.bean.hid.AcBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factories with no shared state, so each call returns an independent, mutable
 * list.
 */
public class AcKeyDefaults {

    /**
     * Returns 77 rows in keyboard order: function row, number row, the Q, A and Z rows, the bottom
     * modifier row and four arrows. Positions run 0 to 76 without gaps, but ids skip values (1045,
     * 1069 to 1078, 1080), so an id cannot be computed from a position or the reverse.
     */
    public static List<AcBean> createKeyboardKeys() {
        List<AcBean> keys = new ArrayList<>();
        // One clock read per call, so all 77 rows carry the same time, and a later call stamps a
        // later time.
        long currentTime = System.currentTimeMillis();
        // Every keyboard row is written with group 1.
        Integer groupId = 1;

        // Argument order for every row: id, the same id again, group, key code string, label,
        // position. Labels here are literal text and not resource lookups.
        keys.add(new AcBean(1001L, 1001L, groupId, "41", "Esc", 0, currentTime));
        keys.add(new AcBean(1002L, 1002L, groupId, "58", "F1", 1, currentTime));
        keys.add(new AcBean(1003L, 1003L, groupId, "59", "F2", 2, currentTime));
        keys.add(new AcBean(1004L, 1004L, groupId, "60", "F3", 3, currentTime));
        keys.add(new AcBean(1005L, 1005L, groupId, "61", "F4", 4, currentTime));
        keys.add(new AcBean(1006L, 1006L, groupId, "62", "F5", 5, currentTime));
        keys.add(new AcBean(1007L, 1007L, groupId, "63", "F6", 6, currentTime));
        keys.add(new AcBean(1008L, 1008L, groupId, "64", "F7", 7, currentTime));
        keys.add(new AcBean(1009L, 1009L, groupId, "65", "F8", 8, currentTime));
        keys.add(new AcBean(1010L, 1010L, groupId, "66", "F9", 9, currentTime));
        keys.add(new AcBean(1011L, 1011L, groupId, "67", "F10", 10, currentTime));
        keys.add(new AcBean(1012L, 1012L, groupId, "68", "F11", 11, currentTime));
        keys.add(new AcBean(1013L, 1013L, groupId, "69", "F12", 12, currentTime));
        keys.add(new AcBean(1014L, 1014L, groupId, "76", "Del", 13, currentTime));

        keys.add(new AcBean(1015L, 1015L, groupId, "53", "~`", 14, currentTime));
        keys.add(new AcBean(1016L, 1016L, groupId, "30", "1!", 15, currentTime));
        keys.add(new AcBean(1017L, 1017L, groupId, "31", "2@", 16, currentTime));
        keys.add(new AcBean(1018L, 1018L, groupId, "32", "3#", 17, currentTime));
        keys.add(new AcBean(1019L, 1019L, groupId, "33", "4$", 18, currentTime));
        keys.add(new AcBean(1020L, 1020L, groupId, "34", "5%", 19, currentTime));
        keys.add(new AcBean(1021L, 1021L, groupId, "35", "6^", 20, currentTime));
        keys.add(new AcBean(1022L, 1022L, groupId, "36", "7&", 21, currentTime));
        keys.add(new AcBean(1023L, 1023L, groupId, "37", "8*", 22, currentTime));
        keys.add(new AcBean(1024L, 1024L, groupId, "38", "9(", 23, currentTime));
        keys.add(new AcBean(1025L, 1025L, groupId, "39", "0)", 24, currentTime));
        keys.add(new AcBean(1026L, 1026L, groupId, "45", "-_", 25, currentTime));
        keys.add(new AcBean(1027L, 1027L, groupId, "46", "=+", 26, currentTime));
        keys.add(new AcBean(1028L, 1028L, groupId, "42", "Backspace", 27, currentTime));

        keys.add(new AcBean(1029L, 1029L, groupId, "43", "tab", 28, currentTime));
        keys.add(new AcBean(1030L, 1030L, groupId, "20", "Q", 29, currentTime));
        keys.add(new AcBean(1031L, 1031L, groupId, "26", "W", 30, currentTime));
        keys.add(new AcBean(1032L, 1032L, groupId, "8", "E", 31, currentTime));
        keys.add(new AcBean(1033L, 1033L, groupId, "21", "R", 32, currentTime));
        keys.add(new AcBean(1034L, 1034L, groupId, "23", "T", 33, currentTime));
        keys.add(new AcBean(1035L, 1035L, groupId, "28", "Y", 34, currentTime));
        keys.add(new AcBean(1036L, 1036L, groupId, "24", "U", 35, currentTime));
        keys.add(new AcBean(1037L, 1037L, groupId, "12", "I", 36, currentTime));
        keys.add(new AcBean(1038L, 1038L, groupId, "18", "O", 37, currentTime));
        keys.add(new AcBean(1039L, 1039L, groupId, "19", "P", 38, currentTime));
        keys.add(new AcBean(1040L, 1040L, groupId, "47", "[{", 39, currentTime));
        keys.add(new AcBean(1041L, 1041L, groupId, "48", "]}", 40, currentTime));
        keys.add(new AcBean(1042L, 1042L, groupId, "49", "\\|", 41, currentTime));

        keys.add(new AcBean(1043L, 1043L, groupId, "57", "Caps Lock", 42, currentTime));
        keys.add(new AcBean(1044L, 1044L, groupId, "4", "A", 43, currentTime));
        keys.add(new AcBean(1046L, 1046L, groupId, "22", "S", 44, currentTime));
        keys.add(new AcBean(1047L, 1047L, groupId, "7", "D", 45, currentTime));
        keys.add(new AcBean(1048L, 1048L, groupId, "9", "F", 46, currentTime));
        keys.add(new AcBean(1049L, 1049L, groupId, "10", "G", 47, currentTime));
        keys.add(new AcBean(1050L, 1050L, groupId, "11", "H", 48, currentTime));
        keys.add(new AcBean(1051L, 1051L, groupId, "13", "J", 49, currentTime));
        keys.add(new AcBean(1052L, 1052L, groupId, "14", "K", 50, currentTime));
        keys.add(new AcBean(1053L, 1053L, groupId, "15", "L", 51, currentTime));
        keys.add(new AcBean(1054L, 1054L, groupId, "51", ";:", 52, currentTime));
        keys.add(new AcBean(1055L, 1055L, groupId, "52", "'", 53, currentTime));
        keys.add(new AcBean(1056L, 1056L, groupId, "40", "Enter", 54, currentTime));

        // Modifier keys use four-digit codes (1002 and 1032 for the two Shift rows, 1001 and 1016
        // for Ctrl, 1004 and 1064 for Alt, 1008 for Win) instead of the one- or two-digit codes of
        // ordinary keys; each pair shares a label, so only the code tells the two rows apart.
        keys.add(new AcBean(1057L, 1057L, groupId, "1002", "Shift", 55, currentTime));
        keys.add(new AcBean(1058L, 1058L, groupId, "29", "Z", 56, currentTime));
        keys.add(new AcBean(1059L, 1059L, groupId, "27", "X", 57, currentTime));
        keys.add(new AcBean(1060L, 1060L, groupId, "6", "C", 58, currentTime));
        keys.add(new AcBean(1061L, 1061L, groupId, "25", "V", 59, currentTime));
        keys.add(new AcBean(1062L, 1062L, groupId, "5", "B", 60, currentTime));
        keys.add(new AcBean(1063L, 1063L, groupId, "17", "N", 61, currentTime));
        keys.add(new AcBean(1064L, 1064L, groupId, "16", "M", 62, currentTime));
        keys.add(new AcBean(1065L, 1065L, groupId, "54", ",<", 63, currentTime));
        keys.add(new AcBean(1066L, 1066L, groupId, "55", ".>", 64, currentTime));
        keys.add(new AcBean(1067L, 1067L, groupId, "56", "/?", 65, currentTime));
        keys.add(new AcBean(1068L, 1068L, groupId, "1032", "Shift", 66, currentTime));

        // Ids jump from 1068 to 1079 here while positions continue from 66 to 67.
        keys.add(new AcBean(1079L, 1079L, groupId, "1001", "Ctrl", 67, currentTime));
        keys.add(new AcBean(1081L, 1081L, groupId, "1008", "Win", 68, currentTime));
        keys.add(new AcBean(1082L, 1082L, groupId, "1004", "Alt", 69, currentTime));
        keys.add(new AcBean(1083L, 1083L, groupId, "44", "Space", 70, currentTime));
        keys.add(new AcBean(1084L, 1084L, groupId, "1064", "Alt", 71, currentTime));
        keys.add(new AcBean(1085L, 1085L, groupId, "1016", "Ctrl", 72, currentTime));

        // The arrow codes 80 and 79 appear again in createRemoteKeys as the page keys.
        keys.add(new AcBean(1086L, 1086L, groupId, "80", "←", 73, currentTime));
        keys.add(new AcBean(1087L, 1087L, groupId, "79", "→", 74, currentTime));
        keys.add(new AcBean(1088L, 1088L, groupId, "82", "↑", 75, currentTime));
        keys.add(new AcBean(1089L, 1089L, groupId, "81", "↓", 76, currentTime));

        return keys;
    }

    /**
     * Returns 10 rows with positions 0 to 9 and ids 5001 to 5013 with gaps. Each label is resolved
     * once, when this method runs, and the row holds the returned text rather than the resource
     * id.
     */
    public static List<AcBean> createRemoteKeys() {
        List<AcBean> keys = new ArrayList<>();
        long currentTime = System.currentTimeMillis();

        Integer groupId = 1;

        // labels are looked up from string resource ids
        keys.add(new AcBean(5001L, 5001L, groupId, "2016", ResourceUtils.getString(R.string.key_volume_up), 0, currentTime));
        keys.add(new AcBean(5002L, 5002L, groupId, "2032", ResourceUtils.getString(R.string.key_volume_down), 1, currentTime));
        keys.add(new AcBean(5003L, 5003L, groupId, "2008", ResourceUtils.getString(R.string.key_mute), 2, currentTime));
        keys.add(new AcBean(5004L, 5004L, groupId, "2064", ResourceUtils.getString(R.string.key_brightness_up), 3, currentTime));
        keys.add(new AcBean(5005L, 5005L, groupId, "2128", ResourceUtils.getString(R.string.key_brightness_down), 4, currentTime));
        // Reuses code 41, the same code as the Esc row of createKeyboardKeys; codes may repeat
        // across lists because rows are told apart by id.
        keys.add(new AcBean(5006L, 5006L, groupId, "41", ResourceUtils.getString(R.string.ppt_exit), 5, currentTime));
        // A code string may hold several codes joined by '&': here 1002, the code of the first
        // Shift row in the keyboard list, and 62, the code of the F5 row, while the next row holds
        // 62 alone. A code string therefore cannot be assumed to parse as a single integer.
        keys.add(new AcBean(5008L, 5008L, groupId, "1002&62", ResourceUtils.getString(R.string.ppt_start_from_current), 6, currentTime));
        keys.add(new AcBean(5009L, 5009L, groupId, "62", ResourceUtils.getString(R.string.ppt_start_from_beginning), 7, currentTime));
        keys.add(new AcBean(5012L, 5012L, groupId, "79", ResourceUtils.getString(R.string.key_next_page), 8, currentTime));
        keys.add(new AcBean(5013L, 5013L, groupId, "80", ResourceUtils.getString(R.string.key_previous_page), 9, currentTime));

        return keys;
    }

    /**
     * Returns 27 rows with positions 0 to 26, mixing groups 1 and 2. The local groupId is 1, but
     * group 2 is written as a literal, so changing groupId moves only the group-1 rows.
     */
    public static List<AcBean> createNavigationKeys() {
        List<AcBean> keys = new ArrayList<>();
        long currentTime = System.currentTimeMillis();

        Integer groupId = 1;

        // The direction and Enter codes count down from 2018 to 2013 in list order, and their
        // labels are fixed English text, unlike the resource-backed labels below.
        keys.add(new AcBean(4001L, 4001L, groupId, "2018", "RightArrow", 0, currentTime));
        keys.add(new AcBean(4002L, 4002L, groupId, "2017", "LeftArrow", 1, currentTime));
        keys.add(new AcBean(4003L, 4003L, groupId, "2015", "DownArrow", 2, currentTime));
        keys.add(new AcBean(4004L, 4004L, groupId, "2014", "UpArrow", 3, currentTime));
        keys.add(new AcBean(4005L, 4005L, groupId, "2013", "Enter", 4, currentTime));
        // Volume and mute reuse the codes and label resources of createRemoteKeys (2016, 2032,
        // 2008), but in group 2 and with 40xx ids.
        keys.add(new AcBean(4006L, 4006L, 2, "2016", ResourceUtils.getString(R.string.key_volume_up), 5, currentTime));
        keys.add(new AcBean(4007L, 4007L, 2, "2032", ResourceUtils.getString(R.string.key_volume_down), 6, currentTime));
        keys.add(new AcBean(4008L, 4008L, 2, "2008", ResourceUtils.getString(R.string.key_mute), 7, currentTime));

        // Id 4099 sits at position 8, between 4008 and 4009; positions follow list order, not id
        // order.
        keys.add(new AcBean(4099L, 4099L, groupId, "2260", ResourceUtils.getString(R.string.key_back), 8, currentTime));
        keys.add(new AcBean(4009L, 4009L, 2, "2064", ResourceUtils.getString(R.string.key_brightness_up), 9, currentTime));
        keys.add(new AcBean(4010L, 4010L, 2, "2128", ResourceUtils.getString(R.string.key_brightness_down), 10, currentTime));
        keys.add(new AcBean(4011L, 4011L, 2, "2004", ResourceUtils.getString(R.string.key_play_pause), 11, currentTime));
        keys.add(new AcBean(4012L, 4012L, 2, "2001", ResourceUtils.getString(R.string.key_fast_forward), 12, currentTime));
        keys.add(new AcBean(4013L, 4013L, 2, "2002", ResourceUtils.getString(R.string.key_rewind), 13, currentTime));

        // The digit keys reuse the keyboard number-row codes 30 to 39 with one-character labels,
        // and "0" comes last with code 39, as in the keyboard list.
        keys.add(new AcBean(4014L, 4014L, groupId, "30", "1", 14, currentTime));
        keys.add(new AcBean(4015L, 4015L, groupId, "31", "2", 15, currentTime));
        keys.add(new AcBean(4016L, 4016L, groupId, "32", "3", 16, currentTime));
        keys.add(new AcBean(4017L, 4017L, groupId, "33", "4", 17, currentTime));
        keys.add(new AcBean(4018L, 4018L, groupId, "34", "5", 18, currentTime));
        keys.add(new AcBean(4019L, 4019L, groupId, "35", "6", 19, currentTime));
        keys.add(new AcBean(4020L, 4020L, groupId, "36", "7", 20, currentTime));
        keys.add(new AcBean(4021L, 4021L, groupId, "37", "8", 21, currentTime));
        keys.add(new AcBean(4022L, 4022L, groupId, "38", "9", 22, currentTime));
        keys.add(new AcBean(4023L, 4023L, groupId, "39", "0", 23, currentTime));

        // The last three rows return to group 2 and continue the 4xxx ids from 4024.
        keys.add(new AcBean(4024L, 4024L, 2, "2003", ResourceUtils.getString(R.string.key_power), 24, currentTime));
        keys.add(new AcBean(4025L, 4025L, 2, "2012", ResourceUtils.getString(R.string.key_menu), 25, currentTime));
        keys.add(new AcBean(4026L, 4026L, 2, "2259", ResourceUtils.getString(R.string.key_home), 26, currentTime));

        return keys;
    }

    /**
     * Returns 17 keypad rows with positions 0 to 16 and codes 83 to 99 rising by one in list
     * order. Ids skip 2010, so id 2011 sits at position 9.
     */
    public static List<AcBean> createNumpadKeys() {
        List<AcBean> keys = new ArrayList<>();
        long currentTime = System.currentTimeMillis();

        Integer groupId = 1;

        // A label with a slash names two meanings of one key, yet each row stores only one code.
        keys.add(new AcBean(2001L, 2001L, groupId, "83", "Num Lock", 0, currentTime));
        keys.add(new AcBean(2002L, 2002L, groupId, "84", "/", 1, currentTime));
        keys.add(new AcBean(2003L, 2003L, groupId, "85", "*", 2, currentTime));
        keys.add(new AcBean(2004L, 2004L, groupId, "86", "-", 3, currentTime));
        keys.add(new AcBean(2005L, 2005L, groupId, "87", "+", 4, currentTime));
        keys.add(new AcBean(2006L, 2006L, groupId, "88", "ENTER", 5, currentTime));
        keys.add(new AcBean(2007L, 2007L, groupId, "89", "1/End", 6, currentTime));
        keys.add(new AcBean(2008L, 2008L, groupId, "90", "2/↓", 7, currentTime));
        keys.add(new AcBean(2009L, 2009L, groupId, "91", "3/PageDn", 8, currentTime));
        keys.add(new AcBean(2011L, 2011L, groupId, "92", "4/←", 9, currentTime));
        keys.add(new AcBean(2012L, 2012L, groupId, "93", "5", 10, currentTime));
        keys.add(new AcBean(2013L, 2013L, groupId, "94", "6/→", 11, currentTime));
        keys.add(new AcBean(2014L, 2014L, groupId, "95", "7/home", 12, currentTime));
        keys.add(new AcBean(2015L, 2015L, groupId, "96", "8/↑", 13, currentTime));
        keys.add(new AcBean(2016L, 2016L, groupId, "97", "9/PageUp", 14, currentTime));
        keys.add(new AcBean(2017L, 2017L, groupId, "98", "0/Insert", 15, currentTime));
        keys.add(new AcBean(2018L, 2018L, groupId, "99", "./Delete", 16, currentTime));

        return keys;
    }
}
