/*
 * Defines how a remote image is shown in an ImageView, along with the options object that carries
 * the placeholder, error and scale settings to an implementation.
 */
package app.image;

import android.widget.ImageView;

public interface ImageLoader {
    void display(ImageView imageView, String imageUrl, ImageOptions options);

    class ImageOptions {
        /**
         * Read from ImageDefaults.defaultError once, at class initialisation, so later changes to
         * that static field do not move the sentinel.
         */
        public static final int unsetValue = ImageDefaults.defaultError;
        /**
         * 缩放类型，默认居中适应
         */
        public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        /**
         * 占位图资源，未加载出时显示
         */
        public int placeholderRes = unsetValue;
        /**
         * 显示错误时的资源
         */
        public int errorRes = unsetValue;

        public ImageOptions(int placeholderRes, int errorRes) {
            this.placeholderRes = placeholderRes;
            this.errorRes = errorRes;
        }

        /**
         * Takes the current ImageDefaults values at each call, so changes made to them after
         * startup still apply here.
         */
        public static ImageOptions defaults() {
            return new ImageLoader.ImageOptions(ImageDefaults.defaultPlaceholder, ImageDefaults.defaultError);
        }
    }
}
