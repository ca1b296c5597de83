/*
 * Contract for producing a Locale from a Context.
 */
package app.locale;

import android.content.Context;

import java.util.Locale;

public interface LocaleResolver {
    Locale getLocale(Context context);
}
