/*
 * Static tables that pair each tool-screen control with the key table id it sends. Most entries
 * use a view id, and the menu page uses a text label. The ids are decimal strings, and each call
 * builds a new fixed-size list with Arrays.asList.
 */
package com.android.superli.btremote.hid;

import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.KeyBean;

import java.util.Arrays;
import java.util.List;

/**
 * The keys of the other version's tool screens: the view each sits on and its keyID in the key
 * table (keyboard keys 4-221 are their HID usage codes, 1001-1128 the modifiers, 2001- the media
 * keys).
 */
public class KeyLayouts {

    /** The full keyboard (activity_keyboard). */
    public static List<KeyBean> getKeys() {
        // Entries follow the keyboard rows. For example, key_a sends 4, key_shift the modifier id
        // 1002 and key_ctrl 1001.
        return Arrays.asList(
                new KeyBean(R.id.key_esc, "41"), new KeyBean(R.id.key_1, "30"), new KeyBean(R.id.key_2, "31"),
                new KeyBean(R.id.key_3, "32"), new KeyBean(R.id.key_4, "33"), new KeyBean(R.id.key_5, "34"),
                new KeyBean(R.id.key_6, "35"), new KeyBean(R.id.key_7, "36"), new KeyBean(R.id.key_8, "37"),
                new KeyBean(R.id.key_9, "38"), new KeyBean(R.id.key_0, "39"), new KeyBean(R.id.key_backspace, "42"),
                new KeyBean(R.id.key_tab, "43"), new KeyBean(R.id.key_q, "20"), new KeyBean(R.id.key_w, "26"),
                new KeyBean(R.id.key_e, "8"), new KeyBean(R.id.key_r, "21"), new KeyBean(R.id.key_t, "23"),
                new KeyBean(R.id.key_y, "28"), new KeyBean(R.id.key_u, "24"), new KeyBean(R.id.key_i, "12"),
                new KeyBean(R.id.key_o, "18"), new KeyBean(R.id.key_p, "19"),
                new KeyBean(R.id.key_a, "4"), new KeyBean(R.id.key_s, "22"), new KeyBean(R.id.key_d, "7"),
                new KeyBean(R.id.key_f, "9"), new KeyBean(R.id.key_g, "10"), new KeyBean(R.id.key_h, "11"),
                new KeyBean(R.id.key_j, "13"), new KeyBean(R.id.key_k, "14"), new KeyBean(R.id.key_l, "15"),
                new KeyBean(R.id.key_enter, "40"),
                new KeyBean(R.id.key_shift, "1002"), new KeyBean(R.id.key_z, "29"), new KeyBean(R.id.key_x, "27"),
                new KeyBean(R.id.key_c, "6"), new KeyBean(R.id.key_v, "25"), new KeyBean(R.id.key_b, "5"),
                new KeyBean(R.id.key_n, "17"), new KeyBean(R.id.key_m, "16"), new KeyBean(R.id.key_up, "82"),
                new KeyBean(R.id.key_ctrl, "1001"), new KeyBean(R.id.key_alt, "1004"), new KeyBean(R.id.key_space, "44"),
                new KeyBean(R.id.key_left, "80"), new KeyBean(R.id.key_down, "81"), new KeyBean(R.id.key_right, "79"));
    }

    /** Remote page: power, home, back, menu, volume, mute, play. */
    public static List<KeyBean> getFirstRemoteKeys() {
        // Every id here is in the media range. For example, power sends 2003 and mute 2008.
        return Arrays.asList(
                new KeyBean(R.id.key_power, "2003"), new KeyBean(R.id.key_home, "2259"), new KeyBean(R.id.key_back, "2260"),
                new KeyBean(R.id.key_menu, "2012"), new KeyBean(R.id.key_vol_up, "2016"), new KeyBean(R.id.key_vol_down, "2032"),
                new KeyBean(R.id.key_mute, "2008"), new KeyBean(R.id.key_play, "2004"));
    }

    /** Remote page: the direction pad. */
    public static List<KeyBean> getSecondRemoteKeys() {
        // key_up and key_down share view ids with the keyboard's arrow keys but send 2014 and 2015
        // instead of 82 and 81. The id sent therefore depends on which list a screen loads.
        return Arrays.asList(
                new KeyBean(R.id.key_up, "2014"), new KeyBean(R.id.key_down, "2015"),
                new KeyBean(R.id.key_left, "2017"), new KeyBean(R.id.key_right, "2018"));
    }

    /** Remote page: OK in the middle of the pad. */
    public static List<KeyBean> getThirdRemoteKeys() {
        // A one-element list, so a screen can treat OK like the other key groups.
        return Arrays.asList(new KeyBean(R.id.key_ok, "2013"));
    }

    /** Number page. */
    public static List<KeyBean> getNumKeys() {
        // Same ids as the keyboard's digit row, listed in pad order: 1 to 9, then backspace, 0 and
        // enter.
        return Arrays.asList(
                new KeyBean(R.id.key_1, "30"), new KeyBean(R.id.key_2, "31"), new KeyBean(R.id.key_3, "32"),
                new KeyBean(R.id.key_4, "33"), new KeyBean(R.id.key_5, "34"), new KeyBean(R.id.key_6, "35"),
                new KeyBean(R.id.key_7, "36"), new KeyBean(R.id.key_8, "37"), new KeyBean(R.id.key_9, "38"),
                new KeyBean(R.id.key_backspace, "42"), new KeyBean(R.id.key_0, "39"), new KeyBean(R.id.key_enter, "40"));
    }

    /** Menu page: a grid of labelled keys. */
    public static List<KeyBean> getMenuKeys() {
        // Entries carry a label instead of a view id. Keyboard and media ids mix freely; for
        // example, F5 sends 62 and Next sends 2088.
        return Arrays.asList(
                new KeyBean("Esc", "41"), new KeyBean("Tab", "43"), new KeyBean("Space", "44"), new KeyBean("Enter", "40"),
                new KeyBean("Prev", "2089"), new KeyBean("Rew", "2002"), new KeyBean("FF", "2001"), new KeyBean("Next", "2088"),
                new KeyBean("Bright+", "2064"), new KeyBean("Bright-", "2128"), new KeyBean("F5", "62"), new KeyBean("Del", "76"));
    }
}
