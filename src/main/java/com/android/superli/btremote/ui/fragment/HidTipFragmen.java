/*
 * Shows a help text read from a bundled asset in a single text view. After the enter animation
 * ends, a background task picks the Chinese or English asset by the language flag and reads it
 * into a StringBuffer. It posts that buffer on the default EventBus, and handleMsg receives it on
 * the main thread and sets it on tipView, which onRootViewCreated binds.
 */
package com.android.superli.btremote.ui.fragment;

import app.locale.LanguageUtil;

import threading.ExecutorHolder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.base.mvp.XFragment;
import com.android.base.utils.Utils;
import com.android.superli.btremote.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class HidTipFragmen extends XFragment {
    private TextView tipView;

    /**
     * Stores the id under the "acID" argument key, which onCreate reads back into acId.
     */
    public static HidTipFragmen newInstance(String acID) {
        HidTipFragmen fragment = new HidTipFragmen();
        Bundle args = new Bundle();
        args.putString("acID", acID);
        fragment.setArguments(args);
        return fragment;
    }

    private String acId="";


    @Override
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The asset is read off the main thread, so the result goes back to the view through
        // EventBus rather than being set here.
        ExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String assetName="hid_cn.txt";
                    // A flag of 0 selects hid_cn.txt, and any other value selects hid_en.txt.
                    if(LanguageUtil.getEnglishFlag()==0){
                         assetName="hid_cn.txt";
                    }else{
                         assetName="hid_en.txt";
                    }
                    InputStream is = Utils.getContext().getAssets().open(assetName);
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader br = new BufferedReader(isr);
                    StringBuffer buffer = new StringBuffer();
                    // The text begins with a newline and four tabs, and a newline follows every
                    // line read. A two-line asset "a","b" therefore becomes "\n\t\t\t\ta\nb\n".
                    buffer.append("\n\t\t\t\t");
                    String line ;
                    while ((line = br.readLine()) != null) {
                        buffer.append("");
                        buffer.append(line);
                        buffer.append("\n");
                    }
                    br.close();
                    EventBus.getDefault().post(buffer);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            acId = getArguments().getString("acID");
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_hidtip;
    }

    @Override
    public void onRootViewCreated(View view) {
        tipView = view.findViewById(R.id.tv_tip);

    }

    /**
     * Receives the StringBuffer posted by the reader task. MAIN thread mode makes setText run on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(StringBuffer msg) {
        tipView.setText(msg.toString());
    }
}
