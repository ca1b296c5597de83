/*
 * Presents the available key tones in a list and plays the chosen one for preview. initData
 * creates and configures the TonePlayer and loads the tone matching the stored key sound. Each
 * later selection reuses that player. An entry whose id is -1 mutes the player instead of loading
 * a file. Every selection is also posted on the EventBus, so any subscriber to KeyTone events
 * learns of the choice.
 */
package com.android.superli.btremote.ui.activity;

import audio.TonePlayer;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppSettings;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.KeyTone;
import com.android.superli.btremote.ui.adapter.KeyToneAdpter;

import org.greenrobot.eventbus.EventBus;

public class KeyToneActivity extends XActivity {

    /**
     * Owned by this screen; created in initData and released in onDestroy, so a selection only
     * works between those two calls.
     */
    private TonePlayer tonePlayer;

    @Override
    public void bindUI(View view) {
        initToneList();
    }

    private void initToneList() {
        RecyclerView toneView = findViewById(R.id.id_recyclerview);
        KeyToneAdpter keyToneAdpter = new KeyToneAdpter(this);
        // The list size does not depend on its contents, so RecyclerView can skip a relayout when
        // items change.
        toneView.setHasFixedSize(true);
        toneView.setLayoutManager(new LinearLayoutManager(this));
        toneView.setAdapter(keyToneAdpter);
        keyToneAdpter.setData(AppSettings.getKeyTones());
        keyToneAdpter.setOnKeyToneSelectedListener(new KeyToneAdpter.OnKeyToneSelectedListener() {
            @Override
            public void onKeyToneSelected(KeyTone bean) {
                // An id of -1 marks the entry without a sound; it only mutes the player and loads
                // nothing, and the same test is used in initData.
                if (bean.id != -1) {
                    tonePlayer.setMuted(false);
                    tonePlayer.load(bean.path, true);
                } else {
                    tonePlayer.setMuted(true);
                }
                // Posted whether the tone was loaded or muted, so the choice is still published
                // for the silent entry.
                EventBus.getDefault().post(bean);
            }
        });
    }

    @Override
    public void initData() {
        tonePlayer = new TonePlayer(this);
        tonePlayer.setLooping(false);
        tonePlayer.setVolume(1, 1);
        // Looks up the stored key sound so the player starts with the tone already chosen; a
        // stored value of -1 starts it muted.
        KeyTone keyTone = AppSettings.findKeyTone(AppSettings.getKeySound());
        if (keyTone.id != -1) {
            tonePlayer.setMuted(false);
            tonePlayer.load(keyTone.path, false);
        } else {
            tonePlayer.setMuted(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a teardown that happens before initData has created the player.
        if (tonePlayer != null) {
            tonePlayer.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keyvalue;
    }

    @Override
    public int getTitleResId() {
        return R.string.tone;
    }
}
