/*
 * Shows a grid of media keys read from the LitePal KeyBean table; a tap either sends the key or,
 * in choose mode, picks one to hand back to the calling activity. Instead of selection lists it
 * keeps one selectedKeyId: loadKeys sets it from the preselected value, a tap in choose mode sets
 * or clears it, deleting the selected key clears it, and handleEvent returns it. onCreate reads
 * the arguments and onRootViewCreated creates the list, adapter and binders. loadKeys, called from
 * both initView and onLazyInitView, fills the grid.
 */
package com.android.superli.btremote.ui.fragment;

import com.android.base.adapter.AdapterItem;
import com.android.base.adapter.ItemBinder;

import theme.ColorResolver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.adapter.SuperAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.mvp.XFragment;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.HidKeyBean;
import com.android.superli.btremote.bean.hid.KeyBean;
import com.android.superli.btremote.ui.activity.hid.CreateKeyActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class CodeMediaFragmen extends XFragment {

    private RecyclerView recyclerView;
    private SuperAdapter adapter;
    /**
     * Flat list behind the adapter, rebuilt by loadKeys; each item carries its layout, span, data
     * and binder.
     */
    private List<AdapterItem> gridItems;

    private ItemBinder<String> textBinder;
    private ItemBinder<String> addButtonBinder;
    private ItemBinder<KeyBean> keyBinder;

    /**
     * 是否只是选择Key的模式
     */
    private boolean chooseMode = false;
    /**
     * 已经存在的key
     */
    private String selectedValue = "";
    /**
     * 选中的KeyId
     */
    private String selectedKeyId = "";
    /**
     * 选中的AC
     */
    private String acId = "";

    /**
     * 加载键位
     */
    private void loadKeys() {
        if (TextUtils.isEmpty(selectedValue)) {
            selectedValue = "";
        }

        // A missing "value" argument has become "" above; "" splits into one empty element that
        // matches no key, so selectedKeyId keeps its current value.
        String[] datas = selectedValue.split("&");
        if (datas == null) {
            datas = new String[]{};
        }
        // Clearing first means repeated calls, from initView, onLazyInitView or after a delete,
        // rebuild the grid rather than grow it.
        gridItems.clear();
        gridItems.add(new AdapterItem<>(R.layout.item_tittle, 8, getString(R.string.code_key_CustomizeKey), textBinder));
        // Type 2 keys followed by type 5 keys. If several ids in datas match, the last matching
        // key in this order wins; with value "4&9" and both keys present, selectedKeyId ends as
        // "9" when key 9 comes later in the list.
        List<KeyBean> keys = LitePal.where("type=?", "2").find(KeyBean.class);
        // The user's own keys (type 5) follow the built-in ones, then the tile that adds one.
        keys.addAll(LitePal.where("type=?", "5").find(KeyBean.class));
        if (keys != null) {
            for (KeyBean bean : keys) {
                for (String selectedKey : datas) {
                    if (selectedKey.equals(bean.keyID + "")) {
                        selectedKeyId = bean.keyID + "";
                    }
                }
                // Tiles span 2 of the 8 columns, four per row under the full-width header.
                gridItems.add(new AdapterItem<>(R.layout.item_key, 2, bean, keyBinder));
            }
        }
        gridItems.add(new AdapterItem<>(R.layout.item_add, 2, "", addButtonBinder));
        adapter.notifyDataSetChanged();
    }


    /**
     * Stores the choose flag, the preselected value and the AC id under the keys onCreate reads
     * back.
     */
    public static CodeMediaFragmen newInstance(String acId,String value, boolean isChoose) {
        CodeMediaFragmen fragment = new CodeMediaFragmen();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChoose", isChoose);
        bundle.putString("value", value);
        bundle.putString("acID", acId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        loadKeys();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab;
    }

    @Override
    public void onRootViewCreated(View rootView) {
        recyclerView = rootView.findViewById(R.id.fragment_tab_rv);
        gridItems = new ArrayList<>();
        adapter = new SuperAdapter(getActivity(), new int[]{R.layout.item_tittle, R.layout.item_key, R.layout.item_add});
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 8);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return gridItems.get(position).getSpanSize();
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter.setData(gridItems);
        recyclerView.setAdapter(adapter);


        textBinder = new ItemBinder<String>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, String data, int position) {
                TextView tv = holder.getView(R.id.item_text);
                tv.setText(data);
            }
        };

        addButtonBinder = new ItemBinder<String>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, String data, int position) {
                ClickUtils.setSafeClickListener(holder.getItemView(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens CreateKeyActivity with type 5, the type loadKeys reads into this
                        // grid.
                        ActivityLauncher.with(getActivity()).putInt("type", 5)
                                .setTargetClass(CreateKeyActivity.class).start();
                    }
                });
            }
        };


        keyBinder = new ItemBinder<KeyBean>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, KeyBean bean, int position) {
                RelativeLayout rootLayout = holder.getView(R.id.item_layout);
                TextView tittle = holder.getView(R.id.item_tittle);
                TextView content = holder.getView(R.id.item_content);
                content.setText(bean.getName());
                tittle.setText(bean.values + "");
                // The values line is hidden for media keys, so only the name shows.
                tittle.setVisibility(View.GONE);
                holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only type 4 or 5 keys get the menu; for the type 2 keys, returning false
                        // leaves the long press unconsumed.
                        if (bean.type == 4 || bean.type == 5) {
                            //创建PopupMenu对象
                            PopupMenu popup = new PopupMenu(getContext(), v);
                            //将R.menu.key_main布局加载到菜单中
                            popup.getMenuInflater().inflate(R.menu.key_main, popup.getMenu());
                            //绑定菜单项的点击事件
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    int itemId = item.getItemId();
                                    if (itemId == R.id.edit) {
                                        // Edit reopens CreateKeyActivity with the bean passed as a
                                        // Serializable under "KeyBean".
                                        ActivityLauncher.with(getActivity())
                                                .putInt("type", 5)
                                                .putSerializable("KeyBean", bean)
                                                .setTargetClass(CreateKeyActivity.class).start();

                                    } else if (itemId == R.id.delete) {
                                        // Clears the selection first when the deleted key is the
                                        // selected one, so handleEvent cannot return the id of a
                                        // deleted row.
                                        if ((bean.keyID + "").equals(selectedKeyId)) {
                                            selectedKeyId = "";
                                        }
                                        bean.delete();
                                        ToastUtils.showShortRes(R.string.tips_delete_suc);
                                        loadKeys();
                                    }
                                    // Reports the menu item as handled.
                                    return true;
                                }
                            });
                            //显示
                            popup.show();
                            return true;
                        }
                        return false;
                    }
                });
                String keyID = bean.keyID + "";
                // Colours show selection only in choose mode.
                if (chooseMode) {
                    if (keyID.equals(selectedKeyId)) {
                        content.setTextColor(Color.WHITE);
                        tittle.setTextColor(Color.WHITE);
                        rootLayout.setBackgroundColor(ColorResolver.resolveColor(getActivity(), R.color.bt_blue));
                    } else {
                        content.setTextColor(ColorResolver.resolveColor(getActivity(), R.color.black));
                        tittle.setTextColor(ColorResolver.resolveColor(getActivity(), R.color.color_666666));
                        rootLayout.setBackgroundColor(ColorResolver.resolveColor(getActivity(), R.color.white));
                    }
                }
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chooseMode) {
                            // Tapping the selected key deselects it and tapping another replaces
                            // it, since the single string holds at most one id.
                            if (keyID.equals(selectedKeyId)) {
                                selectedKeyId = "";
                            } else {
                                selectedKeyId = keyID;
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Outside choose mode, posts two HidKeyBean events for the same id,
                            // first with 1 and then with 2.
                            long id = bean.keyID;
                            EventBus.getDefault().post(new HidKeyBean(id, 1));
                            EventBus.getDefault().post(new HidKeyBean(id, 2));
                        }
                    }
                });
            }
        };
    }

    /**
     * Main-thread handler that acts only while isFragmentLocked() is true. It returns the selected
     * id with type 2 and result code 1002, or shows a toast and keeps the activity open when
     * nothing is selected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(AcBean event) {
        if (isFragmentLocked()) {
            if (TextUtils.isEmpty(selectedKeyId)) {
                ToastUtils.showShortRes(R.string.tips_choose_luoji);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("keyID", selectedKeyId);
            intent.putExtra("acID", acId);
            intent.putExtra("type", 2);
            getActivity().setResult(1002, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the defaults stay: not in choose mode, no preselection, and an empty
        // AC id.
        if (getArguments() != null) {
            chooseMode = getArguments().getBoolean("isChoose");
            selectedValue = getArguments().getString("value");
            acId = getArguments().getString("acID");
        }
    }

    @Override
    public void initView() {
        // Loads the grid here too; because loadKeys clears gridItems first, the call from
        // onLazyInitView only rebuilds it.
        loadKeys();
    }
}
