/*
 * Fetches the app software list from the server and hands it to AppsActivity. loadAppSoftware
 * sends one GET request tagged with this presenter, and the reply arrives asynchronously in a
 * BaseJsonCallback. On success the body is parsed into AppSoftware objects; on failure the raw
 * response is forwarded to the view.
 */
package presenter;

import json.JsonUtils;

import base.BasePresenter;

import http.AppContext;

import net.rentarex.BaseJsonCallback;

import http.HttpResponse;

import com.android.superli.btremote.bean.AppSoftware;
import com.android.superli.btremote.ui.activity.AppsActivity;

import java.util.List;

/**
 * 应用软件Presenter
 */
public class AppsPresenter extends BasePresenter<AppsActivity> {
    
    /**
     * 加载应用软件列表
     */
    public void loadAppSoftware() {
        AppContext.get("http://203.0.113.10:90/app/appsoftware")
                .tag(this)
                .execute(new BaseJsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // The whole body is read as one JSON array of AppSoftware, with no status
                        // or content check first.
                        List<AppSoftware> list = JsonUtils.parseArray(response.getBody(), AppSoftware.class);
                        // The view is fetched again when the reply arrives and may be null by
                        // then, so it is checked before use.
                        AppsActivity view = getView();
                        if (view != null) {
                            view.showApps(list);
                        }
                    }
                    
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        AppsActivity view = getView();
                        if (view != null) {
                            view.onLoadError(response);
                        }
                    }
                });
    }
}
