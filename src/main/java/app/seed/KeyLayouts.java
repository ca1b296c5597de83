/*
 * Builds fixed sets of FunBean entries for four key groups: a full keyboard, a numeric keypad,
 * remote-control buttons and media/presentation buttons, each in display order. Each static
 * builder allocates a fresh ArrayList, reads the clock once and stamps every entry with that
 * single value, so the lists share no state and a caller may modify its result without affecting
 * other calls. Within one list the first constructor argument is constant (1, 3, 4 or 5), the
 * second is a distinct long per key, and the seventh is the zero-based position that matches
 * insertion order.
 */
package app.seed;

import com.android.superli.btremote.bean.hid.FunBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static factory methods and no fields, so nothing carries over from one call to the
 * next.
 */
public class KeyLayouts {

    /**
     * 键盘布局
     */
    public static List<FunBean> buildKeyboardKeys() {
        // Fills 77 entries row by row, from the function row down to the arrow keys; the seventh
        // argument equals each entry's index in this list, e.g. Esc is 0 and ↓ is 76.
        List<FunBean> keys = new ArrayList<>();
        // Read once so that every entry of this list carries the same timestamp, rather than
        // values a few milliseconds apart.
        long now = System.currentTimeMillis();

        // For keyboard keys the third and fourth arguments hold the same label, and both
        // empty-string arguments stay empty on every entry.
        keys.add(new FunBean(1L, 1001L, "Esc", "Esc", "", "", 0, now));
        keys.add(new FunBean(1L, 1002L, "F1", "F1", "", "", 1, now));
        keys.add(new FunBean(1L, 1003L, "F2", "F2", "", "", 2, now));
        keys.add(new FunBean(1L, 1004L, "F3", "F3", "", "", 3, now));
        keys.add(new FunBean(1L, 1005L, "F4", "F4", "", "", 4, now));
        keys.add(new FunBean(1L, 1006L, "F5", "F5", "", "", 5, now));
        keys.add(new FunBean(1L, 1007L, "F6", "F6", "", "", 6, now));
        keys.add(new FunBean(1L, 1008L, "F7", "F7", "", "", 7, now));
        keys.add(new FunBean(1L, 1009L, "F8", "F8", "", "", 8, now));
        keys.add(new FunBean(1L, 1010L, "F9", "F9", "", "", 9, now));
        keys.add(new FunBean(1L, 1011L, "F10", "F10", "", "", 10, now));
        keys.add(new FunBean(1L, 1012L, "F11", "F11", "", "", 11, now));
        keys.add(new FunBean(1L, 1013L, "F12", "F12", "", "", 12, now));
        keys.add(new FunBean(1L, 1014L, "Del", "Del", "", "", 13, now));

        // Each symbol key is labelled with both characters it produces, shifted and unshifted,
        // e.g. "1!" and "-_".
        keys.add(new FunBean(1L, 1015L, "~`", "~`", "", "", 14, now));
        keys.add(new FunBean(1L, 1016L, "1!", "1!", "", "", 15, now));
        keys.add(new FunBean(1L, 1017L, "2@", "2@", "", "", 16, now));
        keys.add(new FunBean(1L, 1018L, "3#", "3#", "", "", 17, now));
        keys.add(new FunBean(1L, 1019L, "4$", "4$", "", "", 18, now));
        keys.add(new FunBean(1L, 1020L, "5%", "5%", "", "", 19, now));
        keys.add(new FunBean(1L, 1021L, "6^", "6^", "", "", 20, now));
        keys.add(new FunBean(1L, 1022L, "7&", "7&", "", "", 21, now));
        keys.add(new FunBean(1L, 1023L, "8*", "8*", "", "", 22, now));
        keys.add(new FunBean(1L, 1024L, "9(", "9(", "", "", 23, now));
        keys.add(new FunBean(1L, 1025L, "0)", "0)", "", "", 24, now));
        keys.add(new FunBean(1L, 1026L, "-_", "-_", "", "", 25, now));
        keys.add(new FunBean(1L, 1027L, "=+", "=+", "", "", 26, now));
        keys.add(new FunBean(1L, 1028L, "Backspace", "Backspace", "", "", 27, now));

        keys.add(new FunBean(1L, 1029L, "tab", "tab", "", "", 28, now));
        keys.add(new FunBean(1L, 1030L, "Q", "Q", "", "", 29, now));
        keys.add(new FunBean(1L, 1031L, "W", "W", "", "", 30, now));
        keys.add(new FunBean(1L, 1032L, "E", "E", "", "", 31, now));
        keys.add(new FunBean(1L, 1033L, "R", "R", "", "", 32, now));
        keys.add(new FunBean(1L, 1034L, "T", "T", "", "", 33, now));
        keys.add(new FunBean(1L, 1035L, "Y", "Y", "", "", 34, now));
        keys.add(new FunBean(1L, 1036L, "U", "U", "", "", 35, now));
        keys.add(new FunBean(1L, 1037L, "I", "I", "", "", 36, now));
        keys.add(new FunBean(1L, 1038L, "O", "O", "", "", 37, now));
        keys.add(new FunBean(1L, 1039L, "P", "P", "", "", 38, now));
        keys.add(new FunBean(1L, 1040L, "[{", "[{", "", "", 39, now));
        keys.add(new FunBean(1L, 1041L, "]}", "]}", "", "", 40, now));
        // The Java literal "\\|" is the two-character text of a backslash followed by a pipe.
        keys.add(new FunBean(1L, 1042L, "\\|", "\\|", "", "", 41, now));

        keys.add(new FunBean(1L, 1043L, "Caps Lock", "Caps Lock", "", "", 42, now));
        keys.add(new FunBean(1L, 1044L, "A", "A", "", "", 43, now));
        // The second argument jumps from 1044 to 1046 while the index goes on from 43 to 44, so
        // neither value can be computed from the other.
        keys.add(new FunBean(1L, 1046L, "S", "S", "", "", 44, now));
        keys.add(new FunBean(1L, 1047L, "D", "D", "", "", 45, now));
        keys.add(new FunBean(1L, 1048L, "F", "F", "", "", 46, now));
        keys.add(new FunBean(1L, 1049L, "G", "G", "", "", 47, now));
        keys.add(new FunBean(1L, 1050L, "H", "H", "", "", 48, now));
        keys.add(new FunBean(1L, 1051L, "J", "J", "", "", 49, now));
        keys.add(new FunBean(1L, 1052L, "K", "K", "", "", 50, now));
        keys.add(new FunBean(1L, 1053L, "L", "L", "", "", 51, now));
        keys.add(new FunBean(1L, 1054L, ";:", ";:", "", "", 52, now));
        keys.add(new FunBean(1L, 1055L, "'", "'", "", "", 53, now));
        keys.add(new FunBean(1L, 1056L, "Enter", "Enter", "", "", 54, now));

        // Shift appears twice, as 1057 at index 55 and 1068 at index 66, and Ctrl and Alt also
        // repeat below, so a label alone does not identify a key; the copies differ only by second
        // argument and position.
        keys.add(new FunBean(1L, 1057L, "Shift", "Shift", "", "", 55, now));
        keys.add(new FunBean(1L, 1058L, "Z", "Z", "", "", 56, now));
        keys.add(new FunBean(1L, 1059L, "X", "X", "", "", 57, now));
        keys.add(new FunBean(1L, 1060L, "C", "C", "", "", 58, now));
        keys.add(new FunBean(1L, 1061L, "V", "V", "", "", 59, now));
        keys.add(new FunBean(1L, 1062L, "B", "B", "", "", 60, now));
        keys.add(new FunBean(1L, 1063L, "N", "N", "", "", 61, now));
        keys.add(new FunBean(1L, 1064L, "M", "M", "", "", 62, now));
        keys.add(new FunBean(1L, 1065L, ",<", ",<", "", "", 63, now));
        keys.add(new FunBean(1L, 1066L, ".>", ".>", "", "", 64, now));
        keys.add(new FunBean(1L, 1067L, "/?", "/?", "", "", 65, now));
        keys.add(new FunBean(1L, 1068L, "Shift", "Shift", "", "", 66, now));

        // The second argument jumps from 1068 to 1079 and then skips 1080, yet the index keeps
        // counting 67, 68 without a gap.
        keys.add(new FunBean(1L, 1079L, "Ctrl", "Ctrl", "", "", 67, now));
        keys.add(new FunBean(1L, 1081L, "Win", "Win", "", "", 68, now));
        keys.add(new FunBean(1L, 1082L, "Alt", "Alt", "", "", 69, now));
        keys.add(new FunBean(1L, 1083L, "Space", "Space", "", "", 70, now));
        keys.add(new FunBean(1L, 1084L, "Alt", "Alt", "", "", 71, now));
        keys.add(new FunBean(1L, 1085L, "Ctrl", "Ctrl", "", "", 72, now));

        // These arrow labels are non-ASCII characters, so the source has to be compiled as UTF-8
        // for the strings to keep their text.
        keys.add(new FunBean(1L, 1086L, "←", "←", "", "", 73, now));
        keys.add(new FunBean(1L, 1087L, "→", "→", "", "", 74, now));
        keys.add(new FunBean(1L, 1088L, "↑", "↑", "", "", 75, now));
        keys.add(new FunBean(1L, 1089L, "↓", "↓", "", "", 76, now));

        return keys;
    }

    /**
     * 17键小键盘
     */
    public static List<FunBean> buildKeypadKeys() {
        // Builds 17 entries, indexed 0 to 16, all with first argument 3; keys with two functions
        // carry both meanings in one label, such as "1/End".
        List<FunBean> keypad = new ArrayList<>();
        long now = System.currentTimeMillis();
        keypad.add(new FunBean(3L, 2001L, "Num Lock", "Num Lock", "", "", 0, now));
        keypad.add(new FunBean(3L, 2002L, "/", "/", "", "", 1, now));
        keypad.add(new FunBean(3L, 2003L, "*", "*", "", "", 2, now));
        keypad.add(new FunBean(3L, 2004L, "-", "-", "", "", 3, now));
        keypad.add(new FunBean(3L, 2005L, "+", "+", "", "", 4, now));
        keypad.add(new FunBean(3L, 2006L, "ENTER", "ENTER", "", "", 5, now));
        keypad.add(new FunBean(3L, 2007L, "1/End", "1/End", "", "", 6, now));
        keypad.add(new FunBean(3L, 2008L, "2/↓", "2/↓", "", "", 7, now));
        keypad.add(new FunBean(3L, 2009L, "3/PageDn", "3/PageDn", "", "", 8, now));
        // The second argument skips 2010 here while the index moves straight from 8 to 9.
        keypad.add(new FunBean(3L, 2011L, "4/←", "4/←", "", "", 9, now));
        keypad.add(new FunBean(3L, 2012L, "5", "5", "", "", 10, now));
        keypad.add(new FunBean(3L, 2013L, "6/→", "6/→", "", "", 11, now));
        keypad.add(new FunBean(3L, 2014L, "7/home", "7/home", "", "", 12, now));
        keypad.add(new FunBean(3L, 2015L, "8/↑", "8/↑", "", "", 13, now));
        keypad.add(new FunBean(3L, 2016L, "9/PageUp", "9/PageUp", "", "", 14, now));
        keypad.add(new FunBean(3L, 2017L, "0/Insert", "0/Insert", "", "", 15, now));
        keypad.add(new FunBean(3L, 2018L, "./Delete", "./Delete", "", "", 16, now));
        return keypad;
    }

    /**
     * 遥控器
     */
    public static List<FunBean> buildRemoteKeys() {
        // Unlike the keyboard, the third argument here is an English name and the fourth a
        // separate Chinese display label, so the two are not interchangeable.
        List<FunBean> remote = new ArrayList<>();
        long now = System.currentTimeMillis();
        remote.add(new FunBean(4L, 4001L, "RightArrow", "向右", "", "", 0, now));
        remote.add(new FunBean(4L, 4002L, "LeftArrow", "向左", "", "", 1, now));
        remote.add(new FunBean(4L, 4003L, "DownArrow", "向下", "", "", 2, now));
        remote.add(new FunBean(4L, 4004L, "UpArrow", "向上", "", "", 3, now));
        remote.add(new FunBean(4L, 4005L, "Enter", "回车", "", "", 4, now));
        remote.add(new FunBean(4L, 4006L, "Volume+", "音量+", "", "", 5, now));
        remote.add(new FunBean(4L, 4007L, "Volume-", "音量-", "", "", 6, now));
        remote.add(new FunBean(4L, 4008L, "Mute", "静音", "", "", 7, now));
        // Back uses 4099, outside the 4001–4026 run, yet sits at index 8 between 4008 and 4009;
        // list order and the seventh argument follow insertion, not the numeric value of the
        // second argument.
        remote.add(new FunBean(4L, 4099L, "Back", "返回", "", "", 8, now));
        remote.add(new FunBean(4L, 4009L, "Brightness+", "亮度+", "", "", 9, now));
        remote.add(new FunBean(4L, 4010L, "Brightness-", "亮度-", "", "", 10, now));
        remote.add(new FunBean(4L, 4011L, "Play / pause", "播放/暂停", "", "", 11, now));
        remote.add(new FunBean(4L, 4012L, "Fast forward", "快进", "", "", 12, now));
        remote.add(new FunBean(4L, 4013L, "Get back", "快退", "", "", 13, now));
        remote.add(new FunBean(4L, 4014L, "1", "1", "", "", 14, now));
        remote.add(new FunBean(4L, 4015L, "2", "2", "", "", 15, now));
        remote.add(new FunBean(4L, 4016L, "3", "3", "", "", 16, now));
        remote.add(new FunBean(4L, 4017L, "4", "4", "", "", 17, now));
        remote.add(new FunBean(4L, 4018L, "5", "5", "", "", 18, now));
        remote.add(new FunBean(4L, 4019L, "6", "6", "", "", 19, now));
        remote.add(new FunBean(4L, 4020L, "7", "7", "", "", 20, now));
        remote.add(new FunBean(4L, 4021L, "8", "8", "", "", 21, now));
        remote.add(new FunBean(4L, 4022L, "9", "9", "", "", 22, now));
        remote.add(new FunBean(4L, 4023L, "0", "0", "", "", 23, now));
        // Power, Menu and Home follow the ten digits at indices 24 to 26, giving 27 remote entries
        // in all.
        remote.add(new FunBean(4L, 4024L, "Power", "电源", "", "", 24, now));
        remote.add(new FunBean(4L, 4025L, "Menu", "菜单", "", "", 25, now));
        remote.add(new FunBean(4L, 4026L, "Home", "主页", "", "", 26, now));
        return remote;
    }

    /**
     * 媒体及放映按键
     */
    public static List<FunBean> buildMediaKeys() {
        // Several labels repeat those of the remote list, such as Volume+ and Mute, but these
        // entries get first argument 5 and 5xxx numbers, so the two lists never hold the same key
        // values.
        List<FunBean> media = new ArrayList<>();
        long now = System.currentTimeMillis();

        media.add(new FunBean(5L, 5001L, "Volume+", "音量+", "", "", 0, now));
        media.add(new FunBean(5L, 5002L, "Volume-", "音量-", "", "", 1, now));
        media.add(new FunBean(5L, 5003L, "Mute", "静音", "", "", 2, now));
        media.add(new FunBean(5L, 5004L, "Brightness+", "亮度+", "", "", 3, now));
        media.add(new FunBean(5L, 5005L, "Brightness-", "亮度-", "", "", 4, now));
        media.add(new FunBean(5L, 5006L, "Exit show", "退出放映", "", "", 5, now));
        // The second argument skips 5007 here and later 5010 and 5011, while indices stay
        // consecutive at 6, 7, 8 and 9.
        media.add(new FunBean(5L, 5008L, "Current start", "当前开始", "", "", 6, now));
        media.add(new FunBean(5L, 5009L, "Start from scratch", "从头开始", "", "", 7, now));
        media.add(new FunBean(5L, 5012L, "next page", "下一页", "", "", 8, now));
        media.add(new FunBean(5L, 5013L, "previous page", "上一页", "", "", 9, now));
        // Returns 10 entries indexed 0 to 9, built fresh on every call like the other three lists.
        return media;
    }
}
