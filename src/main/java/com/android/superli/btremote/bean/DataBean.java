/*
 * Holds an image resource, title and text for one guide entry. getTestData builds seven fixed
 * entries in display order: pairing, features, night mode, keyboard, mouse, media remote and PPT
 * tools. The last three have empty content.
 */
package com.android.superli.btremote.bean;

import com.android.superli.btremote.R;

import java.util.ArrayList;
import java.util.List;

public class DataBean {

    public String content;
    public Integer imageRes;
    public String title;

    public DataBean(Integer imageRes, String title, String content) {
        this.imageRes = imageRes;
        this.title = title;
        this.content = content;
    }

    /**
     * Builds a new list on each call, so callers may change it.
     */
    public static List<DataBean> getTestData() {
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.drawable.pic_one, "蓝牙配对", "1、你需要开启手机蓝牙，并且允许APP获取定位权限（蓝牙扫描需要）；\n"
                + "2、扫描出设备之后，点击设备连接（连接失败，重启APP重试）;\n3、然后在被连接的设备上，允许APP 蓝牙连接；\n4、连接成功，即可使用"));
        list.add(new DataBean(R.drawable.pic_two, "功能介绍", "目前支持键盘、鼠标、PPT常用工具、影音设备遥控"));
        list.add(new DataBean(R.drawable.pic_three, "夜间模式", "点击开启夜间模式，APP将自动切换显示风格"));
        list.add(new DataBean(R.drawable.pic_four, "键盘", "你可以点击键盘上的鼠标键，快速呼出鼠标功能"));
        // The list order, not the drawable names, sets the display order; pic_six comes before
        // pic_five.
        list.add(new DataBean(R.drawable.pic_six, "鼠标", ""));
        list.add(new DataBean(R.drawable.pic_five, "影音遥控器", ""));
        list.add(new DataBean(R.drawable.pic_seven, "PPT常用工具", ""));
        return list;
    }
}
