package app.immersive;

import com.gyf.immersionbar.NavigationBarType;

/**
 * 沉浸式状态变化监听.
 *
 */

public interface ImmersionListener {
    /**
     * 沉浸式参数变化时回调
     *
     * @param fullScreen 是否全屏
     * @param state      导航栏状态
     *
     */
    void onImmersionChanged(boolean fullScreen, NavigationBarType state);
}
