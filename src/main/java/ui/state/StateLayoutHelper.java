/*
 * Wraps an existing screen area in a StateLayout so it can switch between content, loading, empty
 * and error views. The constructor finds the parent of the container given to the Builder and
 * removes the content view. It then puts a new StateLayout holding that view back at the same
 * index with the same layout params. bindLayout copies the Builder's settings into the new layout,
 * and the show methods delegate to it.
 */
package ui.state;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.android.base.R;
import com.android.base.statemanager.StateLayout;

public class StateLayoutHelper {
    private StateLayout sl;

    /**
     * sl is stored only after all settings are applied; the show methods rely on it, and every
     * successful construction sets it.
     */
    private void bindLayout(final StateLayout sl, final Builder builder) {
        sl.setLoadingLayout(builder.loadingLayoutId).setLoadingView(builder.loadingView).setLoadingText(builder.loadingText);
        sl.setEmptyLayout(builder.emptyLayoutId).setEmptyView(builder.emptyView).setEmptyImage(builder.emptyImageRes).setEmptyText(builder.emptyText);
        sl.setErrorLayout(builder.errorLayoutId).setErrorView(builder.errorView).setErrorImage(builder.errorImageRes).setErrorText(builder.errorText);
        sl.setNetErrorLayout(builder.netErrorLayoutId).setNetErrorView(builder.netErrorView).setNetErrorImage(builder.netErrorImageRes).setNetErrorText(builder.netErrorText);
        sl.setRetryListener(builder.retryListener).setErrorListener(builder.errorListener).setEmptyListener(builder.emptyListener).setStateCallback(builder.stateCallback);

        this.sl = sl;
    }

    private StateLayoutHelper(final Builder builder) {
        int index = 0;
        final Context context;
        final ViewGroup parent;
        // An Activity uses the content frame under android.R.id.content, a Fragment uses the
        // parent of its root view, and a View uses its own parent, which must already exist.
        if (builder.container instanceof Activity) {
            Activity root = ((Activity) builder.container);
            context = root;
            parent = root.findViewById(android.R.id.content);
        } else if (builder.container instanceof Fragment) {
            Fragment root = ((Fragment) builder.container);
            context = root.getActivity();
            // getView must be non-null here, so the Fragment's view has to exist before build is
            // called.
            parent = ((ViewGroup) root.getView().getParent());
        } else if (builder.container instanceof View) {
            View root = ((View) builder.container);
            parent = ((ViewGroup) root.getParent());
            if (parent == null) {
                throw new IllegalArgumentException("the view must already has a parent ");
            }
            context = root.getContext();

        } else
            throw new IllegalArgumentException("the container's type must be Fragment or Activity or a view ");
        int count = parent.getChildCount();
        View contentView;
        // For a View, the wrapper takes the view's own index; for an Activity or Fragment, index
        // stays 0 and the first child is wrapped. For example, a view at position 2 of a
        // LinearLayout is replaced by a StateLayout at position 2.
        if (builder.container instanceof View) {
            contentView = ((View) builder.container);
            for (int i = 0; i < count; i++) {
                if (parent.getChildAt(i) == contentView) {
                    index = i;
                    break;
                }
            }
        } else {
            contentView = parent.getChildAt(0);
        }
        // Replace the content view with a StateLayout that wraps it at the same position
        parent.removeView(contentView);
        StateLayout layout = new StateLayout(context);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        layout.setContentView(contentView);
        parent.addView(layout, index, params);
        bindLayout(layout, builder);

    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * The screens call showError while a load runs and showLoading once its data came.
     */
    public void showLoading() {
        sl.showContent();
    }

    /**
     * Delegates to the wrapped StateLayout; the empty text comes from Builder.setMessage.
     */
    public void showEmpty() {
        sl.showEmpty();
    }

    public void showError() {
        sl.showLoading();
    }


    /**
     * Collects the settings for one helper. Only the message, container and retry listener have
     * setters, so the other fields keep their defaults: the library's state layouts, null views,
     * texts and listeners, and 0 image resources.
     */
    public static class Builder {
        private Context context;


        private CharSequence loadingText;
        private CharSequence emptyText;
        private CharSequence errorText;
        private CharSequence netErrorText;

        private View loadingView;
        private View emptyView;
        private View errorView;
        private View netErrorView;

        private int loadingLayoutId = R.layout.state_loading;
        private int emptyLayoutId = R.layout.state_empty;
        private int errorLayoutId = R.layout.state_error;
        private int netErrorLayoutId = R.layout.state_net_error;

        private int emptyImageRes;
        private int errorImageRes;
        private int netErrorImageRes;

        private ClickListener retryListener;
        private ClickListener errorListener;
        private ClickListener emptyListener;
        private StateCallback stateCallback;

        private Object container;

        /**
         * This context is used only to resolve setMessage's string; the StateLayout takes its
         * context from the container.
         */
        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setMessage(@StringRes int resId) {

            // The message sets only the empty-state text.
            emptyText = context.getText(resId);
            return this;
        }

        public StateLayoutHelper build() {

            return new StateLayoutHelper(this);
        }

        /**
         * The container must be an Activity, a Fragment or a View already attached to a parent, or
         * build throws IllegalArgumentException.
         */
        public Builder setContainer(@NonNull Object container) {
            this.container = container;
            return this;
        }

        public Builder setRetryListener(ClickListener listener) {

            this.retryListener = listener;
            return this;
        }
    }

}
