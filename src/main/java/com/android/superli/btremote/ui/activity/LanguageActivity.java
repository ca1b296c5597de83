/*
 * Lists the selectable interface languages and applies the one the user taps. Each entry pairs a
 * code with a label. Choosing one passes the code to LanguageHelper and then posts the
 * LanguageEntry on the EventBus. MainActivity subscribes to that event and restarts the app, so
 * the new language takes effect.
 */
package com.android.superli.btremote.ui.activity;

import app.locale.LanguageEntry;
import app.locale.LanguageHelper;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.adapter.LanguageAdpter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LanguageActivity extends XActivity implements View.OnClickListener {


    @Override
    public void bindUI(View view) {
        RecyclerView languageView = findViewById(R.id.id_recyclerview);
        LanguageAdpter languageAdpter = new LanguageAdpter(this);
        languageView.setHasFixedSize(true);
        languageView.setLayoutManager(new LinearLayoutManager(this));
        languageView.setAdapter(languageAdpter);
        List<LanguageEntry> languagelist = new ArrayList<>();
        // Code 0 is labelled from the localized language_setting string, while the other two
        // labels are fixed text. The codes are 0, 1 and 3, not consecutive, so code and list
        // position differ for the last entry.
        languagelist.add(new LanguageEntry(0, getString(R.string.language_setting)));
        languagelist.add(new LanguageEntry(1, "简体中文"));
        languagelist.add(new LanguageEntry(3, "English"));
        languageAdpter.setData(languagelist);
        languageAdpter.setLanguageListener(new LanguageAdpter.LanguageSelectListener() {
            @Override
            public void onLanguageSelected(LanguageEntry bean) {
                // The language is stored before the event is posted, so the restart triggered by
                // the event already reads the new setting.
                LanguageHelper.setLanguage(LanguageActivity.this, bean.code);
                EventBus.getDefault().post(bean);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_keyvalue;
    }

    @Override
    public int getTitleResId() {
        return R.string.language;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
