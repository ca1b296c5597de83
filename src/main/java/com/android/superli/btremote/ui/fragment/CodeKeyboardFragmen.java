/*
 * Shows a grid of keyboard keys read from the LitePal KeyBean table. A tap either sends the key
 * or, in choose mode, picks keys to hand back to the calling activity. onCreate copies the
 * arguments built by newInstance into fields, onRootViewCreated creates the list, adapter, grid
 * and binders, and loadKeys then fills the list, so loadKeys must not run before
 * onRootViewCreated. In choose mode, two bounded selection lists are shared by loadKeys, the click
 * handlers and handleEvent, which joins them with "&" into the activity result. Outside choose
 * mode, a tap posts two HidKeyBean events on EventBus instead.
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

public class CodeKeyboardFragmen extends XFragment {

    private RecyclerView recyclerView;
    private SuperAdapter adapter;
    /**
     * Flat list behind the adapter. Each AdapterItem carries its layout, its span out of 8
     * columns, its data and the binder that draws it; loadKeys rebuilds it from scratch.
     */
    private List<AdapterItem> gridItems;

    private ItemBinder<String> textBinder;
    private ItemBinder<String> addButtonBinder;
    private ItemBinder<KeyBean> normalKeyBinder;
    /**
     * specialKeyBinder draws the type 3 keys and toggles selectedSpecialKeys. normalKeyBinder
     * draws types 1 and 4, toggles selectedNormalKeys, and of the two is the only one with an
     * edit/delete menu on long press.
     */
    private ItemBinder<KeyBean> specialKeyBinder;

    /**
     * 是否只是选择Key的模式
     */
    private boolean chooseMode = false;
    /**
     * 已经存在的key
     */
    private String selectedValue = "";
    /**
     * 选中的AC
     */
    private String acId = "";

    /**
     * 已选特殊按键
     */
    private ArrayList<String> selectedSpecialKeys = new ArrayList<>();
    /**
     * 已选普通按键
     */
    private ArrayList<String> selectedNormalKeys = new ArrayList<>();

    /**
     * Appends keyId while keeping at most five normal keys: at five, the oldest is dropped first,
     * so [a,b,c,d,e] plus f gives [b,c,d,e,f]. It does not check whether keyId is already in the
     * list.
     */
    private void addNormalKey(String keyId) {
        if (selectedNormalKeys.size() == 5) {
            selectedNormalKeys.remove(0);
            selectedNormalKeys.add(keyId);
        } else {
            selectedNormalKeys.add(keyId);
        }
    }


    /**
     * Same bounded append as addNormalKey but with a limit of four special keys, so [a,b,c,d] plus
     * e gives [b,c,d,e].
     */
    private void addSpecialKey(String keyId) {
        if (selectedSpecialKeys.size() == 4) {
            selectedSpecialKeys.remove(0);
            selectedSpecialKeys.add(keyId);
        } else {
            selectedSpecialKeys.add(keyId);
        }
    }


    /**
     * Removes only the first entry equal to keyId and leaves the list unchanged when none matches;
     * the break stops the loop once remove has shifted the later items down.
     */
    private void removeSpecialKey(String keyId) {
        for (int i = 0; i < selectedSpecialKeys.size(); i++) {
            if (selectedSpecialKeys.get(i).equals(keyId)) {
                selectedSpecialKeys.remove(i);
                break;
            }
        }
    }


    /**
     * Counterpart of removeSpecialKey for the normal list; it is also called when a key is deleted
     * from the database, so a deleted id is not returned as selected.
     */
    private void removeNormalKey(String keyId) {
        for (int i = 0; i < selectedNormalKeys.size(); i++) {
            if (selectedNormalKeys.get(i).equals(keyId)) {
                selectedNormalKeys.remove(i);
                break;
            }
        }
    }

    /**
     * 加载键位
     */
    private void loadKeys() {
        // getString gives null when the "value" argument was absent; turning null into "" keeps
        // the split below from throwing. Splitting "" yields one empty element, which matches no
        // key id, so nothing is preselected.
        if (TextUtils.isEmpty(selectedValue)) {
            selectedValue = "";
        }

        String[] datas = selectedValue.split("&");
        if (datas == null) {
            datas = new String[]{};
        }
        // Cleared first so that a reload, such as the one after a delete, rebuilds the grid
        // instead of appending to it.
        gridItems.clear();
        if (chooseMode) {
            // In choose mode an extra full-width header row comes first; its binder only sets its
            // text.
            gridItems.add(new AdapterItem<>(R.layout.item_tittle, 8, getString(R.string.common_btn_clear), textBinder));
        }
        //基础键位
        gridItems.add(new AdapterItem<>(R.layout.item_tittle, 8, getString(R.string.code_ktv_btn_basisKey), textBinder));
        // Type 3 keys form the first section; any id in datas that equals one of them is pushed
        // into selectedSpecialKeys under the same four-item cap.
        List<KeyBean> specialKeys = LitePal.where("type=?", "3").find(KeyBean.class);
        if (specialKeys != null) {
            for (KeyBean bean : specialKeys) {
                for (String selectedKey : datas) {
                    if (selectedKey.equals(bean.keyID + "")) {
                        addSpecialKey(selectedKey);
                    }
                }
                // Each key tile takes 2 of the 8 columns, so four tiles fill a row beneath a
                // header that spans all 8.
                gridItems.add(new AdapterItem<>(R.layout.item_key, 2, bean, specialKeyBinder));
            }
        }

        //自定义按键
        gridItems.add(new AdapterItem<>(R.layout.item_tittle, 8, getString(R.string.code_key_CustomizeKey), textBinder));
        // Second section: type 1 keys followed by type 4 keys. Matches against datas go into
        // selectedNormalKeys, so only the last five matching ids survive; with value "3&7", key 3
        // is selected if it is type 3 and key 7 if it is type 1 or 4.
        List<KeyBean> keys = LitePal.where("type=?", "1").find(KeyBean.class);
        // The user's own keys (type 4) follow the built-in ones, then the tile that adds one.
        keys.addAll(LitePal.where("type=?", "4").find(KeyBean.class));
        if (keys != null) {
            for (KeyBean bean : keys) {
                for (String selectedKey : datas) {
                    if (selectedKey.equals(bean.keyID + "")) {
                        addNormalKey(selectedKey);
                    }
                }
                gridItems.add(new AdapterItem<>(R.layout.item_key, 2, bean, normalKeyBinder));
            }
        }
        // The add tile always closes the grid; it carries an empty string because its binder
        // ignores the data.
        gridItems.add(new AdapterItem<>(R.layout.item_add, 2, "", addButtonBinder));
        adapter.notifyDataSetChanged();
    }


    /**
     * Packs the AC id, the preselected "&"-separated key ids and the choose flag into the
     * arguments under the keys onCreate reads back.
     */
    public static CodeKeyboardFragmen newInstance(String acID, String value, boolean isChoose) {
        CodeKeyboardFragmen fragment = new CodeKeyboardFragmen();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChoose", isChoose);
        bundle.putString("acID", acID);
        bundle.putString("value", value);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView() {
        super.onLazyInitView();
        // Fills the grid; relies on onRootViewCreated having created gridItems, the adapter and
        // the binders.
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
        // Each position's span comes from its AdapterItem, so headers (8) and tiles (2) share one
        // 8-column grid.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return gridItems.get(position).getSpanSize();
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter.setData(gridItems);
        recyclerView.setAdapter(adapter);


        // The binders are only read when loadKeys builds items, and the list is empty until then,
        // so creating them after the adapter is attached leaves no item without a binder.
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
                        // Opens CreateKeyActivity with type 4, the type loadKeys reads back into
                        // the second section.
                        ActivityLauncher.with(getActivity())
                                .putInt("type", 4)
                                .setTargetClass(CreateKeyActivity.class).start();
                    }
                });
            }
        };

        specialKeyBinder = new ItemBinder<KeyBean>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, KeyBean bean, int position) {
                RelativeLayout rootLayout = holder.getView(R.id.item_layout);
                TextView tittle = holder.getView(R.id.item_tittle);
                TextView content = holder.getView(R.id.item_content);
                content.setText(bean.getName());
                tittle.setText(bean.values + "");
                // The string form of the long id, the same form kept in the selection lists and in
                // datas.
                String keyID = bean.keyID + "";
                boolean slected = false;
                // Selection colours are set only in choose mode; otherwise the tile keeps the
                // colours its layout gives it.
                if (chooseMode) {
                    for (String selectedKey : selectedSpecialKeys) {
                        if (selectedKey.equals(keyID)) {
                            slected = true;
                            break;
                        }
                    }
                    if (slected) {
                        content.setTextColor(Color.WHITE);
                        tittle.setTextColor(Color.WHITE);
                        rootLayout.setBackgroundColor(ColorResolver.resolveColor(getActivity(), R.color.bt_blue));
                    } else {
                        content.setTextColor(ColorResolver.resolveColor(getActivity(), R.color.black));
                        tittle.setTextColor(ColorResolver.resolveColor(getActivity(), R.color.color_666666));
                        rootLayout.setBackgroundColor(ColorResolver.resolveColor(getActivity(), R.color.white));
                    }
                }
                // The selection state is captured at bind time. The click toggles from it and
                // notifyDataSetChanged rebinds every tile, so the next click sees the new state.
                boolean finalSlected = slected;
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chooseMode) {
                            if (finalSlected) {
                                removeSpecialKey(keyID);
                            } else {
                                // Selecting a fifth special key drops the oldest, whose tile shows
                                // as unselected after the rebind.
                                addSpecialKey(keyID);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Outside choose mode the tap posts two HidKeyBean events for the same
                            // id, first with 1 and then with 2 as the second argument.
                            long id = bean.keyID;
                            EventBus.getDefault().post(new HidKeyBean(id, 1));
                            EventBus.getDefault().post(new HidKeyBean(id, 2));
                        }
                    }
                });
            }
        };

        normalKeyBinder = new ItemBinder<KeyBean>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, KeyBean bean, int position) {
                RelativeLayout rootLayout = holder.getView(R.id.item_layout);
                TextView tittle = holder.getView(R.id.item_tittle);
                TextView content = holder.getView(R.id.item_content);
                content.setText(bean.getName());
                tittle.setText(bean.values + "");
                holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Only type 4 or 5 keys get the edit/delete menu; for any other type,
                        // returning false leaves the long press unhandled.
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
                                                .putInt("type", 4)
                                                .putSerializable("KeyBean", bean)
                                                .setTargetClass(CreateKeyActivity.class).start();
                                    } else if (itemId == R.id.delete) {
                                        // Deletes the row, drops its id from the normal selection,
                                        // then reloads so the tile disappears.
                                        bean.delete();
                                        removeNormalKey(bean.keyID + "");
                                        ToastUtils.showShortRes(R.string.tips_delete_suc);
                                        loadKeys();
                                    }
                                    return false;
                                }
                            });
                            //显示
                            popup.show();
                            // Returning true consumes the long press, so it is not also delivered
                            // as a click.
                            return true;
                        }
                        return false;
                    }
                });
                String keyID = bean.keyID + "";
                boolean slected = false;
                if (chooseMode) {
                    for (String selectedKey : selectedNormalKeys) {
                        if (selectedKey.equals(keyID)) {
                            slected = true;
                            break;
                        }
                    }
                    if (slected) {
                        content.setTextColor(Color.WHITE);
                        tittle.setTextColor(Color.WHITE);
                        rootLayout.setBackgroundColor(ColorResolver.resolveColor(getActivity(), R.color.bt_blue));
                    } else {
                        content.setTextColor(ColorResolver.resolveColor(getActivity(), R.color.black));
                        tittle.setTextColor(ColorResolver.resolveColor(getActivity(), R.color.color_666666));
                        rootLayout.setBackgroundColor(ColorResolver.resolveColor(getActivity(), R.color.white));
                    }
                }
                boolean finalSlected = slected;
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (chooseMode) {
                            if (finalSlected) {
                                removeNormalKey(keyID);
                            } else {
                                // Selecting a sixth normal key drops the oldest one under the
                                // five-item cap.
                                addNormalKey(keyID);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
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
     * Runs on the main thread because it finishes the activity, and acts only while
     * isFragmentLocked() is true. Special ids come before normal ids, each followed by "&":
     * special [10] and normal [20, 21] give "10&20&21&", which is trimmed to "10&20&21".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(AcBean event) {
        if (isFragmentLocked()) {
            StringBuffer sb = new StringBuffer();
            for (String keyMa : selectedSpecialKeys) {
                sb.append(keyMa);
                sb.append("&");
            }

            for (String keyMa : selectedNormalKeys) {
                sb.append(keyMa);
                sb.append("&");
            }

            // With no key selected the buffer is empty, so a toast is shown and the activity stays
            // open.
            if (TextUtils.isEmpty(sb.toString())) {
                ToastUtils.showShortRes(R.string.tips_choose_luoji);
                return;
            }
            String text = sb.toString();
            // Cuts the trailing "&"; the empty case has already returned, so there is always a
            // last character to remove.
            text = text.substring(0, text.length() - 1);
            Intent intent = new Intent();
            intent.putExtra("keyID", text);
            intent.putExtra("acID", acId);
            intent.putExtra("type", 1);
            // Result code 1002 with type 1 marks ids from this grid, while the media grid returns
            // type 2 with a single id.
            getActivity().setResult(1002, intent);
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the field defaults stay: not in choose mode, no preselection, and an
        // empty AC id.
        if (getArguments() != null) {
            chooseMode = getArguments().getBoolean("isChoose");
            selectedValue = getArguments().getString("value");
            acId = getArguments().getString("acID");
        }
    }
}
