/*
 * Shows a device shared from the server and lets the user import it into local storage. The caller
 * passes the device with setDevice. onViewCreated then fills the header and calls loadDeviceInfo,
 * which downloads the key list JSON into content and shows its functions in a grid. Confirm needs
 * a non-empty content and a logged-in user. It posts the device id, and whichever callback fires,
 * saveDevice parses content again, stores the device, its functions, their actions and some keys
 * through LitePal, and dismisses. content is the only state shared between the fetch and the save.
 */
package com.android.superli.btremote.ui.dialog;

import json.JsonUtils;

import log.LogUtils;

import theme.ColorResolver;

import http.AppContext;

import http.HttpResponse;

import request.RequestBuilder;

import net.rentarex.ActivityAwareCallback;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.base.utils.ActivityLauncher;
import com.android.base.utils.ClickUtils;
import com.android.base.utils.StringUtils;
import com.android.base.utils.ToastUtils;
import com.android.superli.btremote.R;
import com.android.superli.btremote.bean.ShareHidDevice;
import com.android.superli.btremote.bean.ShareHidKey;
import com.android.superli.btremote.bean.hid.AcBean;
import com.android.superli.btremote.bean.hid.Devicebean;
import com.android.superli.btremote.bean.hid.FunBean;
import com.android.superli.btremote.bean.hid.KeyBean;
import com.android.superli.btremote.ui.activity.user.LoginActivity;
import com.android.superli.btremote.ui.adapter.ShareKeyAdpter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.IconCatalog;
import app.core.UserProfile;

import org.litepal.LitePal;

public class BtShareDialog extends MDialogFragment implements View.OnClickListener {

    private TextView pageTv;
    private RecyclerView keyRv;
    private ImageView switDevImage;
    private TextView switDevName;
    /**
     * Set through setDevice before the dialog is shown. When it is null, onViewCreated skips the
     * header and the fetch, so content stays null and confirm does nothing.
     */
    private ShareHidDevice device;
    /**
     * Raw response body of the key list fetch. It stays null until loadDeviceInfo succeeds, which
     * keeps confirm inert until then, and saveDevice parses it again rather than reusing the
     * preview beans.
     */
    private String content;
    private ShareKeyAdpter adapter;

    /**
     * Returns this so the call can be chained onto construction before showing.
     */
    public BtShareDialog setDevice(ShareHidDevice device) {
        this.device = device;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.share_dialog_layout, container, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_item_confirm_cancel_tv) {
            dismiss();
        } else if (id == R.id.dialog_item_confirm_sure_tv) {
            // Stops confirm until the key list has arrived, so saveDevice never parses a missing
            // body.
            if (TextUtils.isEmpty(content)) return;
            // A blank user id counts as logged out. The login screen is opened and a tip is shown
            // instead of uploading.
            if (StringUtils.isBlank(UserProfile.getUserInformationId())){
                ActivityLauncher.with(getActivity())
                        .setTargetClass(LoginActivity.class)
                        .start();
                ToastUtils.showShortRes(R.string.UserInfomationTip);
                return;
            }

            RequestBuilder body = AppContext.get("http://203.0.113.10:90/app/upHidDevice")
                    .tag(this)
                    .param("hiddevice_id", device.hiddevice_id);
            body.execute(new ActivityAwareCallback(getActivity()) {
                // Both callbacks save locally and dismiss, so the device is imported whether or
                // not the server accepts the upload.
                @Override
                public void onSuccess(HttpResponse<String> response) {
                    saveDevice();
                    BtShareDialog.this.dismiss();
                }

                @Override
                public void onFailure(HttpResponse<String> response) {
                    saveDevice();
                    BtShareDialog.this.dismiss();
                }
            });
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int width = display.getWidth();
        // The dialog takes 85% of the display width, for example 1080 px gives 918 px, and its
        // height wraps the content.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (width * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        View cancel = view.findViewById(R.id.dialog_item_confirm_cancel_tv);
        View sure = view.findViewById(R.id.dialog_item_confirm_sure_tv);
        ClickUtils.setTouchScaleClickListener(cancel, this);
        ClickUtils.setTouchScaleClickListener(sure, this);
        pageTv = view.findViewById(R.id.share_dialog_page);
        switDevImage = view.findViewById(R.id.item_switch_image);
        switDevName = view.findViewById(R.id.item_dev_selected_name);
        keyRv = view.findViewById(R.id.fun_rv);
        TextView statusTv = view.findViewById(R.id.dialog_item_confirm_content_tv);
        ImageView statusImage = view.findViewById(R.id.dialog_item_confirm_content_tv_iv);


        // Four functions per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        //设置为一个网格布局的RecyclerView
        keyRv.setLayoutManager(gridLayoutManager);
        adapter = new ShareKeyAdpter(getActivity());
        keyRv.setAdapter(adapter);

        if (device != null) {
            pageTv.setText(device.summary);
            // uicon must be a numeric string, since Integer.parseInt throws NumberFormatException
            // otherwise.
            statusImage.setImageResource(IconCatalog.findIcon(Integer.parseInt(device.uicon)).rid);

            LogUtils.d(device.name);
            String info = UserProfile.getUserInformationId();
            // When the device belongs to the current user, the localized "My" label is appended
            // after the name in the theme colour through an HTML font tag. Otherwise only the name
            // is shown.
            if (device.userinformation_id.equals(info)) {
                statusTv.setText(Html.fromHtml(device.name + "<font color=" + "'" + ColorResolver.getThemeColor() + "'>" + getActivity().getString(R.string.My) + "</font>"));
            } else {
                statusTv.setText(device.name);
            }
            loadDeviceInfo();
        }
    }

    /**
     * Fetches the function list for device.hiddevice_id. On success it keeps the body in content
     * and builds preview beans that are shown but never saved. On failure it only shows the
     * network toast, leaving content unset.
     */
    private void loadDeviceInfo() {
        RequestBuilder body = AppContext.get("http://203.0.113.10:90/app/getHidDeviceMsg")
                .tag(this)
                .param("hiddevice_id", device.hiddevice_id);
        body.execute(new ActivityAwareCallback(getActivity()) {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                content = response.getBody();
                List<ShareHidKey> shareHidKeys = JsonUtils.parseList(content, ShareHidKey.class);
                // With T as the current millis, the preview device uses T, and function i gets id
                // T+i and sort i, so the first function gets T+1 and the second T+2.
                long id = System.currentTimeMillis();
                Devicebean devicebean = new Devicebean(id, device.name, device.name, Integer.parseInt(device.icon), 2, 1, (int) (id / 1000), 9, "", id);
                List<FunBean> funBeans = new ArrayList<>();
                int i = 1;
                for (ShareHidKey shareHidKey : shareHidKeys) {
                    FunBean funBean = new FunBean(id, id + i, shareHidKey.name, shareHidKey.name, shareHidKey.remarks, "", i, id);
                    i++;
                    funBeans.add(funBean);
                }
                switDevName.setText(devicebean.getName());
                // The header row shows the preview device's name and display icon, taken from
                // device.name and device.icon.
                switDevImage.setImageResource(IconCatalog.findDisplayIcon(devicebean.icon).rid);
                adapter.setData(funBeans);
            }

            @Override
            public void onFailure(HttpResponse<String> response) {
                ToastUtils.showShortRes(R.string.NetWorkTip);
            }
        });
    }

    /**
     * Rebuilds the hierarchy from content with fresh ids and saves it. The device gets D, the
     * current millis. Function i gets D+i. Action j of a function gets funId+j, so function 1 is
     * D+1 and its actions are D+2, D+3 and so on.
     */
    private void saveDevice() {
        List<ShareHidKey> shareHidKeys = JsonUtils.parseList(content, ShareHidKey.class);

        // the shared device is stored locally with ids derived from the current time
        long deviceId = System.currentTimeMillis();
        Devicebean devicebean = new Devicebean(deviceId, device.name, device.name, Integer.parseInt(device.icon), 2, 1, (int) (deviceId / 1000), 9, "", deviceId);
        int i = 1;
        for (ShareHidKey shareHidKey : shareHidKeys) {
            long funId = deviceId + i;
            FunBean funBean = new FunBean(deviceId, deviceId + i, shareHidKey.name, shareHidKey.name, shareHidKey.remarks, "", i, deviceId);
            i++;
            List<AcBean> acBeans = JsonUtils.parseList(shareHidKey.content, AcBean.class);
            // The actions are sorted by AcBean's natural order first, so sort index j and the acID
            // offsets follow that order.
            Collections.sort(acBeans);
            int j = 1;
            for (AcBean acBean : acBeans) {
                acBean.funID = funId;
                acBean.acID = funId + j;
                acBean.time = deviceId;
                acBean.sort = j;
                j++;
                // Only action types 1 and 2 have their content parsed as KeyBean JSON, and among
                // those keys only ones with keyID above 10000 are saved.
                if (acBean.type == 1 || acBean.type == 2) {
                    List<KeyBean> keyBeans = JsonUtils.parseList(acBean.content, KeyBean.class);
                    if (keyBeans != null) {
                        for (KeyBean keyBean : keyBeans) {
                            if (keyBean.keyID > 10000) {
                                keyBean.save();
                            }
                        }
                    }
                }
            }
            // Actions are saved in one batch once their ids are set. Each function is saved after
            // its actions, and the device after all functions, before the success toast.
            LitePal.saveAll(acBeans);
            funBean.save();
        }
        devicebean.save();
        ToastUtils.showShortRes(R.string.SuccessTip);
    }
}
