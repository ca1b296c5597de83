/*
 * Builds a ColorStateList from a color resource id. A plain color value becomes a single-color
 * list. An XML file is opened, advanced to its first start tag and handed to inflateSelector,
 * which requires the root to be selector before parseItems walks the direct item children.
 * parseItems resolves each item's color and alpha and pairs it with the state set that getStateSet
 * extracts from the same attributes. The parser is closed after inflation, and parse or IO
 * failures are printed and yield null.
 */
package app.drawable2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import androidx.annotation.ColorRes;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import theme.ColorResolver;

@RestrictTo(RestrictTo.Scope.LIBRARY)
final class ColorStateListInflater {
    static ColorStateList loadColorStateList(Context context, @ColorRes int id) {
        // Zero or negative ids are not resource ids, so no lookup is attempted.
        if (id <= 0) {
            return null;
        }
        Resources resources = context.getResources();
        final TypedValue value = new TypedValue();
        // resolveRefs is true, so an alias chain is followed to the final value; the type check
        // below then separates a color literal from a file path string.
        resources.getValue(id, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // The color is taken through ColorResolver using the resolved resourceId, not from
            // value.data.
            int color = ColorResolver.getColor(context, value.resourceId);
            return ColorStateList.valueOf(color);
        }
        ColorStateList colorStateList = null;
        String file = value.string.toString();
        XmlResourceParser parser = null;
        try {
            // Only paths ending in xml are parsed; any other file falls through and returns null.
            if (file.endsWith("xml")) {
                parser = context.getResources().getAssets().openXmlResourceParser(value.assetCookie, file);
                AttributeSet attributeSet = Xml.asAttributeSet(parser);

                int type;
                // Skips prolog, whitespace and comments until the root element or the end of
                // input.
                while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                }

                if (type != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException("No start tag found");
                }
                colorStateList = inflateSelector(context,parser,attributeSet);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } finally {
            if (parser != null) {
                parser.close();
            }
        }
        return colorStateList;
    }

    static ColorStateList inflateSelector(Context context, XmlPullParser parser, AttributeSet attributeSet) throws IOException, XmlPullParserException {
        String tag = parser.getName();
        if (!tag.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + tag);
        }
        return parseItems(context, parser, attributeSet);
    }

    /**
     * Extract the state set from an AttributeSet.
     *
     * @param set The set of XML attributes.
     * @return Array of state sets returned.
     */
    protected static int[] getStateSet(AttributeSet set) {
        // Sized for the case where every attribute is a state; j counts the states actually kept,
        // and trimStateSet cuts the array to that length.
        int[] tempStates = new int[set.getAttributeCount()];
        int j = 0;
        for (int i = 0; i < tempStates.length; i++) {
            int stateResId = set.getAttributeNameResource(i);
            // Attributes without a framework resource id cannot name a state.
            if (stateResId == 0) {
                continue;
            }
            if (stateResId == android.R.attr.color || stateResId == android.R.attr.alpha) {
                /*
                 * The color and alpha attributes describe the item itself,
                 * not a state, so they are not added to the mapping.
                 */
                continue;
            }
            // A state written as false is stored as its negated attribute id, which StateSet
            // matching reads as "must not be set"; e.g. state_pressed="false" gives
            // -android.R.attr.state_pressed.
            if (!set.getAttributeBooleanValue(i, false)) {
                stateResId = -stateResId;
            }
            tempStates[j] = stateResId;
            j++;
        }

        return StateSet.trimStateSet(tempStates, j);
    }

    static ColorStateList parseItems(Context context, XmlPullParser parser, AttributeSet attributeSet)
            throws IOException, XmlPullParserException {

        // Items are direct children of the selector, one level below its depth.
        final int innerDepth = parser.getDepth() + 1;
        int depth;
        int type;
        List<int[]> stateList = new LinkedList<>();
        List<Integer> colors = new LinkedList<>();

        // Stops at the end of input or at the END_TAG that closes the selector, which is the only
        // end tag shallower than the items.
        while (((type = parser.next()) != XmlPullParser.END_DOCUMENT) &&
                ((depth = parser.getDepth()) >= innerDepth ||
                        type != XmlPullParser.END_TAG)) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            // Nested elements and non-item children are skipped without affecting the result.
            if (depth > innerDepth || !parser.getName().equals("item")) {
                continue;
            }
            // attributeSet is backed by the parser, so it reflects the attributes of the current
            // item tag.
            TypedArray a = context.obtainStyledAttributes(attributeSet, new int[]{android.R.attr.color});

            // A color resource reference goes through ColorResolver; a literal color is read as it
            // is, and an item without a color is Color.MAGENTA.
            int baseColor = a.getResourceId(0, Color.MAGENTA);
            if (baseColor != Color.MAGENTA) {
                baseColor = ColorResolver.getColor(context, baseColor);
            } else {
                baseColor = a.getColor(0, Color.MAGENTA);
            }

            a.recycle();

            a = context.obtainStyledAttributes(attributeSet, new int[]{
                    android.R.attr.alpha
            });
            float alphaMod = a.getFloat(0, 1.0f);
            a.recycle();

            // android:alpha scales the color's existing alpha; e.g. alpha 255 with android:alpha
            // 0.5 gives round(127.5) = 128.
            if (alphaMod != 1.0f) {
                baseColor = ColorUtils.setAlphaComponent(baseColor,
                        Math.round(Color.alpha(baseColor) * alphaMod));
            }

            colors.add(baseColor);
            // The state set comes from the same item, keeping colors and states index-aligned.
            stateList.add(getStateSet(attributeSet));
        }
        // A selector with no items yields null rather than an empty list.
        if (stateList.size() <= 0 || stateList.size() != colors.size()) {
            return null;
        }

        int[] colorArray = new int[colors.size()];
        for (int i = 0; i < colors.size(); i++) {
            colorArray[i] = colors.get(i);
        }
        // Item order is kept, so the first item whose state set matches decides the color.
        return new ColorStateList(stateList.toArray(new int[stateList.size()][]), colorArray);
    }
}
