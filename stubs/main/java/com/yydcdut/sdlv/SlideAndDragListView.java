package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Stands in for SlideAndDragListView (com.yydcdut:sdlv, not served by any registry), under the names
 * the tree calls: a ListView with a row menu whose rows move once startDrag(position) starts a drag.
 * The listener hears onDragViewStart(position) when the drag starts, onDragDropViewMoved(from, to)
 * each time the finger reaches another row, and onDragViewDown(position) when the finger lifts.
 */
public class SlideAndDragListView extends ListView {
    private OnDragDropListener dragDropListener;
    private Menu menu;
    private int dragPosition = INVALID_POSITION;

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The menu is only stored: this stub draws no menu and its rows never slide open, whereas the
     * library shows a slid row's menu items.
     */
    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setOnDragDropListener(OnDragDropListener listener) {
        dragDropListener = listener;
    }

    /** Starts dragging the row at position. */
    public void startDrag(int position) {
        dragPosition = position;
        if (dragDropListener != null) {
            dragDropListener.onDragViewStart(position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (dragPosition == INVALID_POSITION) {
            return super.dispatchTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            int to = pointToPosition((int) event.getX(), (int) event.getY());
            if (to != INVALID_POSITION && to != dragPosition) {
                if (dragDropListener != null) {
                    dragDropListener.onDragDropViewMoved(dragPosition, to);
                }
                dragPosition = to;
                ((BaseAdapter) getAdapter()).notifyDataSetChanged();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragDropListener != null) {
                dragDropListener.onDragViewDown(dragPosition);
            }
            dragPosition = INVALID_POSITION;
        }
        return true;
    }

    public interface OnDragDropListener {
        /** The finger lifted with the dragged row at position. */
        void onDragViewDown(int position);

        /** The dragged row moved from one position to another. */
        void onDragDropViewMoved(int fromPosition, int toPosition);

        /** A drag of the row at position starts. */
        void onDragViewStart(int position);
    }
}
