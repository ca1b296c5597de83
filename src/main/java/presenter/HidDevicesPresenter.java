/*
 * Loads one page of shared HID devices for ShareFragmen. loadHidDevices sends the page number as a
 * query parameter. The asynchronous callback either parses the reply into ShareHidDevice objects
 * for showShareList, or hands the failed response to onHidResponse. Each call fetches only the
 * requested page.
 */
package presenter;

import json.JsonUtils;

import base.BasePresenter;

import http.AppContext;

import net.rentarex.BaseJsonCallback;

import http.HttpResponse;

import com.android.superli.btremote.bean.ShareHidDevice;
import com.android.superli.btremote.ui.fragment.ShareFragmen;

import java.util.List;

public class HidDevicesPresenter extends BasePresenter<ShareFragmen> {
    
    /**
     * 加载分享设备列表
     * @param page 页码
     */
    public void loadHidDevices(int page) {
        AppContext.get("http://203.0.113.10:90/app/getHidDevices")
                .tag(this)
                .addParam("page", page + "")
                .execute(new BaseJsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        List<ShareHidDevice> list = JsonUtils.parseArray(response.getBody(), ShareHidDevice.class);
                        // The fragment may be null at response time, in which case nothing is
                        // shown.
                        ShareFragmen view = getView();
                        if (view != null) {
                            view.showShareList(list);
                        }
                    }
                    
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        ShareFragmen view = getView();
                        if (view != null) {
                            view.onHidResponse(response);
                        }
                    }
                });
    }
}
