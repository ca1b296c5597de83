/*
 * Lets the user pick an icon name from the icon fonts registered with Iconics and hands it back to
 * the caller. initData fills the lists on a named background thread, then sets the adapter and the
 * count on the UI thread. Typing in the search box filters allIcons into shownIcons, the list the
 * adapter displays. Choosing an entry returns it under the "icon" extra with result code 1001 and
 * closes the screen, and onDestroy stops the background thread.
 */
package com.android.superli.btremote.ui.activity.hid.diy;

import threading.HandlerThreadManager;

import ui.state.StateLayoutHelper;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.superli.btremote.ui.adapter.ChooseIconAdpter;
import com.mikepenz.iconics.Iconics;
import com.mikepenz.iconics.typeface.ITypeface;

import java.util.ArrayList;
import java.util.List;

public class ChooseIconActivity extends XActivity implements View.OnClickListener {


    private ChooseIconAdpter adapter;
    /**
     * Entries currently displayed; the adapter holds this same list, so filtering clears and
     * refills it in place.
     */
    private List<String> shownIcons;
    /**
     * The full icon set, without the leading blank entry that initData adds only to shownIcons.
     */
    private List<String> allIcons;
    private StateLayoutHelper stateLayout;
    private EditText searchInput;
    private TextView countText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_icon;
    }

    @Override
    public int getTitleResId() {
        return R.string.dx_2;
    }


    private void initViews() {

        searchInput = findViewById(R.id.seachInput);
        countText = findViewById(R.id.txtCount);


        shownIcons = new ArrayList<>();
        allIcons = new ArrayList<>();

        RecyclerView rv = findViewById(R.id.recyclerView);
        adapter = new ChooseIconAdpter(this);
        adapter.setData(shownIcons);
        rv.setHasFixedSize(true);

        // Four icons per row.
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(adapter);
        adapter.setOnIconSelectedListener(new ChooseIconAdpter.OnIconSelectedListener() {
            @Override
            public void onIconSelected(String iconName) {
                Intent intent = new Intent();
                intent.putExtra("icon", iconName);
                // Result code 1001 and the "icon" extra are what the caller reads back.
                setResult(1001, intent);
                finish();
            }
        });
        View targetView = findViewById(R.id.stateContainer);
        stateLayout = StateLayoutHelper.newBuilder(this).setContainer(targetView).build();

        searchInput.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rebuilt from allIcons on every keystroke, so an emptied query restores the full
                // set but without the blank first entry.
                shownIcons.clear();

                if (TextUtils.isEmpty(s)) {
                    shownIcons.addAll(allIcons);
                } else {
                    for (String name : allIcons) {
                        // Drops the "cmd_" prefix and turns underscores into tabs before a
                        // case-insensitive substring test; e.g. "CMD_Arrow_Up" becomes
                        // "arrow\tup", which the query "ARROW" matches.
                        String handled = name.toLowerCase().replace("cmd_", "").replace("_", "\t");
                        if (handled.contains(s.toString().toLowerCase())) {
                            shownIcons.add(name);
                        }
                    }
                }
                if (shownIcons.size() < 1) {
                    stateLayout.showEmpty();
                } else {
                    stateLayout.showLoading();
                }
                adapter.notifyDataSetChanged();
                // The count text uses the hint_24 format string with the number of shown entries.
                countText.setText(String.format(getString(R.string.hint_24), shownIcons.size()));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same thread name as initData, so this stops the loader started there.
        HandlerThreadManager.getInstance().stopThread(ChooseIconActivity.class.getSimpleName());
    }

    @Override
    public void initData() {

        // Collects the icon names of the first registered font that has icons
        HandlerThreadManager.getInstance().runOnThread(ChooseIconActivity.class.getSimpleName(), new Runnable() {
            @Override
            public void run() {
                // A blank first entry, which is included in the count shown below.
                shownIcons.add("");
                for (ITypeface typeface : Iconics.getRegisteredFonts(ChooseIconActivity.this)) {
                    // Fonts with no icon set are skipped; the break below stops after the first
                    // font that has one, so only that font's icons are offered.
                    if (typeface.getIcons() == null) continue;
                    for (String value : typeface.getIcons()) {
                        shownIcons.add(value);
                        allIcons.add(value);
                    }
                    break;
                }
                // Adapter and text updates are posted back to the UI thread.
                ChooseIconActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setData(shownIcons);
                        countText.setText(String.format(getString(R.string.hint_24), shownIcons.size()));

                    }
                });
            }
        });

    }

    @Override
    public void bindUI(View rootView) {

        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


}
