/*
 * Base activity that sets up a layout, an optional back button and title, an EventBus theme
 * subscription and a lazily built presenter. It also hides the soft keyboard when a tap lands
 * outside chosen edit boxes. onCreate runs a fixed sequence: content view, immersion bar, back and
 * title lookup, bindUI(null), initData, loadData, then setupWindow. onResume calls reloadData on
 * every resume. dispatchTouchEvent combines getIgnoreViews, the ids from getEditTextIds and the
 * current focus to decide when to hide the keyboard and clear focus.
 */
package com.android.base.mvp;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.base.KeyboardUtils;
import com.android.base.R;
import com.android.base.magicasakurax.widgets.Tintable;
import com.android.base.utils.ResourcesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import theme.ThemeItem;

public abstract class XActivity<P extends IPresenter> extends SupportActivity implements IView<P> {
    /**
     * Stays null until getPresenter first runs; with the default createPresenter it remains null.
     */
    private P presenter;

    protected TextView titleView;

    public void bindUI(View view) {

    }

    public P createPresenter() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Only ACTION_DOWN is inspected; move and up events go straight to the normal dispatch.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Taps inside any ignore view skip all keyboard handling.
            if (isTouchInsideViews(getIgnoreViews(), motionEvent)) {
                return super.dispatchTouchEvent(motionEvent); // 让子View处理事件
            }

            int[] editTextIds = getEditTextIds();
            // With no configured edit boxes there is nothing to hide for, so the event passes
            // through.
            if (editTextIds == null || editTextIds.length == 0) {
                return super.dispatchTouchEvent(motionEvent);
            }

            View currentFocus = getCurrentFocus();
            // The keyboard is hidden only when the focused view is an EditText whose id is in the
            // list.
            if (isEditTextInIds(currentFocus, editTextIds)) {
                if (isTouchInsideIds(editTextIds, motionEvent)) {
                    return super.dispatchTouchEvent(motionEvent); // 点击在目标EditText上，交给原逻辑处理
                } else {
                    // 点击在外部，隐藏软键盘并清除焦点
                    KeyboardUtils.hideSoftInput(XActivity.this);
                    // The event is still dispatched below, so the tapped view receives the touch
                    // as usual.
                    clearFocusOnIds(currentFocus, editTextIds);
                }
            }
        }

        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void finish() {
        super.finish();
        KeyboardUtils.hideSoftInput(XActivity.this);
    }

    public int getTitleResId() {
        // A return of 0 means no title is set; see the check in onCreate.
        return getTitleId();
    }

    public int getTitleId() {
        return 0;
    }

    /**
     * The views (edit boxes) outside of which a tap hides the soft keyboard.
     */
    protected View[] getTouchViews() {
        return null;
    }

    public void reloadData() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    protected void initImmersionBar() {
    }

    public int getImmersionTitleViewId() {
        return 0;
    }

    public void setupWindow() {
    }

    protected boolean isAutoSizeEnabled() {
        return true;
    }

    protected void onEventRefresh() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThemeChanged(ThemeItem item) {
        // Runs on the main thread because it touches views. The window's decor view goes to
        // Tintable.refresh, then onEventRefresh lets subclasses update anything else.
        Tintable.refresh(getWindow().getDecorView());
        onEventRefresh();
    }

    @Override
    public Resources getResources() {
        // Every resource lookup in this activity, including the title string in onCreate, goes
        // through ResourcesUtils.
        return ResourcesUtils.getResources(this);
    }

    protected int[] getEditTextIds() {
        View[] views = getTouchViews();
        if (views == null) {
            return null;
        }
        // Ids are kept in the same order as the views. A view without an id yields View.NO_ID.
        // Elements must be non-null.
        int[] ids = new int[views.length];
        for (int i = 0; i < views.length; i++) {
            ids[i] = views[i].getId();
        }
        return ids;
    }

    protected View[] getIgnoreViews() {
        return null;
    }

    protected void clearFocusOnIds(View view, int... viewIds) {
        if (view == null || viewIds == null || viewIds.length <= 0) {
            return;
        }

        for (int id : viewIds) {
            // Only the first matching id matters; focus is cleared once and the loop stops.
            if (view.getId() == id) {
                view.clearFocus();
                return;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Any exception during layout or initialization is printed and swallowed, so the activity
        // stays open with whatever setup completed.
        try {
            setContentView(getLayoutId());
            initImmersionBar();
            View backView = findViewById(R.id.iv_back);
            if (backView != null) {
                backView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        XActivity.this.finish();
                    }
                });
            }
            // Null when the layout has no tv_title view; the title is then skipped.
            titleView = findViewById(R.id.tv_title);

            int resId = getTitleResId();

            if (titleView != null && resId != 0) {
                titleView.setText(getResources().getString(resId));
            }

            // A null view is passed; subclasses find their views through the activity itself.
            bindUI(null);
            initData();
            loadData();
            setupWindow();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reloadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // If no presenter exists yet, getPresenter creates and attaches one here before it is
        // detached.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        presenter = null;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    protected P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    protected boolean isEditTextInIds(View view, int... viewIds) {
        if (view instanceof EditText) {
            EditText focusedEditText = (EditText) view;
            // Each id is compared with the focused EditText's id; any match is enough.
            for (int id : viewIds) {
                if (focusedEditText.getId() == id) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean isTouchInsideIds(int[] viewIds, MotionEvent ev) {
        int[] location = new int[2];
        for (int id : viewIds) {
            View v = findViewById(id);
            if (v != null) {
                v.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                // The bounds are strict, so a touch exactly on an edge counts as outside. For
                // example, with left 100 and width 200, x must lie between 100 and 300, exclusive.
                if (ev.getX() > left && ev.getX() < left + v.getWidth() &&
                        ev.getY() > top && ev.getY() < top + v.getHeight()) {
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean isTouchInsideViews(View[] views, MotionEvent ev) {
        // A null or empty array means nothing is ignored.
        if (views == null || views.length == 0) {
            return false;
        }

        int[] location = new int[2];
        for (View v : views) {
            // Elements must be non-null; the location array is reused for each view.
            v.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            if (ev.getX() > left && ev.getX() < left + v.getWidth() &&
                    ev.getY() > top && ev.getY() < top + v.getHeight()) {
                return true;
            }
        }
        return false;
    }
}
