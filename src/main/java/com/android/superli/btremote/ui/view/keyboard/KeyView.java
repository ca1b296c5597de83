/*
 * A keyboard key widget built from the view_key layout and filled from a KeyboardKey by
 * setKeyBean. When not fixed, pressing the card turns the labels white, shows bg_key_on and posts
 * a HidEventBean with the key's id and 1 on the EventBus. Release, cancel or pointer-up restores
 * the normal look and posts the id with 2. When fixed, touches send nothing, and a click opens
 * KeyInfoActivity for the key, adding the device id from the stored FunBean when one exists.
 * Containers change the mode through setFix.
 */
package com.android.superli.btremote.ui.view.keyboard;

import keyboard.KeyboardKey;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.android.base.magicasakurax.widgets.TintBoldTextView;
import com.android.base.magicasakurax.widgets.TintLinearLayout;
import com.android.base.magicasakurax.widgets.TintTextView;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.HidEventBean;
import com.android.superli.btremote.ui.activity.hid.diy.KeyInfoActivity;

import org.greenrobot.eventbus.EventBus;

import org.litepal.LitePal;

public class KeyView extends TintLinearLayout {

    private CardView card;
    private ImageView lockIcon;
    private TintLinearLayout keyLayout;
    private ImageView image;
    private TintTextView primaryLabel;
    private TintBoldTextView boldLabel;

    private KeyboardKey keyBean;

    /**
     * False sends HID events on touch; true makes a click open the key's settings. Starts false.
     */
    private boolean fixed = false;

    public KeyView(Context context) {
        super(context);
        init(context);
    }

    public KeyView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with this view as parent, so the lookups below find its own children.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_key, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        card = view.findViewById(R.id.card_layout);
        keyLayout = view.findViewById(R.id.key_layout);
        lockIcon = view.findViewById(R.id.lock_icon);
        image = view.findViewById(R.id.image);
        primaryLabel = view.findViewById(R.id.primary_label);
        boldLabel = view.findViewById(R.id.bold_label);

        card.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every path returns false, so the card's own touch handling still runs and can
                // deliver clicks to the click listener.
                if (!fixed) {
                    // Before setKeyBean there is no id to send.
                    if (keyBean == null) return false;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            primaryLabel.setTextColorById(R.color.white);
                            boldLabel.setTextColorById(R.color.white);
                            keyLayout.setBackgroundResource(R.drawable.bg_key_on);
                            EventBus.getDefault().post(new HidEventBean(keyBean.id, 1));
                            return false;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_POINTER_UP:
                            primaryLabel.setTextColorById(R.color.dark);
                            boldLabel.setTextColorById(R.color.dark);
                            // Restores the same background that setKeyBean chose, so modifier keys
                            // keep their look after release.
                            if (keyBean.modifier) {
                                keyLayout.setBackgroundResource(R.drawable.bg_key_modifier);
                            } else {
                                keyLayout.setBackgroundResource(R.drawable.bg_key);
                            }
                            EventBus.getDefault().post(new HidEventBean(keyBean.id, 2));
                            return false;
                    }
                }
                return false;
            }
        });
        // in fixed mode a tap opens the key's settings instead of sending it
        card.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!fixed) return;
                if (keyBean == null) return;
                // The key id is matched as a string. findFirst gives null when no FunBean row
                // matches, and then the intent carries only funID.
                FunBean funBean = LitePal.where("funID=?", "" + keyBean.id).findFirst(FunBean.class);
                Intent infoIntent = new Intent(context, KeyInfoActivity.class);
                infoIntent.putExtra("funID", keyBean.id);
                if (funBean != null) {
                    infoIntent.putExtra("deviceID", funBean.deviceID);
                }
                context.startActivity(infoIntent);
            }
        });
    }

    /**
     * keyBean must not be null, since its fields are read at once. Each missing part is set to
     * GONE so it takes no space.
     */
    public void setKeyBean(KeyboardKey keyBean) {
        this.keyBean = keyBean;
        if (keyBean.toggle) {
            lockIcon.setVisibility(VISIBLE);
        } else {
            lockIcon.setVisibility(GONE);
        }
        // shiftLabel goes in the regular label and label in the bold one; a null or empty string
        // hides that view.
        if (!TextUtils.isEmpty(keyBean.shiftLabel)) {
            primaryLabel.setVisibility(VISIBLE);
            primaryLabel.setText(keyBean.shiftLabel);
        } else {
            primaryLabel.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(keyBean.label)) {
            boldLabel.setVisibility(VISIBLE);
            boldLabel.setText(keyBean.label);
        } else {
            boldLabel.setVisibility(GONE);
        }
        // Only a positive resource id counts as an icon.
        if (keyBean.iconRes > 0) {
            image.setVisibility(VISIBLE);
            image.setImageResource(keyBean.iconRes);
        } else {
            image.setVisibility(GONE);
        }
        if (keyBean.modifier) {
            keyLayout.setBackgroundResource(R.drawable.bg_key_modifier);
        } else {
            keyLayout.setBackgroundResource(R.drawable.bg_key);
        }
    }

    /**
     * Takes effect on the next touch or click; the key's current look is left as it is.
     */
    public void setFix(boolean fix) {
        this.fixed = fix;
    }

}
