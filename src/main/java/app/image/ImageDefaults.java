/*
 * Holds mutable global placeholder and error resource ids, where -1 means none.
 */
package app.image;

public class ImageDefaults {
    public static int defaultPlaceholder = -1;
    public static int defaultError = -1;
}
