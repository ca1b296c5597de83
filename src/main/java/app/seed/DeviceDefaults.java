/*
 * Builds the seven default device rows (keyboard, mouse, keypad, remote, PPT, joypad and touch
 * control), all sharing one timestamp, for DatabaseSeeder to save after it clears the device
 * table.
 */
package app.seed;

import com.android.superli.btremote.bean.hid.Devicebean;

import java.util.ArrayList;
import java.util.List;

public class DeviceDefaults {

    public static List<Devicebean> createDevices() {
        List<Devicebean> devices = new ArrayList<>();
        long currentTime = System.currentTimeMillis();

        // Ids run 1 to 7 and the seventh argument runs 0 to 6 in list order; the eighth equals the
        // id except in the last row, which uses 10.
        devices.add(new Devicebean(1L, "Keyboard", "键盘", 14, 1, 1, 0, 1, "", currentTime));
        devices.add(new Devicebean(2L, "Mouse", "鼠标", 11, 1, 1, 1, 2, "", currentTime));
        devices.add(new Devicebean(3L, "Keypad", "小键盘", 24, 1, 1, 2, 3, "", currentTime));
        devices.add(new Devicebean(4L, "Remote", "遥控器", 17, 1, 1, 3, 4, "", currentTime));
        devices.add(new Devicebean(5L, "PPT", "PPT", 6, 1, 1, 4, 5, "", currentTime));
        devices.add(new Devicebean(6L, "Joypad", "游戏手柄", 20, 1, 1, 5, 6, "", currentTime));
        devices.add(new Devicebean(7L, "Touch control", "触控板", 9, 1, 1, 6, 10, "", currentTime));

        return devices;
    }
}
