/*
 * Registers a new account for RegisterActivity with one tagged GET request carrying account and
 * password. The callback is an ActivityAwareCallback built with the view that is current at call
 * time. Success reports back the account the user submitted; failure passes the raw response to
 * onRegisterResponse.
 */
package presenter;

import base.BasePresenter;

import http.AppContext;

import net.rentarex.ActivityAwareCallback;

import http.HttpResponse;

import com.android.superli.btremote.ui.activity.user.RegisterActivity;

/**
 * 注册Presenter
 */
public class RegisterPresenter extends BasePresenter<RegisterActivity> {
    
    /**
     * 注册账号
     * @param account 用户名
     * @param password 密码
     */
    public void register(final String account, String password) {
        AppContext.get("https://203.0.113.10:90/app/register")
                .tag(this)
                .addParam("account", account)
                .addParam("pass", password)
                .execute(new ActivityAwareCallback(getView()) {
                    @Override
                    public void onSuccess(HttpResponse<String> response) {
                        RegisterActivity view = getView();
                        if (view != null) {
                            // The account comes from the method argument, declared final so this
                            // callback can capture it; the response body is never read.
                            view.onRegisterSuccess(account);
                        }
                    }
                    
                    @Override
                    public void onFailure(HttpResponse<String> response) {
                        RegisterActivity view = getView();
                        if (view != null) {
                            view.onRegisterResponse(response);
                        }
                    }
                });
    }
}
