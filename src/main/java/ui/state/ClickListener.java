/*
 * Callback for taps on a state view, which it receives as its argument.
 */
package ui.state;

import android.view.View;

public interface ClickListener {

    void onClick(View stateView);
}
