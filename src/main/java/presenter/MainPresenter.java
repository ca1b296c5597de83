/*
 * Runs three independent background requests for MainActivity, each tagged with this presenter: a
 * usage ping, a download of app configuration into PrefsStore, and a check for system messages
 * added since the last successful check. The message check reads and advances a timestamp kept in
 * AppSettings, which MessagePresenter also writes.
 */
package presenter;

import json.JsonUtils;

import base.BasePresenter;

import http.AppContext;

import net.rentarex.BaseJsonCallback;

import http.HttpResponse;

import com.android.superli.btremote.bean.AppConfigBean;
import com.android.superli.btremote.bean.SystemMessage;
import com.android.superli.btremote.ui.activity.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.core.AppSettings;
import app.core.PrefsStore;

/**
 * 主界面Presenter
 */
public class MainPresenter extends BasePresenter<MainActivity> {
    
    /**
     * 上报使用日志
     */
    public void reportUseLog() {
        AppContext.get("http://203.0.113.10:90/app/useLog")
                .tag(this)
                .addParam("remarks", "")
                .execute(new BaseJsonCallback() {
                    // Both outcomes of the usage ping are ignored.
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                    }
                    
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                    }
                });
    }
    
    /**
     * 加载应用配置
     */
    public void loadAppConfigs() {
        AppContext.get("http://203.0.113.10:90/app/appconfigs")
                .tag(this)
                .execute(new BaseJsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // PrefsStore is emptied before the server's entries are written, so keys
                        // the server stops sending do not survive a successful load.
                        PrefsStore.clearAll();
                        for (AppConfigBean c : JsonUtils.parseArray(response.getBody(), AppConfigBean.class)) {
                            // Each entry is stored under its key field with its values field.
                            PrefsStore.putValue(c.key, c.values);
                        }
                        
                        MainActivity view = getView();
                        if (view != null) {
                            // This runs after every successful load whatever entries arrived,
                            // against the freshly written store.
                            view.showStopUsingTip();
                        }
                    }
                    
                    // On failure PrefsStore keeps its previous contents.
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                    }
                });
    }
    
    /**
     * 拉取上次加载之后的系统消息
     */
    public void loadUnreadMessages() {
        // 上次成功加载系统消息的时间
        long messageTime = AppSettings.getMessageTime();
        // The timestamp is formatted in the device's default time zone; a stored time of 0 gives
        // the epoch, for example "1970-01-01 00:00:00" under UTC.
        String add_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(messageTime));
        AppContext.get("http://203.0.113.10:90/app/systemmessage")
                .tag(this)
                .addParam("add_time", add_time)
                .execute(new BaseJsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        List<SystemMessage> systemMessages = JsonUtils.parseArray(response.getBody(), SystemMessage.class);
                        
                        MainActivity view = getView();
                        if (view != null) {
                            view.showUnreadMessages(systemMessages);
                        }
                        
                        // 记录成功加载系统消息的时间
                        AppSettings.setMessageTime(System.currentTimeMillis());
                    }
                    
                    // A failed request leaves the stored time unchanged, so the next call asks for
                    // the same range again.
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                    }
                });
    }
}
