/*
 * Notifies when the state layout shows a state, passing that state and the layout.
 */
package ui.state;

import com.android.base.statemanager.LayoutState;
import com.android.base.statemanager.StateLayout;

public interface StateCallback {

    /**
     * 状态布局展示回调
     */
    void onStateShown(LayoutState state, StateLayout stateLayout);
}
