/*
 * Displays a text page from the app's assets under a title and an optional icon. The intent
 * supplies the title in "title" and the asset file name in "msg". The icon is chosen by comparing
 * the title with the localized about and privacy-policy strings. The file is read on a background
 * executor, and the result reaches handleMsg on the main thread as a StringBuffer through the
 * EventBus.
 */
package com.android.superli.btremote.ui.activity;

import threading.ExecutorHolder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MsgActivity extends XActivity {

    private TextView titleView, contentView;
    private ImageView iconView;

    @Override
    public void bindUI(View view) {
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.content_text);
        iconView = findViewById(R.id.iv_logo);
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // Only a non-null intent fills the screen; otherwise the views keep their layout defaults.
        if (intent != null) {
            String title = intent.getStringExtra("title");
            // The icon depends on the localized title text, so the title passed in must equal one
            // of these strings exactly to get an icon.
            if (title.equals(getString(R.string.about))) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.f_ic_logo);
            } else if (title.equals(getString(R.string.privacy_policy))) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.f_ic_shield);
            } else {
                iconView.setVisibility(View.GONE);
            }
            titleView.setText(title);
            final String assetName = intent.getStringExtra("msg");
            // Both extras are read before the task is queued; assetName is final so the worker
            // thread can use it.
            ExecutorHolder.getInstance().execute(new Runnable() {//开启子线程读取assets/ 下的资源文件, 避免卡住main线程
                @Override
                public void run() {
                    InputStream inputstream;
                    InputStreamReader inputstreamreader;
                    BufferedReader bufferedreader;
                    String line;
                    try {
                        inputstream = getAssets().open(assetName);
                        inputstreamreader = new InputStreamReader(inputstream);
                        bufferedreader = new BufferedReader(inputstreamreader);//读取内容
                        StringBuffer buffer = new StringBuffer();
                        // readLine drops line endings, and each line gets "\n" appended again, so
                        // the text always ends with a newline.
                        while ((line = bufferedreader.readLine()) != null) {
                            buffer.append("");
                            buffer.append(line);
                            buffer.append("\n");
                        }
                        bufferedreader.close();
                        //使用事件传递到main线程中,更新UI主页面
                        EventBus.getDefault().post(buffer);
                    } catch (IOException e) {
                        // On a read error nothing is posted, and the content view keeps its
                        // previous text.
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg;
    }

    /**
     * ThreadMode.MAIN is needed because the buffer is posted from the executor thread, while
     * setText must run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(StringBuffer buffer) {
        contentView.setText(buffer.toString());
    }
}
