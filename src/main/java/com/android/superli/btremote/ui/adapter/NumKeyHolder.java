/*
 * Wires the number page of the remote. Each key from KeyLayouts.getNumKeys is found by its vid,
 * tagged with its key string and given the one shared touch listener. A press sends keyDown for
 * the tag, shows the pressed background and plays feedback. Release or cancel sends keyUp and
 * restores the normal background.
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

public class NumKeyHolder extends RecyclerView.ViewHolder {
    public NumKeyHolder(@NonNull View itemView) {
        super(itemView);
        // touchListener is an instance field initializer, so it is already set when this loop runs
        // right after super(itemView). Every vid must exist in the inflated layout, or setTag is
        // called on null.
        for (KeyBean keyBean : KeyLayouts.getNumKeys()) {
            View view = itemView.findViewById(keyBean.vid);
            view.setTag(keyBean.key);
            view.setOnTouchListener(touchListener);
        }
    }

    /**
     * A single listener serves every number key, because the key to send comes from the view's tag
     * rather than from the listener.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                HidSender.keyDown(view.getTag().toString());
                view.setBackgroundResource(R.drawable.key_bg_p);
                KeyFeedback.play(RemoteApplication.instance);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                HidSender.keyUp(view.getTag().toString());
                view.setBackgroundResource(R.drawable.key_bg);
            }
            // Returning false lets the view's own onTouchEvent run after this listener has acted.
            return false;
        }
    };

}
