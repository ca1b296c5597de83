/*
 * Inflates a selector element into a StateListDrawable by collecting a state set and a drawable
 * for each direct item child. The drawable comes from the item's drawable attribute or from a
 * nested child element. When a drawable taken from the attribute also declares a tint, its
 * ColorFilter is recorded by item index. In that case the result becomes a StateColorDrawable,
 * which receives each state, drawable and filter together. With no items the method returns null.
 */
package app.drawable2;

import app.drawable.StateColorDrawable;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.android.base.R;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class StateListDrawableInflater implements DrawableInflater {
    @Override
    public Drawable inflate(Context context, XmlPullParser parser, AttributeSet attrs) throws IOException, XmlPullParserException {
        ArrayList<int[]> stateSets = new ArrayList<>();
        ArrayList<Drawable> drawables = new ArrayList<>();
        // Created lazily; if it stays null, no item had a tint and the plain StateListDrawable
        // path is taken.
        SparseArray<ColorFilter> filters = null;

        final int innerDepth = parser.getDepth() + 1;
        int type;

        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            final int depth = parser.getDepth();
            if (depth < innerDepth && type == XmlPullParser.END_TAG) {
                break;
            }
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            if (depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }
            Drawable drawable = DrawableAttributeHelper.getDrawable(context, attrs, android.R.attr.drawable);

            // The state set is added before the drawable, so both lists share this item's index.
            stateSets.add(DrawableAttributeHelper.getStateSet(attrs));
            if (drawable == null) {
                // Seek to the next type or end tag.
                do {
                    type = parser.next();
                } while (type == XmlPullParser.TEXT);
                if (type != XmlPullParser.START_TAG) {
                    // An item with neither a drawable attribute nor a child element fails the
                    // whole inflation.
                    throw new XmlPullParserException(
                            parser.getPositionDescription()
                                    + ": <item> tag requires a 'drawable' attribute or "
                                    + "child tag defining a drawable");
                }
                // Recursively create child drawable elements.
                drawable = DrawableAttributeHelper.inflateChildDrawable(context, parser, attrs);
            } else {
                ColorFilter colorFilter = DrawableAttributeHelper.getColorFilter(context, attrs, R.attr.drawableTint, R.attr.drawableTintModel);
                if (colorFilter != null) {
                    if (filters == null) {
                        filters = new SparseArray<>();
                    }
                    // Keyed by drawables.size(), which is this item's index because the drawable
                    // is added just after; items without a filter get null from filters.get.
                    filters.put(drawables.size(), colorFilter);
                }
            }

            drawables.add(drawable);
        }

        StateListDrawable drawable = null;
        int count = stateSets.size();
        if (count >= 1) {
            if (filters != null) {
                StateColorDrawable stateColorDrawable = new StateColorDrawable();
                drawable = stateColorDrawable;
                for (int i = 0; i < count; i++) {
                    stateColorDrawable.addStateWithFilter(stateSets.get(i), drawables.get(i), filters.get(i));
                }
            } else {
                drawable = new StateListDrawable();
                for (int i = 0; i < count; i++) {
                    drawable.addState(stateSets.get(i), drawables.get(i));
                }
            }
        }
        return drawable;
    }
}
