/*
 * Lists four bar modes: hide status bar, hide navigation bar, hide both, or show.
 */
package app.immersive;

/**
 * 设置立即沉浸式布局中状态栏的显示类型
 *
 */

public enum BarVisibility {
    FLAG_HIDE_STATUS_BAR, FLAG_HIDE_NAVIGATION_BAR, FLAG_HIDE_BAR, FLAG_SHOW_BAR
}
