/*
 * Mixes two ARGB colours by a fraction, channel by channel, for gradual colour changes.
 */
package color;

import android.graphics.Color;

public class ColorUtils {
    /**
     * Blends each ARGB channel linearly, with scale clamped to 0..1. Example: alpha going from 0
     * to 255 at scale 0.5 gives round(127.5) = 128.
     */
    public static int blendColor(int color1, int color2, float scale) {
        // Clamping keeps every channel within 0..255 whatever scale the caller passes.
        if (scale < 0) scale = 0;
        if (scale > 1) scale = 1;
        // Differences may be negative: at scale 0.5, red going from 200 to 100 gives round(200 -
        // 50) = 150.
        int alpha = Color.alpha(color2) - Color.alpha(color1);
        int red = Color.red(color2) - Color.red(color1);
        int green = Color.green(color2) - Color.green(color1);
        int blue = Color.blue(color2) - Color.blue(color1);
        return Color.argb(Math.round(Color.alpha(color1) + scale * alpha),
                Math.round(Color.red(color1) + scale * red),
                Math.round(Color.green(color1) + scale * green),
                Math.round(Color.blue(color1) + scale * blue));
    }
}
