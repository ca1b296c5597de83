package app.immersive;

/**
 * 导航栏状态变化监听.
 *
 */

public interface NavigationListener {
    /**
     * 更新导航栏状态
     *
     * @param show                导航栏是否显示
     * @param navigationBarHeight 导航栏高度取值（0表示导航栏已隐藏）
     *
     */
    void onNavigationChanged(boolean show, int navigationBarHeight);
}
