/*
 * Signs a user in and stores the returned profile. login sends account and password in one tagged
 * GET request through an ActivityAwareCallback built with the view that is current at call time.
 * On success the JSON object is copied field by field into UserProfile, and only then is
 * LoginActivity told to finish. On failure the raw response is passed to onLoginResponse.
 */
package presenter;

import com.alibaba.fastjson.JSONObject;
import json.JsonUtils;

import base.BasePresenter;

import http.AppContext;

import net.rentarex.ActivityAwareCallback;

import http.HttpResponse;

import com.android.superli.btremote.ui.activity.user.LoginActivity;

import app.core.UserProfile;

/**
 * 登录Presenter
 */
public class LoginPresenter extends BasePresenter<LoginActivity> {

    /**
     * 登录
     * @param account 用户名
     * @param password 密码
     */
    public void login(String account, String password) {
        AppContext.get("https://203.0.113.10:90/app/login")
                .tag(this)
                .addParam("account", account)
                .addParam("pass", password)
                .execute(new ActivityAwareCallback(getView()) {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        // The body is one JSON object. With fastjson, getString on a key the
                        // object lacks returns null, so a missing field is stored as null.
                        JSONObject jo = JsonUtils.parseObject(response.getBody());
                        // Every profile field is written before the view is notified, and the
                        // fields are written even when the view is already gone.
                        UserProfile.setUserInformationId(jo.getString("userinformation_id")); // 用户ID
                        UserProfile.setAccount(jo.getString("account")); // 账号
                        UserProfile.setName(jo.getString("name")); // 昵称
                        UserProfile.setIcon(jo.getString("icon")); // 头像
                        UserProfile.setEmail(jo.getString("email")); // 邮箱
                        UserProfile.setPhone(jo.getString("phone")); // 电话
                        UserProfile.setContent(jo.getString("content")); // 内容
                        UserProfile.setRemarks(jo.getString("remarks")); // 备注
                        UserProfile.setGrade(jo.getString("grade")); // 等级
                        UserProfile.setAddTime(jo.getString("add_time")); // 添加时间
                        
                        // The view is looked up again here rather than reusing the one given to
                        // the callback's constructor.
                        LoginActivity view = getView();
                        if (view != null) {
                            view.showSuccessAndFinish();
                        }
                    }
                    
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        LoginActivity view = getView();
                        if (view != null) {
                            view.onLoginResponse(response);
                        }
                    }
                });
    }
}
