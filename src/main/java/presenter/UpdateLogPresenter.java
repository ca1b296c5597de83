/*
 * Loads the app's update log entries for UpdateLogActivity with a single tagged GET request that
 * runs asynchronously. A successful body is parsed as a JSON array of UpdateLog and shown through
 * showUpdateLogs. A failure passes the response to onLoadFail.
 */
package presenter;

import json.JsonUtils;

import base.BasePresenter;

import http.AppContext;

import net.rentarex.BaseJsonCallback;

import http.HttpResponse;

import com.android.superli.btremote.bean.UpdateLog;
import com.android.superli.btremote.ui.activity.UpdateLogActivity;

import java.util.List;

/**
 * 更新日志Presenter
 */
public class UpdateLogPresenter extends BasePresenter<UpdateLogActivity> {
    
    /**
     * 加载更新日志
     */
    public void loadUpdateLog() {
        AppContext.get("http://203.0.113.10:90/app/updatelog")
                .tag(this)
                .execute(new BaseJsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // Entries keep whatever order the server returned; nothing here sorts
                        // them.
                        List<UpdateLog> logs = JsonUtils.parseArray(response.getBody(), UpdateLog.class);
                        // A null view at response time means the parsed logs are dropped.
                        UpdateLogActivity view = getView();
                        if (view != null) {
                            view.showUpdateLogs(logs);
                        }
                    }
                    
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        UpdateLogActivity view = getView();
                        if (view != null) {
                            view.onLoadFail(response);
                        }
                    }
                });
    }
}
