/*
 * Splash screen that applies ImmersionBar in bindUI and, in initData, turns the splash image into
 * a trigger for a signed request. On tap it builds the JSON {"type":"test"}, encrypts it and signs
 * the same JSON. It keeps at most 10 characters of the signature, sends both as parameters to a
 * fixed endpoint and toasts the response body.
 */
package com.android.superli.btremote;

import android.view.View;
import android.widget.Toast;

import com.android.base.mvp.XActivity;
import com.android.superli.btremote.util.EncryptUtils;
import com.android.superli.btremote.util.SignUtils;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.Map;

import lib.http.core.HttpClient;
import lib.http.core.callback.ResponseCallback;
import lib.http.core.model.Response;
import lib.http.core.request.HttpRequest;
import lib.http.core.request.base.Request;
import lib.json.core.JsonConverter;

public class SplashActivity extends XActivity {
    @Override
    public void bindUI(View view) {
        ImmersionBar.with(this)
                .init();
    }

    @Override
    public void initData() {

        // Must exist in activity_splash; otherwise the next line throws, and onCreate's try block
        // prints the exception.
        View testView = findViewById(R.id.iv_splash);
        testView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> data = new HashMap<>();
                data.put("type", "test");

                String json = JsonConverter.toJsonString(data, false);

                String encrypted = EncryptUtils.encrypt(json);

                String digest = SignUtils.sign(json);

                // A 32-character digest gives its first 10 characters; a 6-character digest is
                // used whole.
                int cutLen = digest.length() > 10 ? 10 : digest.length();
                String sign = digest.substring(0, cutLen);
                String url = "http://203.0.113.10:8081/app/getAdInfo";
                Request request = HttpClient.newRequest(url);
                // Here this is the click listener, not the activity.
                request.tag(this);
                request.param("data", encrypted);
                request.param("sign", sign);
                ((HttpRequest) request).execute(new ResponseCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                Toast.makeText(SplashActivity.this, response.body(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
