/*
 * Shows a URL in an ImageView through Glide. display forwards to load, which fills in default
 * options when none are given and turns them into RequestOptions via buildOptions. It then adds a
 * cross-fade transition and starts the request, bound to the view's context. Requests cache
 * decoded resources on disk and run at high priority.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class GlideImageLoader implements ImageLoader {

    private RequestManager getRequestManager(Context context) {
        // An Activity context goes through Glide's Activity overload so the request follows that
        // Activity's lifecycle; any other context uses the generic overload.
        if (context instanceof Activity) {
            return Glide.with((Activity) context);
        }
        return Glide.with(context);
    }

    private void load(Object imageData, ImageView imageView, ImageOptions options) {
        if (null == options) {
            // A null options argument falls back to ImageOptions.defaults(), so buildOptions gets
            // a non-null value from this path.
            options = ImageOptions.defaults();
        }
        RequestOptions requestOptions = buildOptions(options);
        // Enabling cross-fade lets the old image fade out while the new one fades in.
        DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions().crossFade(
                new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build());
        getRequestManager(imageView.getContext())
                .load(imageData)
                .apply(requestOptions)
                .transition(transitionOptions)
                .into(imageView);
    }

    private RequestOptions buildOptions(ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.HIGH);

        if (null != options) {
            // Placeholder and error resources are set only when they differ from the
            // ImageOptions.unsetValue sentinel.
            if (options.placeholderRes != ImageOptions.unsetValue) {
                requestOptions.placeholder(options.placeholderRes);
            }
            if (options.errorRes != ImageOptions.unsetValue) {
                requestOptions.error(options.errorRes);
            }
            // fitCenter is applied whatever options.scaleType holds, because that field is not
            // read here.
            requestOptions.fitCenter();
        }
        return requestOptions;
    }

    @Override
    public void display(ImageView imageView, String imageUrl, ImageOptions options) {
        load(imageUrl, imageView, options);
    }
}
