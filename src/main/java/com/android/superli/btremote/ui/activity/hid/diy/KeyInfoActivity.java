/*
 * Edits one custom remote function: its name, its icon and an ordered list of AcBean steps. Each
 * step is a key or consumer code picked in CodeLibraryActivity, a delay, or typed text. acList is
 * the working copy of the steps, and every change to it is followed by refreshItems, which sorts
 * it and rebuilds the adapter rows with a fixed "add" row last. Dragging rows renumbers acList
 * from the adapter order, and code edits come back through onActivityResult. Nothing reaches the
 * database until saveFun, which writes the function and replaces all of its stored steps.
 */
package com.android.superli.btremote.ui.activity.hid.diy;

import com.android.base.adapter.ItemBinder;
import com.android.base.adapter.AdapterItem;

import log.LogUtils;

import theme.ColorResolver;

import app.ui.dialogs.DecimalValuePickerDialog;
import app.ui.dialogs.TextInputDialog;

import device.ResourceUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.adapter.SuperAdapter;
import com.android.base.adapter.SuperViewHolder;
import com.android.base.mvp.XActivity;
import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.KeyBean;
import com.android.superli.btremote.utils.AcSortHelperCallBack;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class KeyInfoActivity extends XActivity implements View.OnClickListener {

    private EditText nameEdit;
    private IconicsImageView iconView;
    private RecyclerView recyclerView;

    private SuperAdapter adapter;
    /**
     * Adapter rows that refreshItems rebuilds from acList: one row per step, then the add row. The
     * drag callback also reorders this list.
     */
    private List<AdapterItem> items;
    /**
     * Binds the trailing add row, whose three buttons append a code step, a text step or a delay
     * step.
     */
    private ItemBinder<String> stringItemBinder;
    private ItemBinder<AcBean> acItemBinder;

    /**
     * Id of the function being edited. It is -1 when the intent carries none, and saveFun replaces
     * it with a timestamp when it creates a new function.
     */
    private long funId;
    /**
     * Read only when saveFun creates a new function; an existing function keeps its stored device.
     */
    private long deviceId;
    /**
     * Stays empty until an icon is chosen or loaded, and is saved as it is, so an empty name saves
     * a function with no icon.
     */
    private String iconName = "";
    /**
     * Steps in their current order. It is null until loadData, and loadData leaves a list whenever
     * the intent is present.
     */
    private List<AcBean> acList;
    private FunBean fun;
    private DecimalValuePickerDialog picker;


    @Override
    public int getLayoutId() {
        return R.layout.activity_key_info;
    }

    @Override
    protected View[] getTouchViews() {
        return new View[]{nameEdit};
    }

    @Override
    public int getTitleResId() {
        return R.string.dev_key_info;
    }

    /**
     * Handles two results: 1001 from ChooseIconActivity sets the icon, and 1002 from
     * CodeLibraryActivity adds or updates a code step. The result code must equal the request
     * code, so any other outcome is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode
                == 1001) {
            //选择图标的请求码
            String icon = data.getStringExtra("icon");
            // The name is stored even when empty, but the view only changes for a non-empty name.
            // An empty result therefore clears what will be saved while the old icon stays on
            // screen.
            iconName = icon;
            if (!TextUtils.isEmpty(icon)) {
                // Tinted with colorPrimary, with the contour and background cleared; loadData
                // styles a loaded icon the same way.
                IconicsDrawable iconicsDrawable = new IconicsDrawable(this, icon);
                iconView.setIcon(iconicsDrawable);
                iconView.getIcon().color(ColorResolver.getColor(this, R.color.colorPrimary));
                iconView.getIcon().contourColor(0);
                iconView.setBackgroundColor(0);
            }
        } else if (requestCode == 1002 && resultCode == 1002) {
            //选择通码的请求码
            String acID = data.getStringExtra("acID");
            String keyID = data.getStringExtra("keyID");
            int type = data.getIntExtra("type", 1);
            long time = System.currentTimeMillis();
            // Any type other than 1 is stored as 2, so a code step is always one of the two code
            // kinds.
            type = type == 1 ? 1 : 2;
            AcBean model = null;
            // An empty acID means the add button started the picker. A non-empty one comes from a
            // step's edit button and is compared with acID as a decimal string, e.g. acID 1700
            // matches "1700".
            if (!TextUtils.isEmpty(acID)) {
                for (AcBean bean : acList) {
                    if (acID.equals("" + bean.acID)) {
                        model = bean;
                        break;
                    }
                }
                if (model!=null){
                    model.values=keyID;
                    model.time=time;
                    model.type=type;
                }
            }

            if (model == null) {
                // For a new step, the current time serves as both acID and time. It sorts after
                // the existing steps until save stores the list index.
                AcBean acBean = new AcBean(funId, time, type, keyID, "", Integer.MAX_VALUE, time);
                acList.add(acBean);
            }
            refreshItems();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fun_icon) {
            ActivityLauncher.with(this).setRequestCode(1001).setTargetClass(ChooseIconActivity.class).start();
        } else if (id == R.id.save) {
            saveFun();
        }
    }

    /**
     * Validates, then writes the function and its steps. It rejects an empty name, an empty step
     * list, and a list made only of delay steps (type 3). Text and code steps both count, so
     * [delay, text] passes but [delay, delay] does not.
     */
    private void saveFun() {
        String funName = nameEdit.getText().toString();
        if (TextUtils.isEmpty(funName)) {
            ToastUtils.showShortRes(R.string.config_fun_empty);
            return;
        }
        if (acList.size() < 1) {
            ToastUtils.showShortRes(R.string.ac_key_values_null);
            return;
        }
        boolean hasKeyStep = false;
        for (AcBean bean : acList) {
            if (bean.type != 3) {
                hasKeyStep = true;
                break;
            }
        }
        if (!hasKeyStep) {
            ToastUtils.showShortRes(R.string.ac_key_values_null);
            return;
        }

        // With funId -1, or an id whose row no longer exists, nothing is found and a new function
        // is created.
        FunBean storedFun = LitePal.where("funID=?", "" + funId).findFirst(FunBean.class);
        long time = System.currentTimeMillis();
        if (storedFun == null) {
            // The new id must be set here, before the steps are copied below, because steps added
            // earlier were built with the old funId, e.g. -1.
            this.funId = time;
            // Sort is the time in whole seconds, e.g. 1,234,567,890,123 ms gives 1,234,567,890,
            // which still fits in an int.
            int sort = (int) (time / 1000);
            FunBean newFun = new FunBean(deviceId, time, funName, funName, iconName, "", sort, time);
            newFun.save();
        } else {
            // The typed name fills both ename and cname.
            storedFun.ename = funName;
            storedFun.cname = funName;
            storedFun.icon = iconName;
            storedFun.time = time;
            storedFun.updateAll("funID=?", "" + storedFun.funID);
        }
        //重新刷新acBeans
        List<AcBean> newSteps = new ArrayList<>();
        AcBean bean = null;
        for (int i = 0; i < acList.size(); i++) {
            bean = acList.get(i);
            AcBean acBean = new AcBean(funId, bean.acID, bean.type,
                    bean.values, bean.content, i, bean.time);
            newSteps.add(acBean);
        }
        // Every stored step of the function is deleted before the copies are saved, so removed
        // steps disappear and no step is stored twice.
        LitePal.deleteAll(AcBean.class, "funID=?", "" + funId);
        LitePal.saveAll(newSteps);
        ToastUtils.showShortRes(R.string.tip_set_success);
        // KeyManagementActivity reloads its list only on result code 1001.
        setResult(1001);
        finish();
    }

    private TextInputDialog textDialog;

    /**
     * Reads funID and deviceID from the intent. A missing funID leaves -1, skips the database and
     * starts an empty step list. For an existing function it fills in the name and icon and loads
     * the steps sorted by AcBean's own ordering.
     */
    @Override
    public void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            funId = intent.getLongExtra("funID", -1L);
            deviceId = intent.getLongExtra("deviceID", -1L);
            LogUtils.debug("funID:" + funId);
            if (funId != -1) {
                fun = LitePal.where("funID=?", "" + funId).findFirst(FunBean.class);
                if (fun != null) {
                    nameEdit.setText(fun.getName());
                    iconName = fun.icon;
                    if (!TextUtils.isEmpty(iconName)) {
                        IconicsDrawable iconicsDrawable = new IconicsDrawable(this, iconName);
                        iconView.setIcon(iconicsDrawable);
                        iconView.getIcon().color(ColorResolver.getColor(this, R
                                .color.colorPrimary));
                        iconView.getIcon().contourColor(0);
                        iconView.setBackgroundColor(0);
                    }
                }
                // This runs even when no function row was found, so steps stored under that funID
                // are still shown.
                acList = LitePal.where("funID=?", "" + funId).find(AcBean.class);
            }

            // A new function reaches here with acList still null.
            if (acList == null) {
                acList = new ArrayList<>();
            } else {
                Collections.sort(acList);
            }
            refreshItems();
        }
    }


    /**
     * Creates the dialogs, views, adapter, drag support and both row binders. refreshItems needs
     * items, the adapter and both binders, which are all created here.
     */
    @Override
    public void bindUI(View rootView) {
        picker = new DecimalValuePickerDialog(this);
        textDialog = new TextInputDialog(this);
        nameEdit = findViewById(R.id.edit_fun_name);
        iconView = findViewById(R.id.iv_fun_icon);

        View icon = findViewById(R.id.fun_icon);
        View save = findViewById(R.id.save);
        ClickUtils.setSafeClickListener(icon, this);
        ClickUtils.setSafeClickListener(save, this);
        recyclerView = findViewById(R.id.recyclerView);
        items = new ArrayList<>();
        adapter = new SuperAdapter(this, new int[]{R.layout.item_ac_layout, R
                .layout.item_choose_keys});
        // The grid has 10 spans, and every row built by refreshItems asks for 10, so each row
        // fills a whole line.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 10);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                AdapterItem item = items.get(position);
                return item.getSpanSize();
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        // The drag callback moves entries in items. onClear then rebuilds acList in the new row
        // order, skips the add row (its data is a String), and numbers sort from 0.
        AcSortHelperCallBack callBack = new AcSortHelperCallBack(items);
        callBack.setClearListener(new AcSortHelperCallBack.AcSortClearListener() {
            @Override
            public void onClear() {
                //进行数据重新排列
                acList.clear();
                int sort = 0;
                for (AdapterItem item : items) {
                    Object object = item.getData();
                    if (object instanceof AcBean) {
                        AcBean bean = (AcBean) object;
                        bean.sort = sort++;
                        acList.add(bean);
                    }
                }
            }
        });
        ItemTouchHelper helper = new ItemTouchHelper(callBack);
        helper.attachToRecyclerView(recyclerView);

        stringItemBinder = new ItemBinder<String>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, String item, int position) {
                View addKeyV = holder.getView(R.id.item_choose_key);
                View addTextV = holder.getView(R.id.item_choose_text);
                View addTimeV = holder.getView(R.id.item_choose_time);
                ClickUtils.setTouchScaleClickListener(addKeyV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add button sends an empty value and an empty acID, so
                        // onActivityResult treats the result as a new step.
                        ActivityLauncher.with(KeyInfoActivity.this).setRequestCode(1002)
                                .putInt("state", 1).putString("value", "").putString("acID", "")
                                .setTargetClass(CodeLibraryActivity.class).start();
                    }
                });
                ClickUtils.setTouchScaleClickListener(addTextV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textDialog.setListener(new TextInputDialog.OnTextSubmitListener() {
                            @Override
                            public void onTextSubmitted(String s) {
                                long time = System.currentTimeMillis();
                                // Text steps are type 4 and keep the typed text as both value and
                                // label. New steps sort last.
                                AcBean bean = new AcBean(funId, time, 4,
                                        s, s, Integer.MAX_VALUE, time);
                                acList.add(bean);
                                refreshItems();
                            }
                        }).showDialog();
                    }
                });
                ClickUtils.setTouchScaleClickListener(addTimeV, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        picker.setListener(new DecimalValuePickerDialog.OnValueChosenListener() {
                            @Override
                            public void onValueSelected(long valueId, int value) {
                                long time = System.currentTimeMillis();
                                value = value + 1;
                                // Picker positions start at 0. Adding 1, scaling by 0.1 and
                                // rounding to one decimal turns position 4 into 5 and then 0.5
                                // seconds. The stored value is the position itself, "4", which the
                                // edit path hands back to the picker.
                                float seconds = Math.round(value * 0.1 * 10) / 10f;
                                AcBean bean = new AcBean(funId, time, 3, "" + (value - 1),
                                        String.format(ResourceUtils.getString(R
                                                .string.time_duration_fmt), seconds),
                                        Integer.MAX_VALUE, time);
                                acList.add(bean);
                                refreshItems();
                            }
                        }).showSheet();
                    }
                });
            }
        };
        acItemBinder = new ItemBinder<AcBean>() {
            @Override
            public void bind(Context context, SuperViewHolder holder, AcBean item, int position) {
                View tipView = holder.getView(R.id.fun_key_tip);
                // The tip view is hidden on the first step row and shown on every later row.
                if (position == 0) {
                    tipView.setVisibility(View.INVISIBLE);
                } else {
                    tipView.setVisibility(View.VISIBLE);
                }
                ImageView mIcon = holder.getView(R.id.icon);
                Integer type = item.type;
                // Type 1 and type 2 are code steps, 3 is a delay and 4 is text. Any other type
                // shows the delay icon and is edited with the picker.
                if (type == 3) {
                    mIcon.setImageResource(R.drawable.ic_ac_time);
                } else if (type == 1) {
                    mIcon.setImageResource(R.drawable.ic_ac_consumer);
                } else if (type == 2) {
                    mIcon.setImageResource(R.drawable.ic_ac_keyboard);
                } else if (type == 4) {
                    mIcon.setImageResource(R.drawable.ic_ac_text);
                } else {
                    mIcon.setImageResource(R.drawable.ic_ac_time);
                }
                TextView keyNameTV = holder.getView(R.id.key_name);
                keyNameTV.setText(item.content);
                View updateView = holder.getView(R.id.item_edit);
                ClickUtils.setTouchScaleClickListener(updateView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the step's current codes and acID, so the library result updates
                        // this step in onActivityResult instead of adding a new one.
                        if (type == 2 || type == 1) {
                            ActivityLauncher.with(KeyInfoActivity.this).setRequestCode(1002)
                                    .putInt("state", 1).putString("value", item.values)
                                    .putString("acID", "" + item.acID)
                                    .setTargetClass(CodeLibraryActivity.class).start();
                        } else if (type == 4) {
                            textDialog.setListener(new TextInputDialog.OnTextSubmitListener() {
                                @Override
                                public void onTextSubmitted(String s) {
                                    item.values = s;
                                    item.content = s;
                                    item.time = System.currentTimeMillis();
                                    refreshItems();
                                }
                            }).showDialog();
                        } else {
                            // Restores the picker to the stored position. parseInt needs values to
                            // be a whole number, which delay steps store.
                            picker.setValueId(item.acID)
                                    .setSelectedPosition(Integer.parseInt(item.values))
                                    .setListener(new DecimalValuePickerDialog.OnValueChosenListener() {
                                        @Override
                                        public void onValueSelected(long valueId, int value) {
                                            value = value + 1;
                                            float time = Math.round(value * 0.1 * 10) / 10f;
                                            item.values = "" + (value - 1);
                                            item.content = String.format(ResourceUtils
                                                    .getString(R.string.time_duration_fmt),
                                                    time);
                                            item.time = System.currentTimeMillis();
                                            refreshItems();
                                        }
                                    }).showSheet();
                        }
                    }
                });
                View deleteView = holder.getView(R.id.item_del);
                ClickUtils.setTouchScaleClickListener(deleteView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the same object the row was bound to; the database changes only
                        // on save.
                        acList.remove(item);
                        refreshItems();
                    }
                });
            }
        };
    }

    /**
     * Sorts acList, recomputes the label of each code step, rebuilds items with the add row last,
     * and redraws the whole list. For types 1 and 2, values holds key ids joined by "&". Each id
     * is looked up in the KeyBean table and the names found are joined with two tabs, e.g. "12&30"
     * naming keys A and B gives "A\t\tB" once the trailing tabs are trimmed. Unknown ids are
     * skipped, so a step with no known id gets an empty label.
     */
    private void refreshItems() {
        items.clear();
        if (acList != null && acList.size() > 0) {
            Collections.sort(acList);
            for (AcBean bean : acList) {
                if (bean.type == 1 || bean.type == 2) {
                    String vs = bean.values;
                    StringBuffer buffer = new StringBuffer();
                    String[] kids = vs.split("&");
                    if (kids != null && kids.length > 0) {
                        for (String kID : kids) {
                            KeyBean keyBean = LitePal.where("keyID=?", "" + kID).findFirst(KeyBean
                                    .class);
                            if (keyBean != null) {
                                buffer.append(keyBean.getName()).append("\t\t");
                            }
                        }
                    }
                    bean.content = buffer.toString().trim();
                }
                AdapterItem item = new AdapterItem(R.layout.item_ac_layout, 10, bean,
                        acItemBinder);
                items.add(item);
            }
        }
        //添加一个特殊item
        AdapterItem addItem = new AdapterItem(R.layout.item_choose_keys, 10, "", stringItemBinder);
        items.add(addItem);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the delay sheet when the activity is destroyed.
        if (picker != null) {
            picker.dismissSheet();
            picker = null;
        }
    }
}
