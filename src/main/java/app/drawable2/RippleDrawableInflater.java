/*
 * Inflates a ripple element into a RippleDrawable. The ripple color comes from android:color. Each
 * direct item child supplies a drawable, either from its drawable attribute (optionally tinted
 * through TintHelper) or from a nested child element. addStateAttributes captures each item's
 * inset and id values into stateSets, parallel to drawables, and these are applied to the matching
 * layer after construction. An item whose id is android.R.id.mask becomes the mask. A missing
 * color, no items, or an item that produced no drawable make the method return null.
 */
package app.drawable2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import com.android.base.R;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RippleDrawableInflater extends BaseDrawableInflater {

    @Override
    public Drawable inflate(Context context, XmlPullParser parser, AttributeSet attrs) throws IOException, XmlPullParserException {
        final int innerDepth = parser.getDepth() + 1;
        // Both arrays start with room for one item and grow by one slot when full; each row holds
        // the STATE_ATTRIBUTES values, read later as four insets followed by an id.
        int[][] stateSets = new int[1][STATE_ATTRIBUTES.length];
        Drawable[] drawables = new Drawable[1];

        int mask = -1;
        int count = 0;
        int drawableCount = 0;

        ColorStateList tintList = DrawableAttributeHelper.getColorStateList(context, attrs, android.R.attr.color);
        // Without a ripple color no RippleDrawable is built.
        if (tintList == null) {
            return null;
        }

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

            if (count >= stateSets.length) {
                int[][] temp1 = new int[stateSets.length + 1][STATE_ATTRIBUTES.length];
                System.arraycopy(stateSets, 0, temp1, 0, stateSets.length);
                stateSets = temp1;
            }
            addStateAttributes(context, attrs, stateSets[count]);
            count++;

            Drawable drawable = DrawableAttributeHelper.getDrawable(context, attrs, android.R.attr.drawable);

            int id = DrawableAttributeHelper.getInt(context, attrs, android.R.attr.id, 0);
            if (id == android.R.id.mask) {
                // count was already incremented, so count - 1 is this item's index; a later mask
                // item overwrites an earlier one.
                mask = count - 1;
            }
            if (drawable == null) {
                // Seek to the next type or end tag.
                do {
                    type = parser.next();
                } while (type == XmlPullParser.TEXT);
                // Only text may sit between the item start and its child drawable; an end tag here
                // means the item is empty.
                if (type != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException(
                            parser.getPositionDescription()
                                    + ": <item> tag requires a 'drawable' attribute or "
                                    + "child tag defining a drawable");
                }
                // Recursively create child drawable elements.
                drawable = DrawableAttributeHelper.inflateChildDrawable(context, parser, attrs);
            } else {
                ColorStateList colorStateList = DrawableAttributeHelper.getColorStateList(context, attrs, R.attr.drawableTint);
                if (colorStateList != null) {
                    drawable = TintHelper.tintDrawable(drawable, colorStateList, DrawableAttributeHelper.getTintMode(context, attrs, R.attr.drawableTintModel));
                }
            }
            if (drawable != null) {
                if (drawableCount >= drawables.length) {
                    Drawable[] temp = new Drawable[drawables.length + 1];
                    System.arraycopy(drawables, 0, temp, 0, drawables.length);
                    drawables = temp;
                }
                drawables[drawableCount] = drawable;
                drawableCount++;
            }
        }

        // Each of the count items must have produced a drawable; this also rejects a ripple with
        // no items at all.
        if (drawables[0] == null || drawableCount != count) {
            return null;
        }

        final RippleDrawable ripple = new RippleDrawable(tintList, null, mask >= 0 ? drawables[mask] : null);
        int radius = DrawableAttributeHelper.getFloat(context, attrs, android.R.attr.radius, -1);
        ripple.setRadius(radius);

        for (int i = 0; i < drawables.length; i++) {
            // The mask is passed only to the constructor, which makes it a layer of its own.
            if (i != mask) {
                addRippleLayer(ripple, drawables[i]);
                // addLayer appends, so the newest layer is the last one, and stateSets[i] supplies
                // its inset and id.
                int layer = ripple.getNumberOfLayers() - 1;
                int[] state = stateSets[i];
                // Insets are applied only when at least one is nonzero, and the id only when set.
                if (state[0] != 0 || state[1] != 0 ||
                        state[2] != 0 || state[3] != 0) {
                    ripple.setLayerInset(layer, state[0], state[1], state[2], state[3]);
                }
                if (state[4] != 0) {
                    ripple.setId(layer, state[4]);
                }
            }
        }
        return ripple;
    }

    private void addRippleLayer(RippleDrawable d, Drawable layer) {
        d.addLayer(layer);
    }
}
