/*
 * Lazily creates one GlideImageLoader shared by all callers, using double-checked locking on the
 * class.
 */
package app.image;

public class ImageLoaderProvider {

    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (null == instance) {
            synchronized (ImageLoaderProvider.class) {
                if (null == instance) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }
}
