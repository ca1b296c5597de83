/*
 * Supplies two fixed catalogs of icon ids and drawables, a head set and a large display set, and
 * looks an id up in each with a fallback. Both lists are rebuilt on every call, so callers get
 * fresh, independent lists and may change them. Lookups scan the whole list and return the catalog
 * entry for the id, or a newly built default entry when none matches. The display lookup also maps
 * the id 9999 to a custom device drawable that is not in the display list.
 */
package app.core;

import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.IconBean;

import java.util.ArrayList;
import java.util.List;

public class IconCatalog {
    /**
     * Holds 67 entries covering every id from 1 to 67 once; ids 38 to 67 come first, followed by 1
     * to 37, and that is the order callers receive.
     */
    public static List<IconBean> getAllIcons() {
        List<IconBean> list = new ArrayList<>();
        // Each id matches the number in its drawable name, so id n always pairs with icon_head_n
        // in this list.
        list.add(new IconBean(38,R.drawable.icon_head_38));
        list.add(new IconBean(39,R.drawable.icon_head_39));
        list.add(new IconBean(40,R.drawable.icon_head_40));
        list.add(new IconBean(41,R.drawable.icon_head_41));
        list.add(new IconBean(42,R.drawable.icon_head_42));
        list.add(new IconBean(43,R.drawable.icon_head_43));
        list.add(new IconBean(44,R.drawable.icon_head_44));
        list.add(new IconBean(45,R.drawable.icon_head_45));
        list.add(new IconBean(46,R.drawable.icon_head_46));
        list.add(new IconBean(47,R.drawable.icon_head_47));
        list.add(new IconBean(48,R.drawable.icon_head_48));
        list.add(new IconBean(49,R.drawable.icon_head_49));
        list.add(new IconBean(50,R.drawable.icon_head_50));
        list.add(new IconBean(51,R.drawable.icon_head_51));
        list.add(new IconBean(52,R.drawable.icon_head_52));
        list.add(new IconBean(53,R.drawable.icon_head_53));
        list.add(new IconBean(54,R.drawable.icon_head_54));
        list.add(new IconBean(55,R.drawable.icon_head_55));
        list.add(new IconBean(56,R.drawable.icon_head_56));
        list.add(new IconBean(57,R.drawable.icon_head_57));
        list.add(new IconBean(58,R.drawable.icon_head_58));
        list.add(new IconBean(59,R.drawable.icon_head_59));
        list.add(new IconBean(60,R.drawable.icon_head_60));
        list.add(new IconBean(61,R.drawable.icon_head_61));
        list.add(new IconBean(62,R.drawable.icon_head_62));
        list.add(new IconBean(63,R.drawable.icon_head_63));
        list.add(new IconBean(64,R.drawable.icon_head_64));
        list.add(new IconBean(65,R.drawable.icon_head_65));
        list.add(new IconBean(66,R.drawable.icon_head_66));
        list.add(new IconBean(67,R.drawable.icon_head_67));
        // From here the ids restart at 1, so list position is not id minus one; find entries by
        // id, as findIcon does.
        list.add(new IconBean(1,R.drawable.icon_head_1));
        list.add(new IconBean(2,R.drawable.icon_head_2));
        list.add(new IconBean(3,R.drawable.icon_head_3));
        list.add(new IconBean(4,R.drawable.icon_head_4));
        list.add(new IconBean(5,R.drawable.icon_head_5));
        list.add(new IconBean(6,R.drawable.icon_head_6));
        list.add(new IconBean(7,R.drawable.icon_head_7));
        list.add(new IconBean(8,R.drawable.icon_head_8));
        list.add(new IconBean(9,R.drawable.icon_head_9));
        list.add(new IconBean(10,R.drawable.icon_head_10));
        list.add(new IconBean(11,R.drawable.icon_head_11));
        list.add(new IconBean(12,R.drawable.icon_head_12));
        list.add(new IconBean(13,R.drawable.icon_head_13));
        list.add(new IconBean(14,R.drawable.icon_head_14));
        list.add(new IconBean(15,R.drawable.icon_head_15));
        list.add(new IconBean(16,R.drawable.icon_head_16));
        list.add(new IconBean(17,R.drawable.icon_head_17));
        list.add(new IconBean(18,R.drawable.icon_head_18));
        list.add(new IconBean(19,R.drawable.icon_head_19));
        list.add(new IconBean(20,R.drawable.icon_head_20));
        list.add(new IconBean(21,R.drawable.icon_head_21));
        list.add(new IconBean(22,R.drawable.icon_head_22));
        list.add(new IconBean(23,R.drawable.icon_head_23));
        list.add(new IconBean(24,R.drawable.icon_head_24));
        list.add(new IconBean(25,R.drawable.icon_head_25));
        list.add(new IconBean(26,R.drawable.icon_head_26));
        list.add(new IconBean(27,R.drawable.icon_head_27));
        list.add(new IconBean(28,R.drawable.icon_head_28));
        list.add(new IconBean(29,R.drawable.icon_head_29));
        list.add(new IconBean(30,R.drawable.icon_head_30));
        list.add(new IconBean(31,R.drawable.icon_head_31));
        list.add(new IconBean(32,R.drawable.icon_head_32));
        list.add(new IconBean(33,R.drawable.icon_head_33));
        list.add(new IconBean(34,R.drawable.icon_head_34));
        list.add(new IconBean(35,R.drawable.icon_head_35));
        list.add(new IconBean(36,R.drawable.icon_head_36));
        list.add(new IconBean(37,R.drawable.icon_head_37));
        // Returns the newly built list itself; nothing else holds a reference to it.
        return list;
    }

    /**
     * Keeps the last entry whose id equals iconId; since ids are unique that is the only match.
     * For example findIcon(5) gives icon_head_5, while 0, 68 or a negative id gives the id 40
     * default.
     */
    public static IconBean findIcon(int iconId) {
        // The fallback is a new object equal in id and drawable to the catalog entry for 40, not
        // that entry itself.
        IconBean iconBean = new IconBean(40, R.drawable.icon_head_40);
        // getAllIcons builds all 67 entries on each lookup, so a lookup costs one list build plus
        // one full pass.
        for (IconBean bean : getAllIcons()) {
            if (bean.id == iconId) {
                iconBean = bean;
            }
        }
        return iconBean;
    }

    /**
     * Holds 52 entries: ids 1 to 12 and 14 to 53, each with the icon_large drawable of the same
     * number, in ascending order.
     */
    public static List<IconBean> getDisplayIcons() {
        List<IconBean> list = new ArrayList<>();
        list.add(new IconBean(1, R.drawable.icon_large_1));
        list.add(new IconBean(2, R.drawable.icon_large_2));
        list.add(new IconBean(3, R.drawable.icon_large_3));
        list.add(new IconBean(4, R.drawable.icon_large_4));
        list.add(new IconBean(5, R.drawable.icon_large_5));
        list.add(new IconBean(6, R.drawable.icon_large_6));
        list.add(new IconBean(7, R.drawable.icon_large_7));
        list.add(new IconBean(8, R.drawable.icon_large_8));
        list.add(new IconBean(9, R.drawable.icon_large_9));
        list.add(new IconBean(10, R.drawable.icon_large_10));
        list.add(new IconBean(11, R.drawable.icon_large_11));
        list.add(new IconBean(12, R.drawable.icon_large_12));
        // Id 13 is absent here, so findDisplayIcon(13) returns the id 33 default.
        list.add(new IconBean(14, R.drawable.icon_large_14));
        list.add(new IconBean(15, R.drawable.icon_large_15));
        list.add(new IconBean(16, R.drawable.icon_large_16));
        list.add(new IconBean(17, R.drawable.icon_large_17));
        list.add(new IconBean(18, R.drawable.icon_large_18));
        list.add(new IconBean(19, R.drawable.icon_large_19));
        list.add(new IconBean(20, R.drawable.icon_large_20));
        list.add(new IconBean(21, R.drawable.icon_large_21));
        list.add(new IconBean(22, R.drawable.icon_large_22));
        list.add(new IconBean(23, R.drawable.icon_large_23));
        list.add(new IconBean(24, R.drawable.icon_large_24));
        list.add(new IconBean(25, R.drawable.icon_large_25));
        list.add(new IconBean(26, R.drawable.icon_large_26));
        list.add(new IconBean(27, R.drawable.icon_large_27));
        list.add(new IconBean(28, R.drawable.icon_large_28));
        list.add(new IconBean(29, R.drawable.icon_large_29));
        list.add(new IconBean(30, R.drawable.icon_large_30));
        list.add(new IconBean(31, R.drawable.icon_large_31));
        list.add(new IconBean(32, R.drawable.icon_large_32));
        list.add(new IconBean(33, R.drawable.icon_large_33));
        list.add(new IconBean(34, R.drawable.icon_large_34));
        list.add(new IconBean(35, R.drawable.icon_large_35));
        list.add(new IconBean(36, R.drawable.icon_large_36));
        list.add(new IconBean(37, R.drawable.icon_large_37));
        list.add(new IconBean(38, R.drawable.icon_large_38));
        list.add(new IconBean(39, R.drawable.icon_large_39));
        list.add(new IconBean(40, R.drawable.icon_large_40));
        list.add(new IconBean(41, R.drawable.icon_large_41));
        list.add(new IconBean(42, R.drawable.icon_large_42));
        list.add(new IconBean(43, R.drawable.icon_large_43));
        list.add(new IconBean(44, R.drawable.icon_large_44));
        list.add(new IconBean(45, R.drawable.icon_large_45));
        list.add(new IconBean(46, R.drawable.icon_large_46));
        list.add(new IconBean(47, R.drawable.icon_large_47));
        list.add(new IconBean(48, R.drawable.icon_large_48));
        list.add(new IconBean(49, R.drawable.icon_large_49));
        list.add(new IconBean(50, R.drawable.icon_large_50));
        list.add(new IconBean(51, R.drawable.icon_large_51));
        list.add(new IconBean(52, R.drawable.icon_large_52));
        list.add(new IconBean(53, R.drawable.icon_large_53));
        return list;
    }

    /**
     * The id 9999 is checked after the scan and overrides it; no list entry has that id, so the
     * scan leaves the default in place first. For example 20 gives icon_large_20, 13 or 60 gives
     * icon_large_33, and 9999 gives ic_custom_device.
     */
    public static IconBean findDisplayIcon(int iconId) {
        // Default used for every id that is neither in the display list nor 9999.
        IconBean iconBean = new IconBean(33, R.drawable.icon_large_33);
        // Like findIcon, each call builds the full list anew before scanning it.
        for (IconBean bean : getDisplayIcons()) {
            if (bean.id == iconId) {
                iconBean = bean;
            }
        }
        // 9999 表示自定义图标
        if (iconId == 9999) {
            // The result carries id 9999, so callers can still tell the custom choice apart from
            // catalog ids.
            iconBean = new IconBean(9999, R.drawable.ic_custom_device);
        }
        return iconBean;
    }

}
