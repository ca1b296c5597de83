/*
 * Builds the key-settings form as a four-column grid of section labels and key tiles. bindUI
 * creates the RecyclerView, a SuperAdapter given both the key and the label layouts, the item list
 * and two binders. initData then fills the list and hands it to the adapter, so it needs bindUI to
 * have run first. Each AdapterItem carries its layout, its column span, a string and the binder
 * that draws it. Labels fill a whole row and show their text, while key tiles take one column and
 * bind nothing.
 */
package com.android.superli.btremote.ui.activity.device;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.adapter.AdapterItem;
import com.android.base.adapter.ItemBinder;
import com.android.base.adapter.SuperAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.mvp.XActivity;
import com.android.superli.btremote.R;
import com.android.base.utils.PreferenceUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class KeySetActivity extends XActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SuperAdapter adapter;
    /**
     * Read by position in the span lookup, so its order must match the data given to the adapter.
     */
    private List<AdapterItem> items;
    /**
     * Puts the item's string into the key_label view of the label layout.
     */
    private ItemBinder<String> labelRenderer;
    private ItemBinder<String> emptyRenderer;
    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        int theme = (int)PreferenceUtils.get("theme", 0);
        ImmersionBar.with(this).titleBar(R.id.title_bar).transparentStatusBar()
                .statusBarDarkFont(theme == 0, 0.2f)
                .keyboardEnable(true).init();
        recyclerView = findViewById(R.id.rcv_keyset);
        adapter = new SuperAdapter(this,
                new int[] {R.layout.key_set_key, R.layout.key_set_label});
        // The grid's own size does not depend on the adapter's content, which lets RecyclerView
        // skip re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        // Four columns per row; how many each item takes comes from the span lookup below.
        GridLayoutManager gm = new GridLayoutManager(this, 4);
        gm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Labels return 4 and fill a row, keys return 1: under the type label, five keys
                // put four on one row and one on the next, and the following label, needing 4,
                // starts a new row.
                return items.get(position).getSpanSize();
            }
        });
        recyclerView.setLayoutManager(gm);
        recyclerView.setAdapter(adapter);
        // Created after the span lookup is installed; the lookup only reads the list when
        // positions are laid out, and the adapter has no data until initData calls setData.
        items = new ArrayList<>();
        labelRenderer = new ItemBinder<String>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, String t, int position) {
                TextView label = holder.getView(R.id.key_label);
                label.setText(t);
            }
        };
        // Key tiles show only their layout, so their rectangle label string is never drawn.
        emptyRenderer = new ItemBinder<String>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, String t, int position) {
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_key_set;
    }

    @Override
    public void initData() {
        // Sections in order are type, shape, fill color, size and command settings, with five,
        // two, seven, two and zero key tiles under them.
        items.add(new AdapterItem(R.layout.key_set_label, 4, "类型", labelRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_label, 4, "形状", labelRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_label, 4, "填充颜色", labelRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_label, 4, "大小", labelRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_key, 1, "长方形", emptyRenderer));
        items.add(new AdapterItem(R.layout.key_set_label, 4, "命令设置", labelRenderer));
        adapter.setData(items);
    }

    @Override
    public int getTitleResId() {
        return R.string.key_layout;
    }

    @Override
    public void onClick(View v) {

    }
}
