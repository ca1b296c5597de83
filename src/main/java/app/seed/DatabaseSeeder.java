/*
 * Replaces the stored default data and deletes device, function and key rows child-first through
 * LitePal. seedDatabase clears four tables and saves freshly built defaults, so any rows a user
 * added or edited in those tables are lost. The two delete helpers chain: deleting a device
 * deletes its functions, and deleting a function first deletes its AcBean rows.
 */
package app.seed;

import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.KeyBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class DatabaseSeeder {

    /**
     * Tables are cleared and refilled one at a time in this order. Each list is fully built before
     * its deleteAll, so a builder that throws leaves its table untouched.
     */
    public static void seedDatabase() {

        List<Devicebean> devices = DeviceDefaults.createDevices();
        LitePal.deleteAll(Devicebean.class);
        LitePal.saveAll(devices);

        List<KeyBean> keys = KeyTable.buildKeyList();
        LitePal.deleteAll(KeyBean.class);
        LitePal.saveAll(keys);

        List<FunBean> funs = new ArrayList<>();
        funs.addAll(KeyLayouts.buildKeyboardKeys());
        funs.addAll(KeyLayouts.buildKeypadKeys());
        funs.addAll(KeyLayouts.buildRemoteKeys());
        funs.addAll(KeyLayouts.buildMediaKeys());
        LitePal.deleteAll(FunBean.class);
        LitePal.saveAll(funs);

        // The order of the addAll calls sets the save order: keyboard, numpad, navigation, remote.
        List<AcBean> acKeys = new ArrayList<>();
        acKeys.addAll(AcKeyDefaults.createKeyboardKeys());
        acKeys.addAll(AcKeyDefaults.createNumpadKeys());
        acKeys.addAll(AcKeyDefaults.createNavigationKeys());
        acKeys.addAll(AcKeyDefaults.createRemoteKeys());
        LitePal.deleteAll(AcBean.class);
        LitePal.saveAll(acKeys);
    }

    public static void deleteFunWithKeys(FunBean fb) {
        // Finds rows whose funID column equals the function's id, passed as a string parameter.
        // Children are deleted before the parent, so none are left pointing at a removed function.
        List<AcBean> acbs = LitePal.where("funID=?", "" + fb.funID).find(AcBean.class);
        if (acbs != null) {
            if (acbs.size() > 0) {
                for (AcBean ac : acbs) {
                    ac.delete();
                }
            }
        }
        fb.delete();
    }

    public static void deleteDeviceWithFuns(Devicebean device) {

        // Each function found is removed through deleteFunWithKeys, so its key rows go too, and
        // the device row is deleted last.
        List<FunBean> fbs = LitePal.where("deviceID=?", "" + device.deviceID).find(FunBean.class);

        if (fbs != null) {
            if (fbs.size() > 0) {
                for (FunBean fun : fbs) {
                    deleteFunWithKeys(fun);
                }
            }
        }
        device.delete();

    }
}
