/*
 * Loads the complete list of system messages for MessageActivity. The request always asks for
 * messages added after the epoch, so nothing is filtered by time. A success also moves the shared
 * message time in AppSettings forward, and MainPresenter's unread check then starts from that
 * moment.
 */
package presenter;

import json.JsonUtils;

import base.BasePresenter;

import http.AppContext;

import net.rentarex.BaseJsonCallback;

import http.HttpResponse;

import com.android.superli.btremote.bean.SystemMessage;
import com.android.superli.btremote.ui.activity.MessageActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.core.AppSettings;

/**
 * 系统消息Presenter
 */
public class MessagePresenter extends BasePresenter<MessageActivity> {

    /**
     * 加载系统消息
     */
    public void loadSystemMessages() {
        // 始终拉取全部系统消息
        String add_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(0));
        // The add_time sent is the epoch formatted in the device's default time zone, for example
        // "1970-01-01 08:00:00" at UTC+8.
        AppContext.get("http://203.0.113.10:90/app/systemmessage")
                .tag(this)
                .addParam("add_time", add_time)
                .execute(new BaseJsonCallback() {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        List<SystemMessage> systemMessages = JsonUtils.parseArray(response.getBody(), SystemMessage.class);
                        MessageActivity view = getView();
                        if (view != null) {
                            view.onMessagesLoaded(systemMessages);
                        }
                        // 记录本次加载系统消息的时间
                        AppSettings.setMessageTime(System.currentTimeMillis());
                    }

                    // On failure the stored message time is left unchanged, and the view gets the
                    // raw response.
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        MessageActivity view = getView();
                        if (view != null) {
                            view.onRefreshFailed(response);
                        }
                    }
                });
    }
}
