/*
 * Builds, on each call, a fresh list that forms a fixed catalogue of keys. The list holds three
 * runs in this order: entries with second argument 2 and ids 2001 to 2380, then eight entries with
 * second argument 3 and ids 1001 to 1128, then entries with second argument 1 whose id equals
 * their code. Every constructor call passes, in order, a long id, a group number, a Chinese label,
 * an English label, an integer code, a short string tag, a running position, the constant 1 and
 * one shared timestamp. The running position rises by one from 0 to 594 in the same order entries
 * are appended, so a list index and that argument agree. Several boxed Integer locals are declared
 * once and reused as codes or positions in unrelated entries, which couples those entries
 * together.
 */
package app.seed;

import com.android.superli.btremote.bean.hid.KeyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own. Its single static method rebuilds the whole catalogue every time it
 * runs, so two callers never share one list, and each list carries the timestamp of the call that
 * made it.
 */
public class KeyTable {
    /**
     * Takes no input, so there is no empty, null or failing case to handle. It returns 595
     * entries: 380 in group 2, 8 in group 3 and 207 in group 1. The ids are disjoint across the
     * three runs (2001–2380, 1001–1128 and 4–221), so within one list the id alone picks out a
     * single entry. The only value that differs between two calls is the timestamp.
     */
    public static List<KeyBean> buildKeyList() {
        // Entries are appended one at a time and never reordered. The order of the add calls below
        // is therefore the order callers see, and it must stay in step with the running-position
        // argument if entries are inserted or moved.
        List<KeyBean> result = new ArrayList<>();
        // Read once before any entry is built, so all 595 entries carry the same millisecond
        // value. Reading the clock inside each constructor call instead would let entries of one
        // list differ by a few milliseconds, and they could no longer be grouped by one shared
        // creation time.
        long now = System.currentTimeMillis();
        // Consumer control keys
        result.add(new KeyBean(2001L, 2, "快进", "Fast forward", 179, "", 0, 1, now));
        // Boxed 1. It first serves as the running position of the second entry. The same object is
        // later passed as the code of AC New (tag "2") and of the LCtrl modifier, so editing this
        // one value changes three unrelated entries at once.
        Integer num = 1;
        // For every entry with an id from 2001 to 2380, the position is the id minus 2001. Here
        // 2002 − 2001 = 1, which num supplies. The eighth argument is the constant 1 on every
        // entry in the table.
        result.add(new KeyBean(2002L, 2, "快退", "Get back", 180, "", num, 1, now));
        // Boxed 2. It is also the code of AC Open and of LShift further down, so changing it
        // reaches all three entries.
        Integer num2 = 2;
        // Entries with tag "" in this block run from id 2001 to 2128, a total of 128. Their codes
        // lie between 48 and 245, and no code repeats among them, so within group 2 with tag "" a
        // code picks out exactly one entry.
        result.add(new KeyBean(2003L, 2, "电源", "Power", 48, "", num2, 1, now));
        // Boxed 3. It is also the code of AC Close in tag "2".
        Integer num3 = 3;
        result.add(new KeyBean(2004L, 2, "播放/暂停", "Play / pause", 205, "", num3, 1, now));
        // Boxed 4. It is also the code of AC Exit. It is a different local from num17, which holds
        // the same value but feeds LAlt and key A, so changing one leaves the other's entries
        // untouched.
        Integer num4 = 4;
        result.add(new KeyBean(2005L, 2, "重置", "Reset", 49, "", num4, 1, now));
        // Boxed 5. It is also the code of AC Maximize and the code of keyboard key B.
        Integer num5 = 5;
        result.add(new KeyBean(2006L, 2, "休眠", "Sleep", 50, "", num5, 1, now));
        // A position may be written as a literal, as 6 is here, or through a shared local as on
        // the lines around it. Both reach the constructor as the same value; only the locals tie
        // entries to each other.
        result.add(new KeyBean(2007L, 2, "休眠之后", "Sleep After", 51, "", 6, 1, now));
        // Codes in this tag are not ascending along the list: 226 comes after 51 and before 52.
        // Anything that needs a code-ordered view has to search or sort the list rather than rely
        // on list order.
        result.add(new KeyBean(2008L, 2, "静音", "Mute", 226, "", 7, 1, now));
        // Boxed 8. It is also the code of AC Print, of the LWin modifier and of keyboard key E.
        Integer num6 = 8;
        result.add(new KeyBean(2009L, 2, "休眠模式", "Sleep Mode", 52, "", num6, 1, now));
        result.add(new KeyBean(2010L, 2, "照明", "Illumination", 53, "", 9, 1, now));
        result.add(new KeyBean(2011L, 2, "功能键", "Function Buttons", 54, "", 10, 1, now));
        // The most widely shared local. It is the code of Menu, the position of Media Select DVD,
        // and the code of AC Underline, RAlt and F7. Editing it moves five entries spread across
        // all three runs.
        Integer num7 = 64;
        // Codes 64 to 72 run through the menu entries that follow. Volume+ with 233 sits between
        // Menu Down and Menu Left, so neighbouring positions do not imply neighbouring codes.
        result.add(new KeyBean(2012L, 2, "菜单", "Menu", num7, "", 11, 1, now));
        result.add(new KeyBean(2013L, 2, "菜单选择", "Menu Pick", 65, "", 12, 1, now));
        result.add(new KeyBean(2014L, 2, "菜单上", "Menu Up", 66, "", 13, 1, now));
        result.add(new KeyBean(2015L, 2, "菜单下", "Menu Down", 67, "", 14, 1, now));
        result.add(new KeyBean(2016L, 2, "音量+", "Volume+", 233, "", 15, 1, now));
        result.add(new KeyBean(2017L, 2, "下单左", "Menu Left", 68, "", 16, 1, now));
        result.add(new KeyBean(2018L, 2, "菜单右", "Menu Right", 69, "", 17, 1, now));
        result.add(new KeyBean(2019L, 2, "菜单退出", "Menu Escape", 70, "", 18, 1, now));
        result.add(new KeyBean(2020L, 2, "菜单值增加", "Menu Value Increase", 71, "", 19, 1, now));
        result.add(new KeyBean(2021L, 2, "菜单值下降", "Menu Value Decrease", 72, "", 20, 1, now));
        // num8 through num14 hold 96 to 102, and each plays three roles. They are the codes of
        // these seven entries, the positions of ids 2097 to 2103, and the codes of AC Catalog
        // through AC Collapse All in tag "2".
        Integer num8 = 96;
        // Position 21 follows the id rule: 2022 − 2001 = 21. The code comes from num8, which is
        // 96.
        result.add(new KeyBean(2022L, 2, "屏幕数据", "Data On Screen", num8, "", 21, 1, now));
        Integer num9 = 97;
        result.add(new KeyBean(2023L, 2, "隐藏字幕", "Closed Caption", num9, "", 22, 1, now));
        Integer num10 = 98;
        result.add(new KeyBean(2024L, 2, "隐藏字幕选择", "Closed Caption Select", num10, "", 23, 1, now));
        Integer num11 = 99;
        result.add(new KeyBean(2025L, 2, "VCR/TV", "VCR/TV", num11, "", 24, 1, now));
        Integer num12 = 100;
        result.add(new KeyBean(2026L, 2, "广播模式", "Broadcast Mode", num12, "", 25, 1, now));
        Integer num13 = 101;
        result.add(new KeyBean(2027L, 2, "快照", "Snapshot", num13, "", 26, 1, now));
        Integer num14 = 102;
        // Last of the shared locals in this run: num14 gives this entry code 102 and is reused
        // below as the position of id 2103.
        result.add(new KeyBean(2028L, 2, "Still", "Still", num14, "", 27, 1, now));
        // After the shared locals end, the same numbers continue as plain literals. The 103 here
        // and the 103 later used as the position of id 2104 are independent constants, so editing
        // one does not affect the other.
        result.add(new KeyBean(2029L, 2, "画中画切换", "Picture-in-Picture Toggle", 103, "", 28, 1, now));
        result.add(new KeyBean(2030L, 2, "画中画交换", "Picture-in-Picture Swap", 104, "", 29, 1, now));
        result.add(new KeyBean(2031L, 2, "红色菜单键", "Red Menu Button", 105, "", 30, 1, now));
        // Volume- uses 234, right after Volume+ at 233, yet the two sit far apart in the list.
        // Positions 15 and 31 confirm the list is not ordered by code.
        result.add(new KeyBean(2032L, 2, "音量-", "Volume-", 234, "", 31, 1, now));
        result.add(new KeyBean(2033L, 2, "绿色菜单键", "Green Menu Button", 106, "", 32, 1, now));
        result.add(new KeyBean(2034L, 2, "蓝色菜单键", "Blue Menu Button", 107, "", 33, 1, now));
        result.add(new KeyBean(2035L, 2, "黄色菜单键", "Yellow Menu Button", 108, "", 34, 1, now));
        result.add(new KeyBean(2036L, 2, "Aspect", "Aspect", 109, "", 35, 1, now));
        // Code 110 closes this run. Codes 111 and 112 do belong to this tag, but they are placed
        // much later, on ids 2064 and 2128.
        result.add(new KeyBean(2037L, 2, "3D模式选择", "3D Mode Select", 110, "", 36, 1, now));
        result.add(new KeyBean(2038L, 2, "屏幕亮度", "Display Brightness", 113, "", 37, 1, now));
        // Boxed 114. It is the code of Display Backlight Toggle and the position of Balance (2115
        // − 2001 = 114). It is also the code of Sub-channel Decrement in tag "1", AC Select Word
        // in tag "2" and keyboard key F23.
        Integer num15 = 114;
        result.add(new KeyBean(2039L, 2, "屏幕亮度切换", "Display Backlight Toggle", num15, "", 38, 1, now));
        result.add(new KeyBean(2040L, 2, "最小屏幕亮度", "Display Set Brightness to Minimum", 115, "", 39, 1, now));
        result.add(new KeyBean(2041L, 2, "最大屏幕亮度", "Display Set Brightness to Maximum", 116, "", 40, 1, now));
        result.add(new KeyBean(2042L, 2, "自动屏幕亮度", "Display Set Auto Brightness", 117, "", 41, 1, now));
        result.add(new KeyBean(2043L, 2, "摄像头访问已启用", "Camera Access Enabled", 118, "", 42, 1, now));
        result.add(new KeyBean(2044L, 2, "摄像头访问已禁用", "Camera Access Disabled", 119, "", 43, 1, now));
        result.add(new KeyBean(2045L, 2, "摄像头权限切换", "Camera Access Toggle", 120, "", 44, 1, now));
        result.add(new KeyBean(2046L, 2, "键盘亮度增加", "Keyboard Brightness Increment", 121, "", 45, 1, now));
        result.add(new KeyBean(2047L, 2, "键盘亮度减小", "Keyboard Brightness Decrement", 122, "", 46, 1, now));
        // Codes 121 to 127 climb by one through the keyboard backlight entries. The English labels
        // are stored exactly as written, so any lookup by label has to match them character for
        // character.
        result.add(new KeyBean(2048L, 2, "键盘背光设置等级", "Keyboard Backlight Set Leve", 123, "", 47, 1, now));
        result.add(new KeyBean(2049L, 2, "键盘背光OOC", "Keyboard Backlight OOC", 124, "", 48, 1, now));
        result.add(new KeyBean(2050L, 2, "键盘背光最小", "Keyboard Backlight Set Minimum", 125, "", 49, 1, now));
        result.add(new KeyBean(2051L, 2, "键盘背光最大", "Keyboard Backlight Set Maximum", 126, "", 50, 1, now));
        result.add(new KeyBean(2052L, 2, "键盘背光自动", "Keyboard Backlight Auto", 127, "", 51, 1, now));
        // Boxed 128. It is the code of Selection, the position of Fan Enable (id 2129) and the
        // code of AC Select Time Zone. Java guarantees that boxing shares objects only for −128 to
        // 127, so num16 and num19 may be distinct objects. The shown code only passes them on and
        // never compares them by identity.
        Integer num16 = 128;
        result.add(new KeyBean(2053L, 2, "选择", "Selection", num16, "", 52, 1, now));
        result.add(new KeyBean(2054L, 2, "指定所选内容", "Assign Selection", 129, "", 53, 1, now));
        result.add(new KeyBean(2055L, 2, "模式步骤", "Mode Step", 130, "", 54, 1, now));
        result.add(new KeyBean(2056L, 2, "召回上次", "Recall Last", 131, "", 55, 1, now));
        result.add(new KeyBean(2057L, 2, "输入频道", "Enter Channel", 132, "", 56, 1, now));
        result.add(new KeyBean(2058L, 2, "订购电影", "Order Movie", 133, "", 57, 1, now));
        // Codes 128 to 138 rise by one from Selection through Media Select WWW, in step with ids
        // 2053 to 2063.
        result.add(new KeyBean(2059L, 2, "频道", "Channel", 134, "", 58, 1, now));
        result.add(new KeyBean(2060L, 2, "媒体选择", "Media Selection", 135, "", 59, 1, now));
        result.add(new KeyBean(2061L, 2, "媒体选择计算机", "Media Select Computer", 136, "", 60, 1, now));
        result.add(new KeyBean(2062L, 2, "媒体选择电视", "Media Select TV", 137, "", 61, 1, now));
        result.add(new KeyBean(2063L, 2, "媒体选择WWW", "Media Select WWW", 138, "", 62, 1, now));
        // Position 63 = 2064 − 2001 holds even though the code 111 breaks the 128–139 run around
        // it. Position always follows the id, never the code.
        result.add(new KeyBean(2064L, 2, "亮度+", "brightness+", 111, "", 63, 1, now));
        // Position 64 comes from num7, the same boxed object that gave Menu its code near the top.
        result.add(new KeyBean(2065L, 2, "媒体选择DVD", "Media Select DVD", 139, "", num7, 1, now));
        result.add(new KeyBean(2066L, 2, "媒体选择电话", "Media Select Telephone", 140, "", 65, 1, now));
        result.add(new KeyBean(2067L, 2, "媒体选择节目指南", "Media Select Program Guide", 141, "", 66, 1, now));
        result.add(new KeyBean(2068L, 2, "媒体选择视频电话", "Media Select Video Phone", 142, "", 67, 1, now));
        result.add(new KeyBean(2069L, 2, "媒体选择游戏", "Media Select Games", 143, "", 68, 1, now));
        result.add(new KeyBean(2070L, 2, "媒体选择信息", "Media Select Messages", 144, "", 69, 1, now));
        result.add(new KeyBean(2071L, 2, "媒体选择CD", "Media Select CD", 145, "", 70, 1, now));
        result.add(new KeyBean(2072L, 2, "媒体选择VCR", "Media Select VCR", 146, "", 71, 1, now));
        result.add(new KeyBean(2073L, 2, "媒体选择Tuner", "Media Select Tuner", 147, "", 72, 1, now));
        // Quit and Help take codes 148 and 149 in the middle of the Media Select run. That run
        // resumes at 150 with Media Select Tape.
        result.add(new KeyBean(2074L, 2, "退出", "Quit", 148, "", 73, 1, now));
        result.add(new KeyBean(2075L, 2, "帮助", "Help", 149, "", 74, 1, now));
        result.add(new KeyBean(2076L, 2, "媒体选择Tape", "Media Select Tape", 150, "", 75, 1, now));
        result.add(new KeyBean(2077L, 2, "媒体选择Cable", "Media Select Cable", 151, "", 76, 1, now));
        result.add(new KeyBean(2078L, 2, "媒体选择Satellite", "Media Select Satellite", 152, "", 77, 1, now));
        result.add(new KeyBean(2079L, 2, "媒体选择Security", "Media Select Security", 153, "", 78, 1, now));
        result.add(new KeyBean(2080L, 2, "媒体选择Home", "Media Select Home", 154, "", 79, 1, now));
        result.add(new KeyBean(2081L, 2, "媒体选择打电话", "Media Select Call", 155, "", 80, 1, now));
        // Channel Increment and Decrement use 156 and 157. These are the codes that AC Distribute
        // Vertically and AC Logoff use under tags "2" and "1", which is why the tag must be part
        // of any code lookup.
        result.add(new KeyBean(2082L, 2, "频道+", "Channel Increment", 156, "", 81, 1, now));
        result.add(new KeyBean(2083L, 2, "频道-", "Channel Decrement", 157, "", 82, 1, now));
        result.add(new KeyBean(2084L, 2, "媒体选择SAP", "Media Select SAP", 158, "", 83, 1, now));
        // Codes jump from 158 to 176 here, because no entry in this tag uses 159 to 175, while
        // positions keep rising by one (84 here).
        result.add(new KeyBean(2085L, 2, "播放", "Play", 176, "", 84, 1, now));
        result.add(new KeyBean(2086L, 2, "暂停", "Pause", 177, "", 85, 1, now));
        result.add(new KeyBean(2087L, 2, "记录", "Record", 178, "", 86, 1, now));
        // Codes 181 to 204 run without a gap through the transport entries. Code 205 was already
        // taken by Play / pause near the top, so the next entry continues at 206.
        result.add(new KeyBean(2088L, 2, "扫描下一曲目", "Scan Next Track", 181, "", 87, 1, now));
        result.add(new KeyBean(2089L, 2, "扫描下上曲目", "Scan Previous Track", 182, "", 88, 1, now));
        result.add(new KeyBean(2090L, 2, "停止", "Stop", 183, "", 89, 1, now));
        result.add(new KeyBean(2091L, 2, "弹出", "Eject", 184, "", 90, 1, now));
        result.add(new KeyBean(2092L, 2, "随机播放", "Random Play", 185, "", 91, 1, now));
        result.add(new KeyBean(2093L, 2, "选择光盘", "Select Disc", 186, "", 92, 1, now));
        result.add(new KeyBean(2094L, 2, "输入光盘", "Enter Disc", 187, "", 93, 1, now));
        result.add(new KeyBean(2095L, 2, "重复", "Repeat", 188, "", 94, 1, now));
        result.add(new KeyBean(2096L, 2, "跟踪", "Tracking", 189, "", 95, 1, now));
        // Positions 95 to 102 reuse num8 to num14 from above. Here 2097 − 2001 = 96, the value
        // num8 holds.
        result.add(new KeyBean(2097L, 2, "正常跟踪", "Track Normal", 190, "", num8, 1, now));
        result.add(new KeyBean(2098L, 2, "慢速跟踪", "Slow Tracking", 191, "", num9, 1, now));
        result.add(new KeyBean(2099L, 2, "向前帧", "Frame Forward", 192, "", num10, 1, now));
        result.add(new KeyBean(2100L, 2, "后退帧", "Frame Back", 193, "", num11, 1, now));
        // This entry has the same Chinese label as Record (id 2087), while the English labels and
        // codes differ. The third argument alone therefore does not identify an entry.
        result.add(new KeyBean(2101L, 2, "记录", "Mark", 194, "", num12, 1, now));
        result.add(new KeyBean(2102L, 2, "清除记录", "Clear Mark", 195, "", num13, 1, now));
        result.add(new KeyBean(2103L, 2, "从标记重复", "Repeat From Mark", 196, "", num14, 1, now));
        result.add(new KeyBean(2104L, 2, "返回标记", "Return To Mark", 197, "", 103, 1, now));
        result.add(new KeyBean(2105L, 2, "向前搜索标记", "Search Mark Forward", 198, "", 104, 1, now));
        result.add(new KeyBean(2106L, 2, "向后搜索标记", "Search Mark Backwards", 199, "", 105, 1, now));
        result.add(new KeyBean(2107L, 2, "计数器复位", "Counter Reset", 200, "", 106, 1, now));
        result.add(new KeyBean(2108L, 2, "显示计数器", "Show Counter", 201, "", 107, 1, now));
        result.add(new KeyBean(2109L, 2, "跟踪增加", "Tracking Increment", 202, "", 108, 1, now));
        result.add(new KeyBean(2110L, 2, "跟踪减小", "Tracking Decrement", 203, "", 109, 1, now));
        result.add(new KeyBean(2111L, 2, "停止/弹出", "Stop/Eject", 204, "", 110, 1, now));
        // Play/Skip takes 206 because 205 belongs to Play / pause at position 3.
        result.add(new KeyBean(2112L, 2, "播放/跳过", "Play/Skip", 206, "", 111, 1, now));
        result.add(new KeyBean(2113L, 2, "语音命令", "Voice Command", 207, "", 112, 1, now));
        // Codes 224 and 225 are followed by 227; 226 is Mute, placed at position 7.
        result.add(new KeyBean(2114L, 2, "体积", "Volume", 224, "", 113, 1, now));
        // Position 114 comes from num15, the object that also gave Display Backlight Toggle its
        // code.
        result.add(new KeyBean(2115L, 2, "均衡", "Balance", 225, "", num15, 1, now));
        result.add(new KeyBean(2116L, 2, "低音", "Bass", 227, "", 115, 1, now));
        // Declared partway through the consumer block, but first used in the later runs as the
        // code of LAlt and of keyboard key A. It holds the same value as num4, yet being a
        // separate local it changes independently.
        Integer num17 = 4;
        result.add(new KeyBean(2117L, 2, "高音", "Treble", 228, "", 116, 1, now));
        result.add(new KeyBean(2118L, 2, "低音增强", "Bass Boost", 229, "", 117, 1, now));
        result.add(new KeyBean(2119L, 2, "环绕模式", "Surround Mode", 230, "", 118, 1, now));
        result.add(new KeyBean(2120L, 2, "响度", "Loudness", 231, "", 119, 1, now));
        result.add(new KeyBean(2121L, 2, "MPX", "MPX", 232, "", 120, 1, now));
        // Codes 240 to 245 cover the speed and play-length entries. The tag "" run of this block
        // ends just after them with brightness- at 112.
        result.add(new KeyBean(2122L, 2, "速度选择", "Speed Select", 240, "", 121, 1, now));
        result.add(new KeyBean(2123L, 2, "播放速度", "Playback Speed", 241, "", 122, 1, now));
        result.add(new KeyBean(2124L, 2, "标准播放", "Standard Play", 242, "", 123, 1, now));
        result.add(new KeyBean(2125L, 2, "长时间播放", "Long Play", 243, "", 124, 1, now));
        result.add(new KeyBean(2126L, 2, "延长播放时间", "Extended Play", 244, "", 125, 1, now));
        result.add(new KeyBean(2127L, 2, "缓慢的", "Slow", 245, "", 126, 1, now));
        // Last entry with tag "" in group 2, at position 127 (2128 − 2001). The next entry
        // switches the tag.
        result.add(new KeyBean(2128L, 2, "亮度-", "brightness-", 112, "", 127, 1, now));
        // Tag "1" starts here and runs to id 2239, a total of 111 entries. Codes restart at 0, so
        // values such as 0 to 13 overlap codes already used under tag "" and later under tag "2".
        // Group, tag and code together are what tell two entries apart. Position 128 comes from
        // num16.
        result.add(new KeyBean(2129L, 2, "风扇启用", "Fan Enable", 0, "1", num16, 1, now));
        result.add(new KeyBean(2130L, 2, "风扇转速", "Fan Speed", 1, "1", 129, 1, now));
        result.add(new KeyBean(2131L, 2, "灯光启用", "Light Enable", 2, "1", 130, 1, now));
        result.add(new KeyBean(2132L, 2, "灯光照明级别", "Light Illumination Level", 3, "1", 131, 1, now));
        result.add(new KeyBean(2133L, 2, "气候控制启用", "Climate Control Enable", 4, "1", 132, 1, now));
        result.add(new KeyBean(2134L, 2, "室温", "Room Temperature", 5, "1", 133, 1, now));
        result.add(new KeyBean(2135L, 2, "安全性启用", "Security Enable", 6, "1", 134, 1, now));
        result.add(new KeyBean(2136L, 2, "火警", "Fire Alarm", 7, "1", 135, 1, now));
        result.add(new KeyBean(2137L, 2, "报警指示牌", "Police Alarm", 8, "1", 136, 1, now));
        result.add(new KeyBean(2138L, 2, "接近", "Proximity", 9, "1", 137, 1, now));
        result.add(new KeyBean(2139L, 2, "运动", "Motion", 10, "1", 138, 1, now));
        result.add(new KeyBean(2140L, 2, "强制报警", "Duress Alarm", 11, "1", 139, 1, now));
        result.add(new KeyBean(2141L, 2, "滞留报警", "Holdup Alarm", 12, "1", 140, 1, now));
        // Codes 0 to 13 end here, and the next entry continues at 80. Within tag "1" the codes
        // used are 0–13, 80–85, 96–106, 112–116, 128–186 and 188–203, each once.
        result.add(new KeyBean(2142L, 2, "医疗警报", "Medical Alarm", 13, "1", 141, 1, now));
        result.add(new KeyBean(2143L, 2, "右侧均衡", "Balance Right", 80, "1", 142, 1, now));
        result.add(new KeyBean(2144L, 2, "左侧均衡", "Balance Left", 81, "1", 143, 1, now));
        result.add(new KeyBean(2145L, 2, "低音增加", "Bass Increment", 82, "1", 144, 1, now));
        result.add(new KeyBean(2146L, 2, "低音衰减", "Bass Decrement", 83, "1", 145, 1, now));
        result.add(new KeyBean(2147L, 2, "高音增加", "Treble Incremen", 84, "1", 146, 1, now));
        result.add(new KeyBean(2148L, 2, "高音衰减", "Treble Decrement", 85, "1", 147, 1, now));
        // Codes 96 to 106 cover the speaker and channel entries. The next run starts at 112 with
        // Sub-channel.
        result.add(new KeyBean(2149L, 2, "扬声器系统", "Speaker System", 96, "1", 148, 1, now));
        result.add(new KeyBean(2150L, 2, "通道左侧", "Channel Left", 97, "1", 149, 1, now));
        result.add(new KeyBean(2151L, 2, "通道右侧", "Channel Right", 98, "1", 150, 1, now));
        result.add(new KeyBean(2152L, 2, "通道中心", "Channel Center", 99, "1", 151, 1, now));
        result.add(new KeyBean(2153L, 2, "通道前部", "Channel Front", 100, "1", 152, 1, now));
        result.add(new KeyBean(2154L, 2, "通道中心前", "Channel Center Front", 101, "1", 153, 1, now));
        result.add(new KeyBean(2155L, 2, "通道侧", "Channel Side", 102, "1", 154, 1, now));
        result.add(new KeyBean(2156L, 2, "通道环绕声", "Channel Surround", 103, "1", 155, 1, now));
        result.add(new KeyBean(2157L, 2, "信道低频增强", "Channel Low Frequency Enhancement", 104, "1", 156, 1, now));
        result.add(new KeyBean(2158L, 2, "通道顶部", "Channel Top", 105, "1", 157, 1, now));
        result.add(new KeyBean(2159L, 2, "通道未知", "Channel Unknown", 106, "1", 158, 1, now));
        result.add(new KeyBean(2160L, 2, "子通道", "Sub-channel", 112, "1", 159, 1, now));
        result.add(new KeyBean(2161L, 2, "子通道增量", "Sub-channel Increment", 113, "1", 160, 1, now));
        // Code 114 is supplied by num15, the same object used for Display Backlight Toggle's code
        // and Balance's position.
        result.add(new KeyBean(2162L, 2, "子信道减量", "Sub-channel Decrement", num15, "1", 161, 1, now));
        result.add(new KeyBean(2163L, 2, "备用音频增量", "Alternate Audio Increment", 115, "1", 162, 1, now));
        result.add(new KeyBean(2164L, 2, "交替音频衰减", "Alternate Audio Decrement", 116, "1", 163, 1, now));
        // Codes climb by one from 128 here through the AL entries, in step with the positions 164
        // onward.
        result.add(new KeyBean(2165L, 2, "应用程序启动按钮", "Application Launch Buttons", 128, "1", 164, 1, now));
        result.add(new KeyBean(2166L, 2, "AL启动按钮配置工具", "AL Launch Button Configuration Tool", 129, "1", 165, 1, now));
        result.add(new KeyBean(2167L, 2, "AL可编程按钮配置", "AL Programmable Button Configuration", 130, "1", 166, 1, now));
        result.add(new KeyBean(2168L, 2, "AL用户控制配置", "AL Consumer Control Configuration", 131, "1", 167, 1, now));
        result.add(new KeyBean(2169L, 2, "AL字处理器", "AL Word Processor", 132, "1", 168, 1, now));
        result.add(new KeyBean(2170L, 2, "AL文本编辑器", "AL Text Editor", 133, "1", 169, 1, now));
        result.add(new KeyBean(2171L, 2, "AL电子表格", "AL Spreadsheet", 134, "1", 170, 1, now));
        result.add(new KeyBean(2172L, 2, "AL图形编辑器", "AL Graphics Editor", 135, "1", 171, 1, now));
        result.add(new KeyBean(2173L, 2, "AL演示应用程序", "AL Presentation App", 136, "1", 172, 1, now));
        result.add(new KeyBean(2174L, 2, "AL数据库应用程序", "AL Database App", 137, "1", 173, 1, now));
        result.add(new KeyBean(2175L, 2, "AL电子邮件阅读器", "AL Email Reader", 138, "1", 174, 1, now));
        result.add(new KeyBean(2176L, 2, "AL新闻阅读器", "AL Newsreader", 139, "1", 175, 1, now));
        result.add(new KeyBean(2177L, 2, "AL语音信箱", "AL Voicemail", 140, "1", 176, 1, now));
        result.add(new KeyBean(2178L, 2, "AL联系人/通讯簿", "AL Contacts/Address Book", 141, "1", 177, 1, now));
        result.add(new KeyBean(2179L, 2, "AL日历/时间表", "AL Calendar/Schedule", 142, "1", 178, 1, now));
        result.add(new KeyBean(2180L, 2, "AL任务/项目经理", "AL Task/Project Manager", 143, "1", 179, 1, now));
        result.add(new KeyBean(2181L, 2, "AL日志/日志/考勤卡", "AL Log/Journal/Timecard", 144, "1", 180, 1, now));
        result.add(new KeyBean(2182L, 2, "AL支票簿/财务", "AL Checkbook/Finance", 145, "1", 181, 1, now));
        result.add(new KeyBean(2183L, 2, "AL计算器", "AL Calculator", 146, "1", 182, 1, now));
        result.add(new KeyBean(2184L, 2, "AL A/V捕获/回放", "AL A/V Capture/Playback", 147, "1", 183, 1, now));
        result.add(new KeyBean(2185L, 2, "AL本地机器浏览器", "AL Local Machine Browser", 148, "1", 184, 1, now));
        result.add(new KeyBean(2186L, 2, "AL LAN/WAN浏览器", "AL LAN/WAN Browser", 149, "1", 185, 1, now));
        result.add(new KeyBean(2187L, 2, "AL Internet浏览器", "AL Internet Browser", 150, "1", 186, 1, now));
        result.add(new KeyBean(2188L, 2, "AL远程网络/ISP连接", "AL Remote Networking/ISP Connect", 151, "1", 187, 1, now));
        result.add(new KeyBean(2189L, 2, "AL网络会议", "AL Network Conference", 152, "1", 188, 1, now));
        result.add(new KeyBean(2190L, 2, "AL网络聊天", "AL Network Chat", 153, "1", 189, 1, now));
        result.add(new KeyBean(2191L, 2, "AL电话/拨号器", "AL Telephony/Dialer", 154, "1", 190, 1, now));
        result.add(new KeyBean(2192L, 2, "AL登录", "AL Logon", 155, "1", 191, 1, now));
        result.add(new KeyBean(2193L, 2, "AL注销", "AL Logoff", 156, "1", 192, 1, now));
        result.add(new KeyBean(2194L, 2, "AL登录/注销", "AL Logon/Logoff", 157, "1", 193, 1, now));
        result.add(new KeyBean(2195L, 2, "AL终端锁/屏幕保护程序", "AL Terminal Lock/Screensaver", 158, "1", 194, 1, now));
        result.add(new KeyBean(2196L, 2, "AL控制面板", "AL Control Panel", 159, "1", 195, 1, now));
        result.add(new KeyBean(2197L, 2, "AL命令行处理器/运行", "AL Command Line Processor/Run", 160, "1", 196, 1, now));
        result.add(new KeyBean(2198L, 2, "AL流程/任务经理", "AL Process/Task Manager", 161, "1", 197, 1, now));
        result.add(new KeyBean(2199L, 2, "AL选择任务/应用程序", "AL Select Task/Application", 162, "1", 198, 1, now));
        result.add(new KeyBean(2200L, 2, "AL下一个任务/应用程序", "AL Next Task/Application", 163, "1", 199, 1, now));
        result.add(new KeyBean(2201L, 2, "AL以前的任务/应用程序", "AL Previous Task/Application", 164, "1", 200, 1, now));
        result.add(new KeyBean(2202L, 2, "AL优先停止任务/应用程序", "AL Preemptive Halt Task/Application", 165, "1", 201, 1, now));
        result.add(new KeyBean(2203L, 2, "AL集成帮助中心", "AL Integrated Help Center", 166, "1", 202, 1, now));
        result.add(new KeyBean(2204L, 2, "AL文件", "AL Documents", 167, "1", 203, 1, now));
        result.add(new KeyBean(2205L, 2, "AL同义词库", "AL Thesaurus", 168, "1", 204, 1, now));
        result.add(new KeyBean(2206L, 2, "AL字典", "AL Dictionary", 169, "1", 205, 1, now));
        result.add(new KeyBean(2207L, 2, "AL桌面", "AL Desktop", 170, "1", 206, 1, now));
        result.add(new KeyBean(2208L, 2, "AL拼写检查", "AL Spell Check", 171, "1", 207, 1, now));
        result.add(new KeyBean(2209L, 2, "AL语法检查", "AL Grammar Check", 172, "1", 208, 1, now));
        result.add(new KeyBean(2210L, 2, "AL无线状态", "AL Wireless Status", 173, "1", 209, 1, now));
        result.add(new KeyBean(2211L, 2, "AL键盘布局", "AL Keyboard Layout", 174, "1", 210, 1, now));
        result.add(new KeyBean(2212L, 2, "AL病毒防护", "AL Virus Protection", 175, "1", 211, 1, now));
        result.add(new KeyBean(2213L, 2, "AL加密", "AL Encryption", 176, "1", 212, 1, now));
        result.add(new KeyBean(2214L, 2, "AL屏幕保护程序", "AL Screen Saver", 177, "1", 213, 1, now));
        result.add(new KeyBean(2215L, 2, "AL警报", "AL Alarms", 178, "1", 214, 1, now));
        result.add(new KeyBean(2216L, 2, "AL时钟", "AL Clock", 179, "1", 215, 1, now));
        result.add(new KeyBean(2217L, 2, "AL文件浏览器", "AL File Browser", 180, "1", 216, 1, now));
        result.add(new KeyBean(2218L, 2, "AL电源状态", "AL Power Status", 181, "1", 217, 1, now));
        result.add(new KeyBean(2219L, 2, "AL图像浏览器", "AL Image Browser", 182, "1", 218, 1, now));
        result.add(new KeyBean(2220L, 2, "AL音频浏览器", "AL Audio Browser", 183, "1", 219, 1, now));
        result.add(new KeyBean(2221L, 2, "AL电影浏览器", "AL Movie Browser", 184, "1", 220, 1, now));
        result.add(new KeyBean(2222L, 2, "AL数字版权经理", "AL Digital Rights Manager", 185, "1", 221, 1, now));
        // AL Digital Wallet has code 186 and the next entry has 188. Positions still rise by one
        // (222 to 223), so code 187 has no entry in this tag.
        result.add(new KeyBean(2223L, 2, "AL数字钱包", "AL Digital Wallet", 186, "1", 222, 1, now));
        result.add(new KeyBean(2224L, 2, "AL即时消息", "AL Instant Messaging", 188, "1", 223, 1, now));
        result.add(new KeyBean(2225L, 2, "AL OEM功能/提示/教程浏览器", "AL OEM Features/ Tips/Tutorial Browser", 189, "1", 224, 1, now));
        result.add(new KeyBean(2226L, 2, "AL OEM帮助", "AL OEM Help", 190, "1", 225, 1, now));
        result.add(new KeyBean(2227L, 2, "AL在线社区", "AL Online Community", 191, "1", 226, 1, now));
        result.add(new KeyBean(2228L, 2, "AL娱乐内容浏览器", "AL Entertainment Content Browser", 192, "1", 227, 1, now));
        result.add(new KeyBean(2229L, 2, "AL在线购物浏览器", "AL Online Shopping Browser", 193, "1", 228, 1, now));
        result.add(new KeyBean(2230L, 2, "AL智能卡信息/帮助", "AL SmartCard Information/Help", 194, "1", 229, 1, now));
        result.add(new KeyBean(2231L, 2, "AL市场监控/财务浏览器", "AL Market Monitor/Finance Browser", 195, "1", 230, 1, now));
        result.add(new KeyBean(2232L, 2, "AL Customized Corporate News Browser", "AL Customized Corporate News Browser", 196, "1", 231, 1, now));
        result.add(new KeyBean(2233L, 2, "AL在线活动浏览器", "AL Online Activity Browser", 197, "1", 232, 1, now));
        result.add(new KeyBean(2234L, 2, "AL研究/搜索浏览器", "AL Research/Search Browser", 198, "1", 233, 1, now));
        result.add(new KeyBean(2235L, 2, "AL音频播放器", "AL Audio Player", 199, "1", 234, 1, now));
        result.add(new KeyBean(2236L, 2, "AL消息状态", "AL Message Status", 200, "1", 235, 1, now));
        result.add(new KeyBean(2237L, 2, "AL联系人同步", "AL Contact Sync", 201, "1", 236, 1, now));
        result.add(new KeyBean(2238L, 2, "AL导航", "AL Navigation", 202, "1", 237, 1, now));
        // Last entry of tag "1", code 203 at position 238.
        result.add(new KeyBean(2239L, 2, "AL上下文感知桌面助手", "AL Context-aware Desktop Assistant", 203, "1", 238, 1, now));
        // Tag "2" starts at code 0 and covers ids 2240 to 2380, a total of 141 entries. Its codes
        // are 0 to 9 and then 26 to 156, each used once within the tag.
        result.add(new KeyBean(2240L, 2, "通用GUI应用程序控件", "Generic GUI Application Controls", 0, "2", 239, 1, now));
        // Code 1 comes from num, the object that is also the position of id 2002 and the code of
        // LCtrl.
        result.add(new KeyBean(2241L, 2, "AC新建", "AC New", num, "2", 240, 1, now));
        result.add(new KeyBean(2242L, 2, "AC打开", "AC Open", num2, "2", 241, 1, now));
        result.add(new KeyBean(2243L, 2, "AC关闭", "AC Close", num3, "2", 242, 1, now));
        result.add(new KeyBean(2244L, 2, "AC退出", "AC Exit", num4, "2", 243, 1, now));
        // num5 gives this entry code 5; the next entry passes 6 as a literal, so only this one is
        // coupled to key B and id 2006.
        result.add(new KeyBean(2245L, 2, "AC最小", "AC Maximize", num5, "2", 244, 1, now));
        result.add(new KeyBean(2246L, 2, "AC最大", "AC Minimize", 6, "2", 245, 1, now));
        result.add(new KeyBean(2247L, 2, "AC保存", "AC Save", 7, "2", 246, 1, now));
        result.add(new KeyBean(2248L, 2, "AC打印", "AC Print", num6, "2", 247, 1, now));
        result.add(new KeyBean(2249L, 2, "AC属性", "AC Properties", 9, "2", 248, 1, now));
        // Codes jump from 9 to 26 here. This entry's Chinese label equals AC Open's, so the id,
        // code or English label is needed to tell them apart.
        result.add(new KeyBean(2250L, 2, "AC打开", "AC Undo", 26, "2", 249, 1, now));
        result.add(new KeyBean(2251L, 2, "AC复制", "AC Copy", 27, "2", 250, 1, now));
        result.add(new KeyBean(2252L, 2, "AC剪贴", "AC Cut", 28, "2", 251, 1, now));
        result.add(new KeyBean(2253L, 2, "AC粘贴", "AC Paste", 29, "2", 252, 1, now));
        result.add(new KeyBean(2254L, 2, "AC全选", "AC Select All", 30, "2", 253, 1, now));
        result.add(new KeyBean(2255L, 2, "AC发现", "AC Find", 31, "2", 254, 1, now));
        result.add(new KeyBean(2256L, 2, "AC发现和替换", "AC Find and Replace", 32, "2", 255, 1, now));
        result.add(new KeyBean(2257L, 2, "AC搜索", "AC Search", 33, "2", 256, 1, now));
        result.add(new KeyBean(2258L, 2, "AC前往", "AC Go To", 34, "2", 257, 1, now));
        result.add(new KeyBean(2259L, 2, "AC主页", "AC Home", 35, "2", 258, 1, now));
        result.add(new KeyBean(2260L, 2, "AC返回", "AC Back", 36, "2", 259, 1, now));
        // AC Forward repeats the Chinese label of AC Go To above, with codes 37 and 34. Again only
        // the id, code or English label separates them.
        result.add(new KeyBean(2261L, 2, "AC前往", "AC Forward", 37, "2", 260, 1, now));
        result.add(new KeyBean(2262L, 2, "AC暂停", "AC Stop", 38, "2", 261, 1, now));
        result.add(new KeyBean(2263L, 2, "AC刷新", "AC Refresh", 39, "2", 262, 1, now));
        result.add(new KeyBean(2264L, 2, "AC上一个链接", "AC Previous Link", 40, "2", 263, 1, now));
        result.add(new KeyBean(2265L, 2, "AC下一个链接", "AC Next Link", 41, "2", 264, 1, now));
        result.add(new KeyBean(2266L, 2, "AC书签", "AC Bookmarks", 42, "2", 265, 1, now));
        result.add(new KeyBean(2267L, 2, "AC历史", "AC History", 43, "2", 266, 1, now));
        result.add(new KeyBean(2268L, 2, "AC订阅", "AC Subscriptions", 44, "2", 267, 1, now));
        result.add(new KeyBean(2269L, 2, "AC放大", "AC Zoom In", 45, "2", 268, 1, now));
        result.add(new KeyBean(2270L, 2, "AC缩小", "AC Zoom Out", 46, "2", 269, 1, now));
        result.add(new KeyBean(2271L, 2, "AC缩放", "AC Zoom", 47, "2", 270, 1, now));
        result.add(new KeyBean(2272L, 2, "AC全屏", "AC Full Screen View", 48, "2", 271, 1, now));
        result.add(new KeyBean(2273L, 2, "AC正常屏", "AC Normal View", 49, "2", 272, 1, now));
        result.add(new KeyBean(2274L, 2, "AC视图切换", "AC View Toggle", 50, "2", 273, 1, now));
        result.add(new KeyBean(2275L, 2, "AC向上滚动", "AC Scroll Up", 51, "2", 274, 1, now));
        result.add(new KeyBean(2276L, 2, "AC向下滚动", "AC Scroll Down", 52, "2", 275, 1, now));
        result.add(new KeyBean(2277L, 2, "AC滚动", "AC Scroll", 53, "2", 276, 1, now));
        result.add(new KeyBean(2278L, 2, "AC向左平移", "AC Pan Left", 54, "2", 277, 1, now));
        result.add(new KeyBean(2279L, 2, "AC向右平移", "AC Pan Right", 55, "2", 278, 1, now));
        result.add(new KeyBean(2280L, 2, "ACPan", "AC Pan", 56, "2", 279, 1, now));
        result.add(new KeyBean(2281L, 2, "AC新窗口", "AC New Window", 57, "2", 280, 1, now));
        result.add(new KeyBean(2282L, 2, "AC水平排列", "AC Tile Horizontally", 58, "2", 281, 1, now));
        result.add(new KeyBean(2283L, 2, "AC垂直平铺", "AC Tile Vertically", 59, "2", 282, 1, now));
        result.add(new KeyBean(2284L, 2, "AC总体安排", "AC Format", 60, "2", 283, 1, now));
        result.add(new KeyBean(2285L, 2, "AC编辑", "AC Edit", 61, "2", 284, 1, now));
        result.add(new KeyBean(2286L, 2, "AC粗体", "AC Bold", 62, "2", 285, 1, now));
        result.add(new KeyBean(2287L, 2, "AC斜体字", "AC Italics", 63, "2", 286, 1, now));
        // Code 64 is num7 again, linking this entry to Menu, Media Select DVD, RAlt and F7.
        result.add(new KeyBean(2288L, 2, "AC下划线", "AC Underline", num7, "2", 287, 1, now));
        result.add(new KeyBean(2289L, 2, "AC删除线", "AC Strikethrough", 65, "2", 288, 1, now));
        result.add(new KeyBean(2290L, 2, "AC下标", "AC Subscript", 66, "2", 289, 1, now));
        result.add(new KeyBean(2291L, 2, "AC上标", "AC Superscript", 67, "2", 290, 1, now));
        result.add(new KeyBean(2292L, 2, "AC大写", "AC All Caps", 68, "2", 291, 1, now));
        result.add(new KeyBean(2293L, 2, "AC旋转", "AC Rotate", 69, "2", 292, 1, now));
        result.add(new KeyBean(2294L, 2, "AC调整大小", "AC Resize", 70, "2", 293, 1, now));
        result.add(new KeyBean(2295L, 2, "AC水平翻转", "AC Flip Horizontal", 71, "2", 294, 1, now));
        result.add(new KeyBean(2296L, 2, "AC垂直翻转", "AC Flip Vertical", 72, "2", 295, 1, now));
        result.add(new KeyBean(2297L, 2, "AC水平镜像", "AC Mirror Horizontal", 73, "2", 296, 1, now));
        result.add(new KeyBean(2298L, 2, "AC垂直镜像", "AC Mirror Vertical", 74, "2", 297, 1, now));
        result.add(new KeyBean(2299L, 2, "AC字体选择", "AC Font Select", 75, "2", 298, 1, now));
        result.add(new KeyBean(2300L, 2, "AC字体颜色", "AC Font Color", 76, "2", 299, 1, now));
        result.add(new KeyBean(2301L, 2, "AC字体大小", "AC Font Size", 77, "2", 300, 1, now));
        result.add(new KeyBean(2302L, 2, "AC向左对齐", "AC Justify Left", 78, "2", 301, 1, now));
        result.add(new KeyBean(2303L, 2, "AC中心对齐", "AC Justify Center H", 79, "2", 302, 1, now));
        result.add(new KeyBean(2304L, 2, "AC向右对齐", "AC Justify Right", 80, "2", 303, 1, now));
        result.add(new KeyBean(2305L, 2, "AC对齐块H", "AC Justify Block H", 81, "2", 304, 1, now));
        result.add(new KeyBean(2306L, 2, "AC对齐顶部", "AC Justify Top", 82, "2", 305, 1, now));
        result.add(new KeyBean(2307L, 2, "AC对齐中心", "AC Justify Center V", 83, "2", 306, 1, now));
        // This Chinese label is stored in a different form from its English label. Both are kept
        // verbatim, so display code should not assume they match character for character.
        result.add(new KeyBean(2308L, 2, "ACJustify Botto", "AC Justify Bottom", 84, "2", 307, 1, now));
        result.add(new KeyBean(2309L, 2, "AC对齐Blob", "AC Justify Block V", 85, "2", 308, 1, now));
        result.add(new KeyBean(2310L, 2, "AC缩进减少", "AC Indent Decrease", 86, "2", 309, 1, now));
        result.add(new KeyBean(2311L, 2, "AC缩进量增加", "AC Indent Increase", 87, "2", 310, 1, now));
        result.add(new KeyBean(2312L, 2, "AC编号列表", "AC Numbered List", 88, "2", 311, 1, now));
        result.add(new KeyBean(2313L, 2, "AC Restart Numbering", "AC Restart Numbering", 89, "2", 312, 1, now));
        result.add(new KeyBean(2314L, 2, "AC符号列表", "AC Bulleted List", 90, "2", 313, 1, now));
        result.add(new KeyBean(2315L, 2, "AC促进", "AC Promote", 91, "2", 314, 1, now));
        result.add(new KeyBean(2316L, 2, "AC使降级", "AC Demote", 92, "2", 315, 1, now));
        result.add(new KeyBean(2317L, 2, "AC Yes", "AC Yes", 93, "2", 316, 1, now));
        result.add(new KeyBean(2318L, 2, "AC No", "AC No", 94, "2", 317, 1, now));
        result.add(new KeyBean(2319L, 2, "AC取消", "AC Cancel", 95, "2", 318, 1, now));
        // num8 to num14 return here as codes 96 to 102 for AC Catalog through AC Collapse All, the
        // third role of each of these locals.
        result.add(new KeyBean(2320L, 2, "AC目录", "AC Catalog", num8, "2", 319, 1, now));
        result.add(new KeyBean(2321L, 2, "AC购买/结账", "AC Buy/Checkout", num9, "2", 320, 1, now));
        result.add(new KeyBean(2322L, 2, "AC添加到购物车", "AC Add to Cart", num10, "2", 321, 1, now));
        result.add(new KeyBean(2323L, 2, "AC展开", "AC Expand", num11, "2", 322, 1, now));
        result.add(new KeyBean(2324L, 2, "AC展开全部", "AC Expand All", num12, "2", 323, 1, now));
        result.add(new KeyBean(2325L, 2, "AC收起", "AC Collapse", num13, "2", 324, 1, now));
        result.add(new KeyBean(2326L, 2, "AC收起全部", "AC Collapse All", num14, "2", 325, 1, now));
        result.add(new KeyBean(2327L, 2, "AC打印预览", "AC Print Preview", 103, "2", 326, 1, now));
        result.add(new KeyBean(2328L, 2, "AC选择性粘贴", "AC Paste Special", 104, "2", 327, 1, now));
        result.add(new KeyBean(2329L, 2, "AC插入模式", "AC Insert Mode", 105, "2", 328, 1, now));
        result.add(new KeyBean(2330L, 2, "AC删去", "AC Delete", 106, "2", 329, 1, now));
        result.add(new KeyBean(2331L, 2, "AC锁", "AC Lock", 107, "2", 330, 1, now));
        result.add(new KeyBean(2332L, 2, "AC解锁", "AC Unlock", 108, "2", 331, 1, now));
        result.add(new KeyBean(2333L, 2, "AC保护", "AC Protect", 109, "2", 332, 1, now));
        result.add(new KeyBean(2334L, 2, "AC取消保护", "AC Unprotect", 110, "2", 333, 1, now));
        result.add(new KeyBean(2335L, 2, "AC附加注释", "AC Attach Comment", 111, "2", 334, 1, now));
        result.add(new KeyBean(2336L, 2, "AC删除注释", "AC Delete Comment", 112, "2", 335, 1, now));
        result.add(new KeyBean(2337L, 2, "AC查看注释", "AC View Comment", 113, "2", 336, 1, now));
        // Code 114 from num15, which is shared with four other entries across all three runs.
        result.add(new KeyBean(2338L, 2, "AC选择Word", "AC Select Word", num15, "2", 337, 1, now));
        result.add(new KeyBean(2339L, 2, "AC选择句子", "AC Select Sentence", 115, "2", 338, 1, now));
        result.add(new KeyBean(2340L, 2, "AC选择段落", "AC Select Paragraph", 116, "2", 339, 1, now));
        result.add(new KeyBean(2341L, 2, "AC选择列", "AC Select Column", 117, "2", 340, 1, now));
        result.add(new KeyBean(2342L, 2, "AC选择行", "AC Select Row", 118, "2", 341, 1, now));
        result.add(new KeyBean(2343L, 2, "AC选择表格", "AC Select Table", 119, "2", 342, 1, now));
        result.add(new KeyBean(2344L, 2, "AC选择对象", "AC Select Object", 120, "2", 343, 1, now));
        result.add(new KeyBean(2345L, 2, "AC Redo/Repeat", "AC Redo/Repeat", 121, "2", 344, 1, now));
        result.add(new KeyBean(2346L, 2, "AC分类", "AC Sort", 122, "2", 345, 1, now));
        result.add(new KeyBean(2347L, 2, "AC升序排序", "AC Sort Ascendin", 123, "2", 346, 1, now));
        result.add(new KeyBean(2348L, 2, "AC降序排序", "AC Sort Descending", 124, "2", 347, 1, now));
        result.add(new KeyBean(2349L, 2, "AC过滤", "AC Filter", 125, "2", 348, 1, now));
        result.add(new KeyBean(2350L, 2, "AC设置时钟", "AC Set Clock", 126, "2", 349, 1, now));
        result.add(new KeyBean(2351L, 2, "AC查看时钟", "AC View Clock", 127, "2", 350, 1, now));
        // Code 128 from num16, shared with Selection's code and Fan Enable's position.
        result.add(new KeyBean(2352L, 2, "AC选择时区", "AC Select Time Zone", num16, "2", 351, 1, now));
        result.add(new KeyBean(2353L, 2, "AC编辑时区", "AC Edit Time Zones", 129, "2", 352, 1, now));
        result.add(new KeyBean(2354L, 2, "AC设置报警", "AC Set Alarm", 130, "2", 353, 1, now));
        result.add(new KeyBean(2355L, 2, "AC清除警报", "AC Clear Alarm", 131, "2", 354, 1, now));
        result.add(new KeyBean(2356L, 2, "AC休眠警报", "AC Snooze Alarm", 132, "2", 355, 1, now));
        result.add(new KeyBean(2357L, 2, "AC重置报警", "AC Reset Alarm", 133, "2", 356, 1, now));
        result.add(new KeyBean(2358L, 2, "AC使同步", "AC Synchronize", 134, "2", 357, 1, now));
        result.add(new KeyBean(2359L, 2, "AC发送/接收", "AC Send/Receive", 135, "2", 358, 1, now));
        result.add(new KeyBean(2360L, 2, "AC发送到", "AC Send To", 136, "2", 359, 1, now));
        result.add(new KeyBean(2361L, 2, "AC回复", "AC Reply", 137, "2", 360, 1, now));
        result.add(new KeyBean(2362L, 2, "AC回复全部", "AC Reply All", 138, "2", 361, 1, now));
        result.add(new KeyBean(2363L, 2, "AC转发消息", "AC Forward Msg", 139, "2", 362, 1, now));
        result.add(new KeyBean(2364L, 2, "AC发送", "AC Send", 140, "2", 363, 1, now));
        result.add(new KeyBean(2365L, 2, "AC附加文件", "AC Attach File", 141, "2", 364, 1, now));
        result.add(new KeyBean(2366L, 2, "AC上传", "AC Upload", 142, "2", 365, 1, now));
        result.add(new KeyBean(2367L, 2, "AC下载（将目标另存为）", "AC Download (Save Target As)", 143, "2", 366, 1, now));
        result.add(new KeyBean(2368L, 2, "AC交流设置边框", "AC Set Borders", 144, "2", 367, 1, now));
        result.add(new KeyBean(2369L, 2, "AC插入行", "AC Insert Row", 145, "2", 368, 1, now));
        result.add(new KeyBean(2370L, 2, "AC插入列", "AC Insert Column", 146, "2", 369, 1, now));
        result.add(new KeyBean(2371L, 2, "AC插入文件", "AC Insert File", 147, "2", 370, 1, now));
        result.add(new KeyBean(2372L, 2, "AC插入图片", "AC Insert Picture", 148, "2", 371, 1, now));
        result.add(new KeyBean(2373L, 2, "AC插入对象", "AC Insert Object", 149, "2", 372, 1, now));
        result.add(new KeyBean(2374L, 2, "AC插入符号", "AC Insert Symbol", 150, "2", 373, 1, now));
        result.add(new KeyBean(2375L, 2, "AC保存和关闭", "AC Save and Close", 151, "2", 374, 1, now));
        result.add(new KeyBean(2376L, 2, "AC重命名", "AC Rename", 152, "2", 375, 1, now));
        result.add(new KeyBean(2377L, 2, "AC合并", "AC Merge", 153, "2", 376, 1, now));
        result.add(new KeyBean(2378L, 2, "AC分裂", "AC Split", 154, "2", 377, 1, now));
        result.add(new KeyBean(2379L, 2, "AC横向分布", "AC Disribute Horizontally", 155, "2", 378, 1, now));
        // Last entry of group 2, at position 379 = 2380 − 2001. The next entry begins the modifier
        // run at 380.
        result.add(new KeyBean(2380L, 2, "AC垂直均布", "AC Distribute Vertically", 156, "2", 379, 1, now));
        // Modifier keys
        Integer num18 = 3;
        // Modifier ids are 1000 plus the code: 1001 for 1, 1002 for 2, and so on up to 1128 for
        // 128. Across the eight entries the codes are the powers of two from 1 to 128, each one a
        // distinct bit of an 8-bit value, so no two of them share a bit.
        result.add(new KeyBean(1001L, num18, "LCtrl", "LCtrl", num, "", 380, 1, now));
        // Code 2 comes from num2, which is also the position of id 2003 and the code of AC Open.
        result.add(new KeyBean(1002L, num18, "LShift", "LShift", num2, "", 381, 1, now));
        // Code 4 comes from num17, not num4, so this entry moves together with key A and not with
        // AC Exit.
        result.add(new KeyBean(1004L, num18, "LAlt", "LAlt", num17, "", 382, 1, now));
        // Code 8 comes from num6, which is shared with the position of id 2009, AC Print and key
        // E.
        result.add(new KeyBean(1008L, num18, "LWin", "LWin", num6, "", 383, 1, now));
        // 16 and 32 are literals, so these two entries are coupled to nothing else.
        result.add(new KeyBean(1016L, num18, "RCtrl", "RCtrl", 16, "", 384, 1, now));
        result.add(new KeyBean(1032L, num18, "RShift", "RShift", 32, "", 385, 1, now));
        // Code 64 comes from num7, the local also used by Menu, Media Select DVD, AC Underline and
        // F7.
        result.add(new KeyBean(1064L, num18, "RAlt", "RAlt", num7, "", 386, 1, now));
        // A second boxed 128, used only for RWin and Volume Up. It is independent of num16, so
        // editing num16 leaves these two entries as they are.
        Integer num19 = 128;
        // Position 387 closes the modifier run. The keyboard run continues at 388.
        result.add(new KeyBean(1128L, num18, "RWin", "RWin", num19, "", 387, 1, now));
        // Keyboard keys
        Integer num20 = 1;
        // Keyboard entries take group 1 from num20, and each uses the same number for id and code.
        // For ids 4 to 164 the position is id + 384, for example 4 + 384 = 388 here. Code 4 comes
        // from num17.
        result.add(new KeyBean(4L, num20, "A", "A", num17, "", 388, 1, now));
        // Code 5 comes from num5, the object that is also the position of id 2006 and the code of
        // AC Maximize.
        result.add(new KeyBean(5L, num20, "B", "B", num5, "", 389, 1, now));
        result.add(new KeyBean(6L, num20, "C", "C", 6, "", 390, 1, now));
        result.add(new KeyBean(7L, num20, "D", "D", 7, "", 391, 1, now));
        // Code 8 comes from num6, which also feeds LWin, AC Print and the position of id 2009.
        result.add(new KeyBean(8L, num20, "E", "E", num6, "", 392, 1, now));
        result.add(new KeyBean(9L, num20, "F", "F", 9, "", 393, 1, now));
        result.add(new KeyBean(10L, num20, "G", "G", 10, "", 394, 1, now));
        result.add(new KeyBean(11L, num20, "H", "H", 11, "", 395, 1, now));
        result.add(new KeyBean(12L, num20, "I", "I", 12, "", 396, 1, now));
        result.add(new KeyBean(13L, num20, "J", "J", 13, "", 397, 1, now));
        result.add(new KeyBean(14L, num20, "K", "K", 14, "", 398, 1, now));
        result.add(new KeyBean(15L, num20, "L", "L", 15, "", 399, 1, now));
        result.add(new KeyBean(16L, num20, "M", "M", 16, "", 400, 1, now));
        result.add(new KeyBean(17L, num20, "N", "N", 17, "", 401, 1, now));
        result.add(new KeyBean(18L, num20, "O", "O", 18, "", 402, 1, now));
        result.add(new KeyBean(19L, num20, "P", "P", 19, "", 403, 1, now));
        result.add(new KeyBean(20L, num20, "Q", "Q", 20, "", 404, 1, now));
        result.add(new KeyBean(21L, num20, "R", "R", 21, "", 405, 1, now));
        result.add(new KeyBean(22L, num20, "S", "S", 22, "", 406, 1, now));
        result.add(new KeyBean(23L, num20, "T", "T", 23, "", 407, 1, now));
        result.add(new KeyBean(24L, num20, "U", "U", 24, "", 408, 1, now));
        result.add(new KeyBean(25L, num20, "V", "V", 25, "", 409, 1, now));
        result.add(new KeyBean(26L, num20, "W", "W", 26, "", 410, 1, now));
        result.add(new KeyBean(27L, num20, "X", "X", 27, "", 411, 1, now));
        result.add(new KeyBean(28L, num20, "Y", "Y", 28, "", 412, 1, now));
        result.add(new KeyBean(29L, num20, "Z", "Z", 29, "", 413, 1, now));
        // Digit keys carry both characters in one label, for example "1！" with a full-width
        // exclamation mark, kept exactly as written.
        result.add(new KeyBean(30L, num20, "1！", "1！", 30, "", 414, 1, now));
        result.add(new KeyBean(31L, num20, "2@", "2@", 31, "", 415, 1, now));
        result.add(new KeyBean(32L, num20, "3#", "3#", 32, "", 416, 1, now));
        result.add(new KeyBean(33L, num20, "4$", "4$", 33, "", 417, 1, now));
        result.add(new KeyBean(34L, num20, "5%", "5%", 34, "", 418, 1, now));
        result.add(new KeyBean(35L, num20, "6^", "6^", 35, "", 419, 1, now));
        result.add(new KeyBean(36L, num20, "7&", "7&", 36, "", 420, 1, now));
        result.add(new KeyBean(37L, num20, "8*", "8*", 37, "", 421, 1, now));
        result.add(new KeyBean(38L, num20, "9(", "9(", 38, "", 422, 1, now));
        result.add(new KeyBean(39L, num20, "0)", "0)", 39, "", 423, 1, now));
        result.add(new KeyBean(40L, num20, "Enter", "Enter", 40, "", 424, 1, now));
        result.add(new KeyBean(41L, num20, "Esc", "Esc", 41, "", 425, 1, now));
        result.add(new KeyBean(42L, num20, "Backspace", "Backspace", 42, "", 426, 1, now));
        result.add(new KeyBean(43L, num20, "Tab", "Tab", 43, "", 427, 1, now));
        result.add(new KeyBean(44L, num20, "Space", "Space", 44, "", 428, 1, now));
        result.add(new KeyBean(45L, num20, "-_", "-_", 45, "", 429, 1, now));
        result.add(new KeyBean(46L, num20, "=+", "=+", 46, "", 430, 1, now));
        result.add(new KeyBean(47L, num20, "[{", "[{", 47, "", 431, 1, now));
        result.add(new KeyBean(48L, num20, "]}", "]}", 48, "", 432, 1, now));
        // The Java literal "\\|" is the two characters backslash and vertical bar. The escape is
        // needed because a single backslash would begin an escape sequence.
        result.add(new KeyBean(49L, num20, "\\|", "\\|", 49, "", 433, 1, now));
        result.add(new KeyBean(50L, num20, "Non-US # and ˜5", "Non-US # and ˜5", 50, "", 434, 1, now));
        result.add(new KeyBean(51L, num20, ";:", ";:", 51, "", 435, 1, now));
        // The label is the five characters &quot with no semicolon. Nothing here converts it into
        // a quotation mark, so it displays literally unless a caller decodes it.
        result.add(new KeyBean(52L, num20, "&quot", "&quot", 52, "", 436, 1, now));
        result.add(new KeyBean(53L, num20, "~ ·", "~ ·", 53, "", 437, 1, now));
        result.add(new KeyBean(54L, num20, "<,", "<,", 54, "", 438, 1, now));
        result.add(new KeyBean(55L, num20, ">.", ">.", 55, "", 439, 1, now));
        result.add(new KeyBean(56L, num20, "/?", "/?", 56, "", 440, 1, now));
        result.add(new KeyBean(57L, num20, "Caps Lock", "Caps Lock", 57, "", 441, 1, now));
        result.add(new KeyBean(58L, num20, "F1", "F1", 58, "", 442, 1, now));
        result.add(new KeyBean(59L, num20, "F2", "F2", 59, "", 443, 1, now));
        result.add(new KeyBean(60L, num20, "F3", "F3", 60, "", 444, 1, now));
        result.add(new KeyBean(61L, num20, "F4", "F4", 61, "", 445, 1, now));
        result.add(new KeyBean(62L, num20, "F5", "F5", 62, "", 446, 1, now));
        result.add(new KeyBean(63L, num20, "F6", "F6", 63, "", 447, 1, now));
        // Code 64 is num7 again; here the id 64 and the code agree, as they do for every keyboard
        // entry.
        result.add(new KeyBean(64L, num20, "F7", "F7", num7, "", 448, 1, now));
        result.add(new KeyBean(65L, num20, "F8", "F8", 65, "", 449, 1, now));
        result.add(new KeyBean(66L, num20, "F9", "F9", 66, "", 450, 1, now));
        result.add(new KeyBean(67L, num20, "F10", "F10", 67, "", 451, 1, now));
        result.add(new KeyBean(68L, num20, "F11", "F11", 68, "", 452, 1, now));
        result.add(new KeyBean(69L, num20, "F12", "F12", 69, "", 453, 1, now));
        result.add(new KeyBean(70L, num20, "PrintScreen", "PrintScreen", 70, "", 454, 1, now));
        result.add(new KeyBean(71L, num20, "Scroll Lock", "Scroll Lock", 71, "", 455, 1, now));
        result.add(new KeyBean(72L, num20, "Pause", "Pause", 72, "", 456, 1, now));
        result.add(new KeyBean(73L, num20, "Insert", "Insert", 73, "", 457, 1, now));
        result.add(new KeyBean(74L, num20, "Home", "Home", 74, "", 458, 1, now));
        result.add(new KeyBean(75L, num20, "PageUp", "PageUp", 75, "", 459, 1, now));
        result.add(new KeyBean(76L, num20, "Delete Forward", "Delete Forward", 76, "", 460, 1, now));
        result.add(new KeyBean(77L, num20, "End", "End", 77, "", 461, 1, now));
        result.add(new KeyBean(78L, num20, "PageDown", "PageDown", 78, "", 462, 1, now));
        result.add(new KeyBean(79L, num20, "RightArrow", "RightArrow", 79, "", 463, 1, now));
        result.add(new KeyBean(80L, num20, "LeftArrow", "LeftArrow", 80, "", 464, 1, now));
        result.add(new KeyBean(81L, num20, "DownArrow", "DownArrow", 81, "", 465, 1, now));
        result.add(new KeyBean(82L, num20, "UpArrow", "UpArrow", 82, "", 466, 1, now));
        // This label begins with a space, kept as written. A comparison against "Num Lock" will
        // not match it unless the space is trimmed.
        result.add(new KeyBean(83L, num20, " Num Lock", " Num Lock", 83, "", 467, 1, now));
        result.add(new KeyBean(84L, num20, "/", "/", 84, "", 468, 1, now));
        result.add(new KeyBean(85L, num20, "*", "*", 85, "", 469, 1, now));
        result.add(new KeyBean(86L, num20, "-", "-", 86, "", 470, 1, now));
        result.add(new KeyBean(87L, num20, "+", "+", 87, "", 471, 1, now));
        // Two keyboard entries are labelled Enter in different cases, with codes 40 and 88. Their
        // ids, not their labels, distinguish them.
        result.add(new KeyBean(88L, num20, "ENTER", "ENTER", 88, "", 472, 1, now));
        result.add(new KeyBean(89L, num20, "1/End", "1/End", 89, "", 473, 1, now));
        result.add(new KeyBean(90L, num20, "2/↓", "2/↓", 90, "", 474, 1, now));
        result.add(new KeyBean(91L, num20, "3/PageDn", "3/PageDn", 91, "", 475, 1, now));
        result.add(new KeyBean(92L, num20, "4/←", "4/←", 92, "", 476, 1, now));
        result.add(new KeyBean(93L, num20, "5", "5", 93, "", 477, 1, now));
        result.add(new KeyBean(94L, num20, "6/→", "6/→", 94, "", 478, 1, now));
        result.add(new KeyBean(95L, num20, "7/home", "7/home", 95, "", 479, 1, now));
        result.add(new KeyBean(96L, num20, "8/↑", "8/↑", 96, "", 480, 1, now));
        result.add(new KeyBean(97L, num20, "9/PageUp", "9/PageUp", 97, "", 481, 1, now));
        result.add(new KeyBean(98L, num20, "0/Insert", "0/Insert", 98, "", 482, 1, now));
        result.add(new KeyBean(99L, num20, "./Delete", "./Delete", 99, "", 483, 1, now));
        result.add(new KeyBean(100L, num20, "Non-US", "Non-US", 100, "", 484, 1, now));
        result.add(new KeyBean(101L, num20, "app", "app", 101, "", 485, 1, now));
        result.add(new KeyBean(102L, num20, "Power", "Power", 102, "", 486, 1, now));
        result.add(new KeyBean(103L, num20, "=", "=", 103, "", 487, 1, now));
        result.add(new KeyBean(104L, num20, "F13", "F13", 104, "", 488, 1, now));
        result.add(new KeyBean(105L, num20, "F14", "F14", 105, "", 489, 1, now));
        result.add(new KeyBean(106L, num20, "F15", "F15", 106, "", 490, 1, now));
        result.add(new KeyBean(107L, num20, "F16", "F16", 107, "", 491, 1, now));
        result.add(new KeyBean(108L, num20, "F17", "F17", 108, "", 492, 1, now));
        result.add(new KeyBean(109L, num20, "F18", "F18", 109, "", 493, 1, now));
        result.add(new KeyBean(110L, num20, "F19", "F19", 110, "", 494, 1, now));
        result.add(new KeyBean(111L, num20, "F20", "F20", 111, "", 495, 1, now));
        result.add(new KeyBean(112L, num20, "F21", "F21", 112, "", 496, 1, now));
        result.add(new KeyBean(113L, num20, "F22", "F22", 113, "", 497, 1, now));
        // Code 114 comes from num15, so this entry shares its value object with four entries in
        // the consumer block.
        result.add(new KeyBean(114L, num20, "F23", "F23", num15, "", 498, 1, now));
        result.add(new KeyBean(115L, num20, "F24", "F24", 115, "", 499, 1, now));
        result.add(new KeyBean(116L, num20, "Execute", "Execute", 116, "", 500, 1, now));
        result.add(new KeyBean(117L, num20, "Help", "Help", 117, "", 501, 1, now));
        result.add(new KeyBean(118L, num20, "Menu", "Menu", 118, "", 502, 1, now));
        result.add(new KeyBean(119L, num20, "Select", "Select", 119, "", 503, 1, now));
        result.add(new KeyBean(120L, num20, "Stop", "Stop", 120, "", 504, 1, now));
        result.add(new KeyBean(121L, num20, "Again", "Again", 121, "", 505, 1, now));
        result.add(new KeyBean(122L, num20, "Undo", "Undo", 122, "", 506, 1, now));
        result.add(new KeyBean(123L, num20, "Cut", "Cut", 123, "", 507, 1, now));
        result.add(new KeyBean(124L, num20, "Copy", "Copy", 124, "", 508, 1, now));
        result.add(new KeyBean(125L, num20, "Paste", "Paste", 125, "", 509, 1, now));
        result.add(new KeyBean(126L, num20, "Find", "Find", 126, "", 510, 1, now));
        result.add(new KeyBean(127L, num20, "Mute", "Mute", 127, "", 511, 1, now));
        // Code 128 comes from num19, shared only with RWin.
        result.add(new KeyBean(128L, num20, "Volume Up", "Volume Up", num19, "", 512, 1, now));
        result.add(new KeyBean(129L, num20, "Volume Down", "Volume Down", 129, "", 513, 1, now));
        // The Chinese label repeats the one on id 57, while the English label reads "Locking Caps
        // Lock". The same pattern follows for Num Lock and Scroll Lock, whose English labels are
        // the only labels that separate them from ids 83 and 71.
        result.add(new KeyBean(130L, num20, "Caps Lock", "Locking Caps Lock", 130, "", 514, 1, now));
        result.add(new KeyBean(131L, num20, "Num Lock", "Locking Num Lock", 131, "", 515, 1, now));
        result.add(new KeyBean(132L, num20, "Scroll Lock", "Locking Scroll Lock", 132, "", 516, 1, now));
        result.add(new KeyBean(133L, num20, "Comma", "Comma", 133, "", 517, 1, now));
        result.add(new KeyBean(134L, num20, "Equal Sign", "Equal Sign", 134, "", 518, 1, now));
        result.add(new KeyBean(135L, num20, "International115,16", "International115,16", 135, "", 519, 1, now));
        result.add(new KeyBean(136L, num20, "International217", "International217", 136, "", 520, 1, now));
        result.add(new KeyBean(137L, num20, "International318", "International318", 137, "", 521, 1, now));
        result.add(new KeyBean(138L, num20, "International419", "International419", 138, "", 522, 1, now));
        result.add(new KeyBean(139L, num20, "International520", "International520", 139, "", 523, 1, now));
        result.add(new KeyBean(140L, num20, "International621", "International621", 140, "", 524, 1, now));
        result.add(new KeyBean(141L, num20, "International722", "International722", 141, "", 525, 1, now));
        result.add(new KeyBean(142L, num20, "International823", "International823", 142, "", 526, 1, now));
        result.add(new KeyBean(143L, num20, "International923", "International923", 143, "", 527, 1, now));
        result.add(new KeyBean(144L, num20, "LANG124", "LANG124", 144, "", 528, 1, now));
        result.add(new KeyBean(145L, num20, "LANG225", "LANG225", 145, "", 529, 1, now));
        result.add(new KeyBean(146L, num20, "LANG326", "LANG326", 146, "", 530, 1, now));
        result.add(new KeyBean(147L, num20, "LANG427", "LANG427", 147, "", 531, 1, now));
        result.add(new KeyBean(148L, num20, "LANG528", "LANG528", 148, "", 532, 1, now));
        result.add(new KeyBean(149L, num20, "LANG629", "LANG629", 149, "", 533, 1, now));
        result.add(new KeyBean(150L, num20, "LANG729", "LANG729", 150, "", 534, 1, now));
        result.add(new KeyBean(151L, num20, "LANG829", "LANG829", 151, "", 535, 1, now));
        result.add(new KeyBean(152L, num20, "LANG929", "LANG929", 152, "", 536, 1, now));
        result.add(new KeyBean(153L, num20, "Alternate Erase30", "Alternate Erase30", 153, "", 537, 1, now));
        result.add(new KeyBean(154L, num20, "SysReq/Attention7", "SysReq/Attention7", 154, "", 538, 1, now));
        result.add(new KeyBean(155L, num20, "Cancel", "Cancel", 155, "", 539, 1, now));
        result.add(new KeyBean(156L, num20, "Clear", "Clear", 156, "", 540, 1, now));
        result.add(new KeyBean(157L, num20, "Prior", "Prior", 157, "", 541, 1, now));
        result.add(new KeyBean(158L, num20, "Return", "Return", 158, "", 542, 1, now));
        result.add(new KeyBean(159L, num20, "Separator", "Separator", 159, "", 543, 1, now));
        result.add(new KeyBean(160L, num20, "Out", "Out", 160, "", 544, 1, now));
        result.add(new KeyBean(161L, num20, "Oper", "Oper", 161, "", 545, 1, now));
        result.add(new KeyBean(162L, num20, "Clear/Again", "Clear/Again", 162, "", 546, 1, now));
        result.add(new KeyBean(163L, num20, "Cr", "Cr", 163, "", 547, 1, now));
        // Last entry before the id jump. Position 548 = 164 + 384.
        result.add(new KeyBean(164L, num20, "Ex", "Ex", 164, "", 548, 1, now));
        // Ids jump from 164 to 176, so the offset from id to position drops from 384 to 373. Here
        // 176 + 373 = 549, one past the 548 of the entry above, and positions stay contiguous.
        result.add(new KeyBean(176L, num20, "00", "00", 176, "", 549, 1, now));
        result.add(new KeyBean(177L, num20, "000", "000", 177, "", 550, 1, now));
        result.add(new KeyBean(178L, num20, "Thousands Separator31", "Thousands Separator31", 178, "", 551, 1, now));
        result.add(new KeyBean(179L, num20, "Decimal Separator31", "Decimal Separator31", 179, "", 552, 1, now));
        result.add(new KeyBean(180L, num20, "Currency Unit32", "Currency Unit32", 180, "", 553, 1, now));
        result.add(new KeyBean(181L, num20, "Currency Sub-unit32", "Currency Sub-unit32", 181, "", 554, 1, now));
        result.add(new KeyBean(182L, num20, "Keypad (", "Keypad (", 182, "", 555, 1, now));
        result.add(new KeyBean(183L, num20, "Keypad )", "Keypad )", 183, "", 556, 1, now));
        result.add(new KeyBean(184L, num20, "Keypad {", "Keypad {", 184, "", 557, 1, now));
        result.add(new KeyBean(185L, num20, "Keypad }", "Keypad }", 185, "", 558, 1, now));
        result.add(new KeyBean(186L, num20, "Keypad Tab", "Keypad Tab", 186, "", 559, 1, now));
        result.add(new KeyBean(187L, num20, "Keypad Backspace", "Keypad Backspace", 187, "", 560, 1, now));
        result.add(new KeyBean(188L, num20, "Keypad A", "Keypad A", 188, "", 561, 1, now));
        result.add(new KeyBean(189L, num20, "Keypad B", "Keypad B", 189, "", 562, 1, now));
        result.add(new KeyBean(190L, num20, "Keypad C", "Keypad C", 190, "", 563, 1, now));
        result.add(new KeyBean(191L, num20, "Keypad D", "Keypad D", 191, "", 564, 1, now));
        result.add(new KeyBean(192L, num20, "Keypad E", "Keypad E", 192, "", 565, 1, now));
        result.add(new KeyBean(193L, num20, "Keypad F", "Keypad F", 193, "", 566, 1, now));
        result.add(new KeyBean(194L, num20, "Keypad XOR", "Keypad XOR", 194, "", 567, 1, now));
        result.add(new KeyBean(195L, num20, "Keypad ∧", "Keypad ∧", 195, "", 568, 1, now));
        result.add(new KeyBean(196L, num20, "Keypad %", "Keypad %", 196, "", 569, 1, now));
        result.add(new KeyBean(197L, num20, "Keypad <", "Keypad <", 197, "", 570, 1, now));
        result.add(new KeyBean(198L, num20, "Keypad >", "Keypad >", 198, "", 571, 1, now));
        result.add(new KeyBean(199L, num20, "Keypad &", "Keypad &", 199, "", 572, 1, now));
        // The label is the literal text "Keypad &&". The ampersands are ordinary characters in a
        // Java string, so no escaping is needed.
        result.add(new KeyBean(200L, num20, "Keypad &&", "Keypad &&", 200, "", 573, 1, now));
        result.add(new KeyBean(201L, num20, "Keypad |", "Keypad |", 201, "", 574, 1, now));
        result.add(new KeyBean(202L, num20, "Keypad ||", "Keypad ||", 202, "", 575, 1, now));
        result.add(new KeyBean(203L, num20, "Keypad :", "Keypad :", 203, "", 576, 1, now));
        result.add(new KeyBean(204L, num20, "Keypad #", "Keypad #", 204, "", 577, 1, now));
        result.add(new KeyBean(205L, num20, "Keypad Space", "Keypad Space", 205, "", 578, 1, now));
        result.add(new KeyBean(206L, num20, "Keypad @", "Keypad @", 206, "", 579, 1, now));
        result.add(new KeyBean(207L, num20, "Keypad !", "Keypad !", 207, "", 580, 1, now));
        result.add(new KeyBean(208L, num20, "Memory Store", "Memory Store", 208, "", 581, 1, now));
        result.add(new KeyBean(209L, num20, "Memory Recall", "Memory Recall", 209, "", 582, 1, now));
        result.add(new KeyBean(210L, num20, "Memory Clear", "Memory Clear", 210, "", 583, 1, now));
        result.add(new KeyBean(211L, num20, "Memory Add", "Memory Add", 211, "", 584, 1, now));
        result.add(new KeyBean(212L, num20, "Memory Subtract", "Memory Subtract", 212, "", 585, 1, now));
        result.add(new KeyBean(213L, num20, "Memory Multiply", "Memory Multiply", 213, "", 586, 1, now));
        result.add(new KeyBean(214L, num20, "Memory Divide", "Memory Divide", 214, "", 587, 1, now));
        result.add(new KeyBean(215L, num20, "Keypad +/-", "Keypad +/-", 215, "", 588, 1, now));
        // Both labels repeat those of id 156 exactly. Only the id and code (156 versus 216)
        // distinguish the two entries.
        result.add(new KeyBean(216L, num20, "Clear", "Clear", 216, "", 589, 1, now));
        result.add(new KeyBean(217L, num20, "Clear Entry", "Clear Entry", 217, "", 590, 1, now));
        result.add(new KeyBean(218L, num20, "Binary", "Binary", 218, "", 591, 1, now));
        result.add(new KeyBean(219L, num20, "Octal", "Octal", 219, "", 592, 1, now));
        result.add(new KeyBean(220L, num20, "Decimal", "Decimal", 220, "", 593, 1, now));
        // Last entry. Position 594 = 221 + 373, which gives 595 entries indexed 0 to 594.
        result.add(new KeyBean(221L, num20, "Hexadecimal", "Hexadecimal", 221, "", 594, 1, now));
        // Returns the list without wrapping it, so the caller may add, remove or reorder entries.
        // Doing so breaks the match between list index and the running-position argument that the
        // add order above maintains.
        return result;
    }
}
