/*
 * Wires the main remote page from three groups of keys in KeyLayouts. Each key is found by its
 * vid, tagged with its key string and given the touch listener for its group. All three listeners
 * send keyDown and keyUp through HidSender in the same way and play feedback on press. They differ
 * only in their pressed and normal backgrounds: plain, pad and round. Unlike the number and menu
 * pages, these listeners return true.
 */
package com.android.superli.btremote.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.KeyBean;
import com.android.superli.btremote.config.RemoteApplication;
import com.android.superli.btremote.hid.HidSender;
import com.android.superli.btremote.hid.KeyLayouts;
import com.android.superli.btremote.util.KeyFeedback;

public class RemoteKeyHolder extends RecyclerView.ViewHolder {
    public RemoteKeyHolder(@NonNull View itemView) {
        super(itemView);
        // Every vid from the three groups must exist in remote_page_keys. Otherwise findViewById
        // yields null and setTag throws.
        for (KeyBean keyBean : KeyLayouts.getFirstRemoteKeys()) {
            View view = itemView.findViewById(keyBean.vid);
            view.setTag(keyBean.key);
            // The three listener fields are instance initializers, so they are already set when
            // these loops run after super(itemView).
            view.setOnTouchListener(firstKeyTouchListener);
        }
        for (KeyBean keyBean : KeyLayouts.getSecondRemoteKeys()) {
            View view = itemView.findViewById(keyBean.vid);
            view.setTag(keyBean.key);
            view.setOnTouchListener(secondKeyTouchListener);
        }
        for (KeyBean keyBean : KeyLayouts.getThirdRemoteKeys()) {
            View view = itemView.findViewById(keyBean.vid);
            view.setTag(keyBean.key);
            view.setOnTouchListener(thirdKeyTouchListener);
        }
    }

    View.OnTouchListener firstKeyTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // keyDown and keyUp both read the tag set in the constructor, so press and release
            // name the same key; only DOWN, UP and CANCEL act.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                HidSender.keyDown(view.getTag().toString());
                view.setBackgroundResource(R.drawable.key_bg_p);
                KeyFeedback.play(RemoteApplication.instance);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                HidSender.keyUp(view.getTag().toString());
                view.setBackgroundResource(R.drawable.key_bg);
            }
            // Returning true consumes the event, so the view's own onTouchEvent does not run. This
            // listener then receives the rest of the gesture, including the UP or CANCEL that
            // sends keyUp.
            return true;
        }
    };

    /**
     * Handles the second group with the same press and release flow as the first, but swaps
     * between the pad backgrounds.
     */
    View.OnTouchListener secondKeyTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                HidSender.keyDown(view.getTag().toString());
                view.setBackgroundResource(R.drawable.key_bg_pad_p);
                KeyFeedback.play(RemoteApplication.instance);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                HidSender.keyUp(view.getTag().toString());
                view.setBackgroundResource(R.drawable.key_bg_pad);
            }
            return true;
        }
    };
    /**
     * Handles the third group the same way, using the round backgrounds.
     */
    View.OnTouchListener thirdKeyTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                HidSender.keyDown(view.getTag().toString());
                view.setBackgroundResource(R.drawable.key_bg_round_p);
                KeyFeedback.play(RemoteApplication.instance);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                HidSender.keyUp(view.getTag().toString());
                view.setBackgroundResource(R.drawable.key_bg_round);
            }
            // Consumes the gesture as the other two listeners do, so a press on a round key is
            // never passed on to the view.
            return true;
        }
    };

}
