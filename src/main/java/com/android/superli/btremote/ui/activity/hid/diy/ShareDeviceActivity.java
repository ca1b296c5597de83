/*
 * Lets the user publish one locally stored HID device and all its functions to a remote share
 * endpoint. initData loads the device and its FunBean list from LitePal, using the id passed in
 * the intent, and shows them in a five-column grid. The submit click validates that data and the
 * version text, then asks for confirmation. uploadDevice expands each function's steps and key
 * records into nested JSON and posts it. A successful upload marks the device as uploaded, and
 * after that this screen refuses to share it again.
 */
package com.android.superli.btremote.ui.activity.hid.diy;

import json.JsonUtils;

import http.AppContext;

import http.HttpResponse;

import request.RequestBuilder;

import net.rentarex.ActivityAwareCallback;

import app.ui.dialogs.ConfirmDialogBuilder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.mvp.XActivity;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.ShareHidKey;
import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.KeyBean;
import com.android.superli.btremote.ui.adapter.ShareKeyAdpter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.IconCatalog;

import org.litepal.LitePal;

/**
 * 设备分享界面
 */
public class ShareDeviceActivity extends XActivity  implements View.OnClickListener{

    /**
     * Stays -1 when the intent has no "deviceID" extra. In that case initData loads nothing, and
     * submit is refused because device and funs stay null.
     */
    private long deviceId =-1L;

    /**
     * Loaded once in initData and reused by uploadDevice, so the upload covers exactly the sorted
     * list the grid shows.
     */
    private List<FunBean> funs;
    private Devicebean device;

    private  View uploadButton;
    private ImageView iconView;
    private TextView nameView;
    private EditText  summaryInput;


    private ShareKeyAdpter adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected View[] getTouchViews() {
        // Reads the field when called, so the array holds the button only after bindUI has
        // assigned it.
        return  new View[]{uploadButton};
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getLongExtra("deviceID", -1);
        }
        // Writes to nameView, iconView and adapter, so bindUI must already have run. The queries
        // pass the id as a string, e.g. 42 becomes "42".
        if (deviceId!=-1) {
            device = LitePal.where("deviceID=?", "" + deviceId).findFirst(Devicebean.class);
            if (device != null) {
                nameView.setText(device.getName());
                iconView.setImageResource(IconCatalog.findDisplayIcon(device.icon).rid);
            }
            funs = LitePal.where("deviceID=?", "" + deviceId).find(FunBean.class);
            if (funs != null && funs.size() > 0) {
                // Sorting uses FunBean's own ordering. An empty or null result leaves the adapter
                // untouched, and submit is then refused.
                Collections.sort(funs);
                adapter.setData(funs);
            }
        }
    }


    @Override
    public void bindUI(View rootView) {
        summaryInput = findViewById(R.id.banben);
        iconView = findViewById(R.id.icon);
        nameView = findViewById(R.id.name);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        uploadButton =findViewById(R.id.btSubmit);
        ClickUtils.setSafeClickListener(uploadButton,this);
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(manager);
        adapter = new ShareKeyAdpter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getTitleResId() {
        return R.string.share_device;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.btSubmit){
            // Checks run in this order: missing device or no functions, then empty version text,
            // then an already-uploaded device. The first failure shows a toast and returns without
            // opening the dialog.
            String summary = summaryInput.getText().toString();
            //检测设备信息
            if (device == null|| funs==null|| funs.size()<1){
                ToastUtils.showShort(getString(R.string.ToastDevice));
                return;
            }
            if (TextUtils.isEmpty(summary)){
                ToastUtils.showShortRes(R.string.hintVersion);
                return;
            }
            // isUpload becomes 1 only after a successful upload, so a device shared once gets the
            // same toast as a missing one.
            if (device.isUpload!=0){
                ToastUtils.showShort(getString(R.string.ToastDevice));
                return;
            }
            new ConfirmDialogBuilder(this)
                    .setTitle(getString(R.string.title_upload))
                    .setMessage(getString(R.string.message_upload))
                    .setListener(new ConfirmDialogBuilder.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            uploadDevice();
                        }

                        @Override
                        public void cancel() {

                        }
                    })
                    .show();
        }
    }

    /**
     * Builds one ShareHidKey per function, holding its name, its icon and a JSON array of its
     * AcBean steps read by funID.
     */
    private  void  uploadDevice(){
        String version =summaryInput.getText().toString();
        String name = device.getName();
        String icon = "" +device.icon;
        List<ShareHidKey> shareHidKeyList= new ArrayList<>();
        for (FunBean fun: funs ) {
            ShareHidKey hidKey = new ShareHidKey();
            hidKey.name=fun.getName();
            hidKey.remarks=fun.icon;
            List<AcBean> steps = LitePal.where("funID=?", "" + fun.funID).find(AcBean.class);
            if(steps==null)
                steps = new ArrayList<>();
            for (AcBean step: steps ) {
                // values holds key ids joined by "&". For example, "3&7" splits into "3" and "7",
                // and each is looked up as a KeyBean. Ids with no row are dropped, so if only 3
                // exists, content becomes a one-element JSON array.
                if (step.type==1||step.type==2){
                    String[] keyIds = step.values.split("&");
                    List<KeyBean> keyBeanS= new ArrayList<>();
                    if (keyIds!=null&&keyIds.length>0){
                        for (String  keyId: keyIds) {
                            KeyBean keyBean = LitePal.where("keyID=?", "" + keyId).findFirst(KeyBean.class);
                            if (keyBean!=null){
                                keyBeanS.add(keyBean);
                            }
                        }
                    }
                    // Set only on the in-memory step and never saved back; it exists so the full
                    // KeyBean objects end up in hidKey.content.
                    step.content = JsonUtils.toJson(keyBeanS);
                }
            }
            hidKey.content=JsonUtils.toJson(steps);
            shareHidKeyList.add(hidKey);
        }
        // All functions travel as one JSON string in "keys", while "content" and "portid" are sent
        // empty.
        String content = JsonUtils.toJson(shareHidKeyList);
        RequestBuilder requestBuilder = AppContext.request("http://203.0.113.10:90/app/shareHidDevice");
        requestBuilder
                .tag(this)
                .params("name", name)
                .params("icon", icon)
                .params("portid", "")
                .params("summary", version)
                .params("content", "")
                .params("keys", content)
                .execute(new ActivityAwareCallback(this) {
                    @Override
                    public void onSuccess(HttpResponse<String> httpResponse) {
                        ToastUtils.showShortRes(R.string.ToastUploadSuccess);
                        if (device!=null){
                            // updateAll writes isUpload to every Devicebean row whose deviceID
                            // matches, which is what the check in onClick later reads.
                            device.isUpload=1;
                            device.updateAll("deviceID=?",device.deviceID+"");
                        }
                        finish();
                    }
                    @Override
                    public void onFailure(HttpResponse<String> httpResponse) {
                        // Only a toast is shown here. isUpload stays 0 and the screen stays open,
                        // so the user can submit again.
                        ToastUtils.showShortRes(R.string.ToastUploadError);
                    }
                });

    }
}
