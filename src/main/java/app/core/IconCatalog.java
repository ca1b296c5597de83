package app.core;

import com.android.superli.btremote.bean.IconBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Two separate id-to-drawable tables. The same id points to different drawables in getAllIcons and
 * in getDisplayIcons, so an id must be looked up in the table it came from.
 */
public class IconCatalog {
    /**
     * Ids 38 to 67 come before 1 to 37, for 67 entries in all. The list keeps this order, so
     * anything that shows it in list order starts at 38. Each call builds a new list.
     */
    public static List<IconBean> getAllIcons() {
        List<IconBean> list = new ArrayList<>();
        list.add(new IconBean(38,2131165370));
        list.add(new IconBean(39,2131165371));
        list.add(new IconBean(40,2131165373));
        list.add(new IconBean(41,2131165374));
        list.add(new IconBean(42,2131165375));
        list.add(new IconBean(43,2131165376));
        list.add(new IconBean(44,2131165377));
        list.add(new IconBean(45,2131165378));
        list.add(new IconBean(46,2131165379));
        list.add(new IconBean(47,2131165380));
        list.add(new IconBean(48,2131165381));
        list.add(new IconBean(49,2131165382));
        list.add(new IconBean(50,2131165384));
        list.add(new IconBean(51,2131165385));
        list.add(new IconBean(52,2131165386));
        list.add(new IconBean(53,2131165387));
        list.add(new IconBean(54,2131165388));
        list.add(new IconBean(55,2131165389));
        list.add(new IconBean(56,2131165390));
        list.add(new IconBean(57,2131165391));
        list.add(new IconBean(58,2131165392));
        list.add(new IconBean(59,2131165393));
        list.add(new IconBean(60,2131165395));
        list.add(new IconBean(61,2131165396));
        list.add(new IconBean(62,2131165397));
        list.add(new IconBean(63,2131165398));
        list.add(new IconBean(64,2131165399));
        list.add(new IconBean(65,2131165400));
        list.add(new IconBean(66,2131165401));
        list.add(new IconBean(67,2131165402));
        list.add(new IconBean(1,2131165339));
        list.add(new IconBean(2,2131165350));
        list.add(new IconBean(3,2131165361));
        list.add(new IconBean(4,2131165372));
        list.add(new IconBean(5,2131165383));
        list.add(new IconBean(6,2131165394));
        list.add(new IconBean(7,2131165403));
        list.add(new IconBean(8,2131165404));
        list.add(new IconBean(9,2131165405));
        list.add(new IconBean(10,2131165340));
        list.add(new IconBean(11,2131165341));
        list.add(new IconBean(12,2131165342));
        list.add(new IconBean(13,2131165343));
        list.add(new IconBean(14,2131165344));
        list.add(new IconBean(15,2131165345));
        list.add(new IconBean(16,2131165346));
        list.add(new IconBean(17,2131165347));
        list.add(new IconBean(18,2131165348));
        list.add(new IconBean(19,2131165349));
        list.add(new IconBean(20,2131165351));
        list.add(new IconBean(21,2131165352));
        list.add(new IconBean(22,2131165353));
        list.add(new IconBean(23,2131165354));
        list.add(new IconBean(24,2131165355));
        list.add(new IconBean(25,2131165356));
        list.add(new IconBean(26,2131165357));
        list.add(new IconBean(27,2131165358));
        list.add(new IconBean(28,2131165359));
        list.add(new IconBean(29,2131165360));
        list.add(new IconBean(30,2131165362));
        list.add(new IconBean(31,2131165363));
        list.add(new IconBean(32,2131165364));
        list.add(new IconBean(33,2131165365));
        list.add(new IconBean(34,2131165366));
        list.add(new IconBean(35,2131165367));
        list.add(new IconBean(36,2131165368));
        list.add(new IconBean(37,2131165369));
        return list;
    }

    /**
     * Unknown ids fall back to a new id 40 bean with the same drawable as the table's id 40 entry.
     * The scan never breaks, so a repeated id would return its last entry.
     */
    public static IconBean findIcon(int iconId) {
        IconBean iconBean = new IconBean(40, 2131165373);
        for (IconBean bean : getAllIcons()) {
            if (bean.id == iconId) {
                iconBean = bean;
            }
        }
        return iconBean;
    }

    /**
     * Ids run from 1 to 53 but 13 is absent, so findDisplayIcon(13) returns the fallback.
     */
    public static List<IconBean> getDisplayIcons() {
        List<IconBean> list = new ArrayList<>();
        list.add(new IconBean(1, 2131165286));
        list.add(new IconBean(2, 2131165296));
        list.add(new IconBean(3, 2131165307));
        list.add(new IconBean(4, 2131165318));
        list.add(new IconBean(5, 2131165329));
        list.add(new IconBean(6, 2131165334));
        list.add(new IconBean(7, 2131165335));
        list.add(new IconBean(8, 2131165336));
        list.add(new IconBean(9, 2131165337));
        list.add(new IconBean(10, 2131165287));
        list.add(new IconBean(11, 2131165288));
        list.add(new IconBean(12, 2131165289));
        list.add(new IconBean(14, 2131165290));
        list.add(new IconBean(15, 2131165291));
        list.add(new IconBean(16, 2131165292));
        list.add(new IconBean(17, 2131165293));
        list.add(new IconBean(18, 2131165294));
        list.add(new IconBean(19, 2131165295));
        list.add(new IconBean(20, 2131165297));
        list.add(new IconBean(21, 2131165298));
        list.add(new IconBean(22, 2131165299));
        list.add(new IconBean(23, 2131165300));
        list.add(new IconBean(24, 2131165301));
        list.add(new IconBean(25, 2131165302));
        list.add(new IconBean(26, 2131165303));
        list.add(new IconBean(27, 2131165304));
        list.add(new IconBean(28, 2131165305));
        list.add(new IconBean(29, 2131165306));
        list.add(new IconBean(30, 2131165308));
        list.add(new IconBean(31, 2131165309));
        list.add(new IconBean(32, 2131165310));
        list.add(new IconBean(33, 2131165311));
        list.add(new IconBean(34, 2131165312));
        list.add(new IconBean(35, 2131165313));
        list.add(new IconBean(36, 2131165314));
        list.add(new IconBean(37, 2131165315));
        list.add(new IconBean(38, 2131165316));
        list.add(new IconBean(39, 2131165317));
        list.add(new IconBean(40, 2131165319));
        list.add(new IconBean(41, 2131165320));
        list.add(new IconBean(42, 2131165321));
        list.add(new IconBean(43, 2131165322));
        list.add(new IconBean(44, 2131165323));
        list.add(new IconBean(45, 2131165324));
        list.add(new IconBean(46, 2131165325));
        list.add(new IconBean(47, 2131165326));
        list.add(new IconBean(48, 2131165327));
        list.add(new IconBean(49, 2131165328));
        list.add(new IconBean(50, 2131165330));
        list.add(new IconBean(51, 2131165331));
        list.add(new IconBean(52, 2131165332));
        list.add(new IconBean(53, 2131165333));
        return list;
    }

    /**
     * The fallback bean uses the same id and drawable as the table's id 33 entry.
     */
    public static IconBean findDisplayIcon(int iconId) {
        IconBean iconBean = new IconBean(33, 2131165311);
        for (IconBean bean : getDisplayIcons()) {
            if (bean.id == iconId) {
                iconBean = bean;
            }
        }
        // 9999 表示自定义图标
        if (iconId == 9999) {
            // This check runs after the scan, so 9999 always wins; it is not in getDisplayIcons.
            iconBean = new IconBean(9999, 2131165499);
        }
        return iconBean;
    }

}
