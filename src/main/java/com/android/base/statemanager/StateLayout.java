/*
 * A frame that keeps the content view plus lazily created state views as children, and switches
 * among them by visibility. Setters store per-state layout ids, views, texts and images in arrays
 * indexed by LayoutState ordinal. show resolves the target view, creating and styling it on first
 * use, hides every other child and then tells the state callback. Texts, images and listeners are
 * applied each time a state is shown, so settings changed later take effect on the next show.
 */
package com.android.base.statemanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.base.R;

import ui.state.ClickListener;
import ui.state.StateCallback;

/**
 * Holds a content view and, on demand, one view per state (loading, empty, error, no network);
 * shows one of them at a time. Each state view comes from its layout unless a view is given; a
 * click on the empty or error view reaches its listener, or else the retry listener.
 */
public class StateLayout extends FrameLayout {
    private View contentView;
    /**
     * The CONTENT slots in these arrays stay unused; contentView holds that view instead.
     */
    private final int[] layoutIds = new int[LayoutState.values().length];
    private final View[] views = new View[LayoutState.values().length];
    private final CharSequence[] texts = new CharSequence[LayoutState.values().length];
    private final int[] images = new int[LayoutState.values().length];
    private ClickListener retryListener;
    private ClickListener errorListener;
    private ClickListener emptyListener;
    private StateCallback stateCallback;

    public StateLayout(Context context) {
        super(context);
    }

    /**
     * The content fills the frame; until this is called, showing CONTENT hides every child because
     * contentView is null.
     */
    public void setContentView(View view) {
        contentView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private StateLayout setLayout(LayoutState state, int layoutId) {
        // Zero means no layout and keeps the earlier id, so setLoadingLayout(0) changes nothing.
        if (layoutId != 0) {
            layoutIds[state.ordinal()] = layoutId;
        }
        return this;
    }

    private StateLayout setView(LayoutState state, View view) {
        // Null is ignored the same way, so a given view cannot be cleared back to the inflated
        // layout.
        if (view != null) {
            views[state.ordinal()] = view;
        }
        return this;
    }

    private StateLayout setText(LayoutState state, CharSequence text) {
        // Unlike layouts and views, null is stored here and simply leaves the view's own text
        // untouched on show.
        texts[state.ordinal()] = text;
        return this;
    }

    private StateLayout setImage(LayoutState state, int resId) {
        // Zero likewise keeps the layout's own image.
        images[state.ordinal()] = resId;
        return this;
    }

    public StateLayout setLoadingLayout(int layoutId) {
        return setLayout(LayoutState.LOADING, layoutId);
    }

    public StateLayout setLoadingView(View view) {
        return setView(LayoutState.LOADING, view);
    }

    public StateLayout setLoadingText(CharSequence text) {
        return setText(LayoutState.LOADING, text);
    }

    public StateLayout setEmptyLayout(int layoutId) {
        return setLayout(LayoutState.EMPTY, layoutId);
    }

    public StateLayout setEmptyView(View view) {
        return setView(LayoutState.EMPTY, view);
    }

    public StateLayout setEmptyImage(int resId) {
        return setImage(LayoutState.EMPTY, resId);
    }

    public StateLayout setEmptyText(CharSequence text) {
        return setText(LayoutState.EMPTY, text);
    }

    public StateLayout setErrorLayout(int layoutId) {
        return setLayout(LayoutState.ERROR, layoutId);
    }

    public StateLayout setErrorView(View view) {
        return setView(LayoutState.ERROR, view);
    }

    public StateLayout setErrorImage(int resId) {
        return setImage(LayoutState.ERROR, resId);
    }

    public StateLayout setErrorText(CharSequence text) {
        return setText(LayoutState.ERROR, text);
    }

    public StateLayout setNetErrorLayout(int layoutId) {
        return setLayout(LayoutState.NET_ERROR, layoutId);
    }

    public StateLayout setNetErrorView(View view) {
        return setView(LayoutState.NET_ERROR, view);
    }

    public StateLayout setNetErrorImage(int resId) {
        return setImage(LayoutState.NET_ERROR, resId);
    }

    public StateLayout setNetErrorText(CharSequence text) {
        return setText(LayoutState.NET_ERROR, text);
    }

    /**
     * Used for empty and error when they have no listener of their own, and always for the
     * no-network state.
     */
    public StateLayout setRetryListener(ClickListener listener) {
        retryListener = listener;
        return this;
    }

    public StateLayout setErrorListener(ClickListener listener) {
        errorListener = listener;
        return this;
    }

    public StateLayout setEmptyListener(ClickListener listener) {
        emptyListener = listener;
        return this;
    }

    public StateLayout setStateCallback(StateCallback callback) {
        stateCallback = callback;
        return this;
    }

    public void showContent() {
        show(LayoutState.CONTENT);
    }

    public void showLoading() {
        show(LayoutState.LOADING);
    }

    public void showEmpty() {
        show(LayoutState.EMPTY);
    }

    private View stateView(final LayoutState state) {
        int i = state.ordinal();
        // Created at first show, so a state needs a given view or a layout id set before it is
        // first shown.
        if (views[i] == null) {
            views[i] = LayoutInflater.from(getContext()).inflate(layoutIds[i], this, false);
        }
        // Added only once, so repeated shows reuse the same child.
        if (views[i].getParent() == null) {
            addView(views[i]);
        }
        // Text and image go into the children with ids state_text and state_image when the layout
        // has them; layouts without them stay as they are.
        TextView text = views[i].findViewById(R.id.state_text);
        if (text != null && texts[i] != null) {
            text.setText(texts[i]);
        }
        ImageView image = views[i].findViewById(R.id.state_image);
        if (image != null && images[i] != 0) {
            image.setImageResource(images[i]);
        }
        // Example: EMPTY with no empty listener falls through to retryListener, while LOADING
        // always gets null.
        final ClickListener listener = state == LayoutState.EMPTY && emptyListener != null ? emptyListener
                : state == LayoutState.ERROR && errorListener != null ? errorListener
                : state == LayoutState.LOADING ? null : retryListener;
        // A null listener leaves any click handler set on an earlier show in place; a non-null one
        // replaces it.
        if (listener != null) {
            views[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
        return views[i];
    }

    private void show(LayoutState state) {
        View shown = state == LayoutState.CONTENT ? contentView : stateView(state);
        // Views stay attached and are only hidden, so switching back needs no inflation.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
        // Runs after the visibility change, so the callback sees the new state already on screen.
        if (stateCallback != null) {
            stateCallback.onStateShown(state, this);
        }
    }
}
