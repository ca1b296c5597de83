package app.immersive;

import com.android.base.immersionbar.BarConfig;

/**
 * 沉浸式布局配置监听.
 *
 */

public interface BarConfigListener {
    /**
     * 沉浸式布局配置回调此方法。
     *
     * @param config 沉浸式布局配置
     */

    void onBarConfig(BarConfig config);
}
