/*
 * Sets up the app-wide OkGo HTTP stack from the application: a client with no proxy, body-level
 * logging under the btremote tag, 10-second read, write and connect timeouts and cookies kept in
 * an SPCookieStore. OkGo then gets no caching, three retries, a form-urlencoded Content-Type
 * header on every request and an empty common parameter set.
 */
package app.core;

import cache.CacheMode;

import cookie.CookieJarImpl;


import interceptor.HttpLoggingInterceptor;

import model.HttpHeaders;
import model.RequestParams;

import okgo.OkGo;

import okhttp3.OkHttpClient;

import android.app.Application;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public class AppInitializer {
    public static void initNetwork(Application app) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        // Left empty, so addCommonParams below registers no parameters.
        RequestParams params = new RequestParams();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY);//不使用代理
        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("btremote");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //全局的读取超时时间
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        //保持cookie
        builder.cookieJar(new CookieJarImpl(new cookie.store.SPCookieStore(app)));
        // builder.build() runs here, after every builder setting above, so a setting placed after
        // this call would not reach the client OkGo uses.
        OkGo.getInstance()
                .init(app)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)//设置缓存模式
                .setCacheTime(-1L)//设置缓存时间
                .setRetryCount(3)
                .addCommonHeaders(headers)//全局公共头
                .addCommonParams(params);//全局公共参数
    }

}
