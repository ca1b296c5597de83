/*
 * A StateListDrawable that can attach a ColorFilter to single states and applies the matching
 * filter whenever a state's drawable is selected. Each addState call, filtered or not, raises
 * stateCount, so the count stays in step with the index the parent gives the new state. Filters
 * are stored by that index in a SparseArray.
 */
package app.drawable;

import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class StateColorDrawable extends StateListDrawable {
    private int selectedIndex = -1;
    private int stateCount = 0;
    private SparseArray<ColorFilter> colorFilters = new SparseArray<>();

    public void addStateWithFilter(int[] stateSet, Drawable drawable, ColorFilter colorFilter) {

        // A null filter adds the state with no filter entry, so its index later maps to null.
        if (null == colorFilter) {
            addState(stateSet, drawable);
            return;
        }
        // The index is captured before addState raises stateCount; with two states already added,
        // the new state and its filter both get index 2.
        int index = this.stateCount;
        addState(stateSet, drawable);
        colorFilters.put(index, colorFilter);
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        stateCount++;
    }

    @Override
    public boolean selectDrawable(int index) {
        boolean changed = super.selectDrawable(index);
        if (null != getCurrent()) {
            // When the parent reports no change, the remembered index is kept rather than the one
            // passed in, so the filter stays tied to the drawable actually shown.
            if (!changed) {
                index = selectedIndex;
            }
            selectedIndex = index;
            setColorFilter(getColorFilter(selectedIndex));
        } else {
            // With no current drawable, the stored index resets to -1 and any filter is cleared.
            selectedIndex = -1;
            setColorFilter(null);
        }
        return changed;
    }

    /**
     * Indices without a filter, including -1, give null, so setColorFilter then removes the
     * filter.
     */
    private ColorFilter getColorFilter(int index) {
        return null != colorFilters ? colorFilters.get(index) : null;
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return super.getConstantState();
    }
}
