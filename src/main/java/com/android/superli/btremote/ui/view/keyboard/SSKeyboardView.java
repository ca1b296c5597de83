/*
 * The same seventeen-key numeric pad, inflated from view_ssekeyboard, with the beans paired with
 * fields differently; here, for example, pageDownKey gets the "3" and "Pg Dn" bean. It keeps no
 * list of its keys and has no fix methods, so nothing here calls setFix and every key stays in
 * KeyView's default non-fixed mode, posting events on touch.
 */
package com.android.superli.btremote.ui.view.keyboard;

import keyboard.KeyboardKey;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.superli.btremote.R;

public class SSKeyboardView extends LinearLayout {

    private KeyView numLockKey;
    private KeyView divideKey;
    private KeyView multiplyKey;
    private KeyView minusKey;

    private KeyView insertKey;
    private KeyView endKey;
    private KeyView downKey;
    private KeyView pageDownKey;
    private KeyView leftKey;
    private KeyView fiveKey;
    private KeyView rightKey;
    private KeyView homeKey;
    private KeyView pageUpKey;
    private KeyView upKey;
    private KeyView plusKey;
    private KeyView enterKey;
    private KeyView deleteKey;

    public SSKeyboardView(Context context) {
        super(context);
        init();
    }

    public SSKeyboardView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public SSKeyboardView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    private void init() {
        // Each id looked up below must name a KeyView in view_ssekeyboard, since setKeyBean is
        // called on every one of them.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_ssekeyboard, this);


        numLockKey = view.findViewById(R.id.num_lock_key);
        divideKey = view.findViewById(R.id.divide_key);
        multiplyKey = view.findViewById(R.id.multiply_key);
        minusKey = view.findViewById(R.id.minus_key);
        insertKey = view.findViewById(R.id.insert_key);
        endKey = view.findViewById(R.id.end_key);
        downKey = view.findViewById(R.id.down_key);
        pageDownKey = view.findViewById(R.id.pagedown_key);
        leftKey = view.findViewById(R.id.left_key);
        fiveKey = view.findViewById(R.id.five_key);
        rightKey = view.findViewById(R.id.right_key);
        homeKey = view.findViewById(R.id.home_key);
        pageUpKey = view.findViewById(R.id.pageup_key);
        upKey = view.findViewById(R.id.up_key);
        plusKey = view.findViewById(R.id.plus_key);
        enterKey = view.findViewById(R.id.enter_key);
        deleteKey = view.findViewById(R.id.delete_key);


        // The bean passed to a field alone sets that key's id and labels; fields named after
        // arrows and paging carry the digits given beside them.
        KeyboardKey numLockKeyBean = new KeyboardKey(2001, true, "Num lock", 1);
        numLockKey.setKeyBean(numLockKeyBean);

        KeyboardKey divideKeyBean = new KeyboardKey(2002, "/");
        divideKey.setKeyBean(divideKeyBean);

        KeyboardKey multiplyKeyBean = new KeyboardKey(2003, "*");
        multiplyKey.setKeyBean(multiplyKeyBean);

        KeyboardKey minusKeyBean = new KeyboardKey(2004, "-");
        minusKey.setKeyBean(minusKeyBean);

        KeyboardKey insertKeyBean = new KeyboardKey(2017, "0", "ins");
        insertKey.setKeyBean(insertKeyBean);

        KeyboardKey endKeyBean = new KeyboardKey(2007, "1", "end");
        endKey.setKeyBean(endKeyBean);

        KeyboardKey downKeyBean = new KeyboardKey(2008, "2", "↓");
        downKey.setKeyBean(downKeyBean);

        KeyboardKey pageDownKeyBean = new KeyboardKey(2009, "3", "Pg Dn");
        pageDownKey.setKeyBean(pageDownKeyBean);

        KeyboardKey leftKeyBean = new KeyboardKey(2011, "4", "←");
        leftKey.setKeyBean(leftKeyBean);

        // fiveKey gets a bean with the single label "5", so only one of its labels is shown.
        KeyboardKey fiveKeyBean = new KeyboardKey(2012, "5");
        fiveKey.setKeyBean(fiveKeyBean);

        KeyboardKey rightKeyBean = new KeyboardKey(2013, "6", "→");
        rightKey.setKeyBean(rightKeyBean);

        KeyboardKey homeKeyBean = new KeyboardKey(2014, "7", "home");
        homeKey.setKeyBean(homeKeyBean);

        KeyboardKey pageUpKeyBean = new KeyboardKey(2015, "8", "↑");
        pageUpKey.setKeyBean(pageUpKeyBean);

        KeyboardKey upKeyBean = new KeyboardKey(2016, "9", "Pg Up");
        upKey.setKeyBean(upKeyBean);

        KeyboardKey plusKeyBean = new KeyboardKey(2005, "+");
        plusKey.setKeyBean(plusKeyBean);

        KeyboardKey enterKeyBean = new KeyboardKey(2006, "Enter");
        enterKey.setKeyBean(enterKeyBean);

        KeyboardKey deleteKeyBean = new KeyboardKey(2018, ".", "Del");
        deleteKey.setKeyBean(deleteKeyBean);

    }
}
