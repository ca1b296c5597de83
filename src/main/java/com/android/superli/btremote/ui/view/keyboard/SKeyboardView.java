/*
 * A numeric keypad built from the view_skeyboard layout. init finds seventeen KeyViews by id, adds
 * each to keys and gives each a KeyboardKey made from hard-coded numbers and labels, so the key
 * events come from KeyView itself. The keys list is used only by fixAll and unfixAll, which move
 * every pad key into or out of fixed mode together.
 */
package com.android.superli.btremote.ui.view.keyboard;

import keyboard.KeyboardKey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.superli.btremote.R;

import java.util.ArrayList;
import java.util.List;

public class SKeyboardView extends LinearLayout {

    private KeyView numLockKey;
    private KeyView divideKey;
    private KeyView multiplyKey;
    private KeyView minusKey;

    private KeyView insertKey;
    private KeyView endKey;
    private KeyView downKey;
    private KeyView leftKey;
    private KeyView fiveKey;
    private KeyView rightKey;
    private KeyView homeKey;
    private KeyView pageUpKey;
    private KeyView upKey;
    private KeyView pageDownKey;
    private KeyView plusKey;
    private KeyView enterKey;
    private KeyView deleteKey;

    /**
     * The order of entries doesn't matter; the list only serves to reach every key.
     */
    private List<KeyView> keys = new ArrayList<>();

    public SKeyboardView(Context context) {
        super(context);
        init();
    }

    public SKeyboardView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public SKeyboardView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        keys = new ArrayList<>();
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_skeyboard, this);

        // Each id below must name a KeyView in view_skeyboard, since setKeyBean is called on it a
        // few lines later.
        numLockKey = view.findViewById(R.id.num_lock_key);
        divideKey = view.findViewById(R.id.divide_key);
        multiplyKey = view.findViewById(R.id.multiply_key);
        minusKey = view.findViewById(R.id.minus_key);
        insertKey = view.findViewById(R.id.insert_key);
        endKey = view.findViewById(R.id.end_key);
        downKey = view.findViewById(R.id.down_key);
        leftKey = view.findViewById(R.id.left_key);
        fiveKey = view.findViewById(R.id.five_key);
        rightKey = view.findViewById(R.id.right_key);
        homeKey = view.findViewById(R.id.home_key);
        pageUpKey = view.findViewById(R.id.pageup_key);
        upKey = view.findViewById(R.id.up_key);
        pageDownKey = view.findViewById(R.id.pagedown_key);
        plusKey = view.findViewById(R.id.plus_key);
        enterKey = view.findViewById(R.id.enter_key);
        deleteKey = view.findViewById(R.id.delete_key);

        // Every key found above is added, so fixAll and unfixAll reach all seventeen.
        keys.add(numLockKey);
        keys.add(divideKey);
        keys.add(multiplyKey);
        keys.add(minusKey);
        keys.add(insertKey);
        keys.add(endKey);
        keys.add(downKey);
        keys.add(leftKey);
        keys.add(fiveKey);
        keys.add(rightKey);
        keys.add(homeKey);
        keys.add(pageUpKey);
        keys.add(upKey);
        keys.add(pageDownKey);
        keys.add(plusKey);
        keys.add(enterKey);
        keys.add(deleteKey);

        // The bean passed to a field alone sets that key's id and labels. The field names only
        // mirror the layout ids, so for example leftKey receives the "3" and "Pg Dn" bean.
        KeyboardKey numLockKeyBean = new KeyboardKey(2001, true, "Num lock", 1);
        numLockKey.setKeyBean(numLockKeyBean);

        KeyboardKey divideKeyBean = new KeyboardKey(2002, "/");
        divideKey.setKeyBean(divideKeyBean);

        KeyboardKey multiplyKeyBean = new KeyboardKey(2003, "*");
        multiplyKey.setKeyBean(multiplyKeyBean);

        KeyboardKey minusKeyBean = new KeyboardKey(2004, "-");
        minusKey.setKeyBean(minusKeyBean);

        // The beans with two labels fill both the regular and the bold label of the KeyView; the
        // beans with one show a single label.
        KeyboardKey insertKeyBean = new KeyboardKey(2017, "0", "ins");
        insertKey.setKeyBean(insertKeyBean);

        KeyboardKey endKeyBean = new KeyboardKey(2007, "1", "end");
        endKey.setKeyBean(endKeyBean);

        KeyboardKey downKeyBean = new KeyboardKey(2008, "2", "↓");
        downKey.setKeyBean(downKeyBean);

        KeyboardKey leftKeyBean = new KeyboardKey(2009, "3", "Pg Dn");
        leftKey.setKeyBean(leftKeyBean);

        KeyboardKey fiveKeyBean = new KeyboardKey(2011, "4", "←");
        fiveKey.setKeyBean(fiveKeyBean);

        KeyboardKey rightKeyBean = new KeyboardKey(2012, "5");
        rightKey.setKeyBean(rightKeyBean);

        KeyboardKey homeKeyBean = new KeyboardKey(2013, "6", "→");
        homeKey.setKeyBean(homeKeyBean);

        KeyboardKey pageUpKeyBean = new KeyboardKey(2014, "7", "home");
        pageUpKey.setKeyBean(pageUpKeyBean);

        KeyboardKey upKeyBean = new KeyboardKey(2015, "8", "↑");
        upKey.setKeyBean(upKeyBean);

        KeyboardKey pageDownKeyBean = new KeyboardKey(2016, "9", "Pg Up");
        pageDownKey.setKeyBean(pageDownKeyBean);

        KeyboardKey plusKeyBean = new KeyboardKey(2005, "+");
        plusKey.setKeyBean(plusKeyBean);

        KeyboardKey enterKeyBean = new KeyboardKey(2006, "Enter");
        enterKey.setKeyBean(enterKeyBean);

        KeyboardKey deleteKeyBean = new KeyboardKey(2018, ".", "Del");
        deleteKey.setKeyBean(deleteKeyBean);

    }

    /**
     * Puts every pad key in fixed mode, so taps open key settings instead of sending events.
     */
    public void fixAll() {
        for (KeyView keyView : keys) {
            keyView.setFix(true);
        }
    }

    /**
     * Returns every pad key to posting press and release events on touch.
     */
    public void unfixAll() {
        for (KeyView keyView : keys) {
            keyView.setFix(false);
        }
    }
}
