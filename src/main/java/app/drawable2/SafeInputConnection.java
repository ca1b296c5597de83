/*
 * Wraps an InputConnection and absorbs selection requests that have a negative bound, reporting
 * success without forwarding them.
 */
package app.drawable2;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class SafeInputConnection extends InputConnectionWrapper {

    public SafeInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean setSelection(int start, int end) {
        // E.g. setSelection(-1, 3) returns true, and the target never receives it.
        if (start < 0 || end < 0) {
            return true;
        }
        return super.setSelection(start, end);
    }
}
