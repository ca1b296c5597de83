/*
 * Draws a filled circle under each finger on the view, on a transparent surface placed above the
 * window, and passes every touch to an optional listener. On the UI thread, onTouchEvent maps each
 * Android pointer id to one of eight slot ids taken from freeIds. It moves or adds a TouchPoint
 * for that slot on ACTION_MOVE and drops it on up or cancel. surfaceCreated starts a RenderThread
 * that loops, clearing the canvas and drawing the points while holding the view's monitor, which
 * also guards points and pointerIdMap. The shared running flag is raised by each new RenderThread
 * and lowered by stopRendering or surfaceDestroyed; while it is false, touches are ignored and
 * nothing is drawn.
 */
package com.android.superli.btremote.ui.view;

import log.LogUtils;

import theme.ColorResolver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.android.superli.btremote.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class TouchSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Fill colour of the dots; init replaces it with the dot_color resource.
     */
    private int color = Color.RED;

    private TouchListener touchListener;

    private SurfaceHolder holder;
    /**
     * Volatile so that the render loop, which keeps going only while this field still points at
     * itself, sees the thread that a later surfaceCreated installs.
     */
    private volatile RenderThread renderThread;
    private Paint paint;
    /**
     * Shared by the UI and render threads. False ends the render loop, skips drawing and makes
     * onTouchEvent drop touches; each RenderThread constructor sets it back to true.
     */
    private AtomicBoolean running = new AtomicBoolean(true);

    /**
     * Android pointer id to slot id; a pointer is tracked only while it has an entry here.
     */
    private HashMap<Integer, Integer> pointerIdMap = new HashMap<>();
    /**
     * Slot ids not in use, taken from the head on down and returned to the tail on up or cancel.
     */
    private Queue<Integer> freeIds = new ConcurrentLinkedQueue<Integer>();

    /**
     * Dots to draw, at most one per slot. The render thread reads it and the UI thread changes it,
     * always inside synchronized on this view.
     */
    private List<TouchPoint> points = new ArrayList<>();

    public TouchSurfaceView(Context context) {
        super(context);
        init();
    }

    public TouchSurfaceView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    private void drawFrame(Canvas can) {
        // running is checked before each step, so a stop between clearing and drawing leaves the
        // frame blank.
        if (running.get()) {
            clearCanvas(can);
        }
        if (running.get()) {
            drawPoints(can);
        }
    }

    private void drawPoints(Canvas can) {
        if (can == null)
            return;
        // Same monitor as onTouchEvent, so the list can't change while it is iterated here.
        synchronized (TouchSurfaceView.this) {
            for (TouchPoint p : points) {
                if (running.get()) {
                    paint.setColor(color);
                    float x = p.x;
                    float y = p.y;
                    paint.setAlpha(255);
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.FILL);
                    // Radius is 50 pixels and is not scaled by screen density.
                    can.drawCircle(x, y, 50, paint);
                }
            }
        }
    }

    private void init() {
        // The surface sits above the window. With the translucent format below and the CLEAR in
        // clearCanvas, only the dots cover what lies beneath.
        setZOrderOnTop(true);
        color = ColorResolver.getColor(getContext(), R.color.dot_color);
        paint = new Paint();
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);
        holder.addCallback(TouchSurfaceView.this);
        // eight reusable slots for simultaneous pointers
        freeIds.offer(0);
        freeIds.offer(1);
        freeIds.offer(2);
        freeIds.offer(3);
        freeIds.offer(4);
        freeIds.offer(5);
        freeIds.offer(6);
        freeIds.offer(7);
    }

    public void stopRendering() {
        if (renderThread != null) {
            renderThread.requestStop();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is still consumed after a stop, so the gesture keeps coming here but nothing
        // is tracked.
        if (!running.get()) return true;
        // The listener sees every event before the slot bookkeeping, including pointers that are
        // then refused.
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }
        synchronized (TouchSurfaceView.this) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    int pId = event.getPointerId(event.getActionIndex());
                    // With all eight slots taken, a ninth finger is not tracked; returning false
                    // on ACTION_DOWN tells Android this view doesn't want the rest of that
                    // gesture.
                    if (freeIds.size() <= 0) {
                        return false;
                    }
                    if (pointerIdMap.containsKey(pId)) {
                        return false;
                    }
                    // No dot is added here; the TouchPoint first appears on ACTION_MOVE. Example:
                    // fingers with ids 0 and 1 take slots 0 and 1 and leave 2..7; after finger 0
                    // lifts the queue is 2..7,0, so the next finger gets slot 2.
                    pointerIdMap.put(pId, freeIds.poll());
                    return true;
                case MotionEvent.ACTION_POINTER_UP: {
                    pId = event.getPointerId(event.getActionIndex());
                    if (!pointerIdMap.containsKey(pId)) {
                        return true;
                    }
                    int id = pointerIdMap.get(pId);
                    pointerIdMap.remove(pId);
                    freeIds.offer(id);
                    // Matches are collected first and removed afterwards, because removing inside
                    // the for-each would throw ConcurrentModificationException.
                    List<TouchPoint> removes = new ArrayList<>();
                    for (TouchPoint p : points) {
                        if (p.id == id) {
                            removes.add(p);
                        }
                    }
                    points.removeAll(removes);
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    // The last finger up, handled like ACTION_POINTER_UP by freeing its slot and
                    // dropping its dot.
                    int currentId = event.getPointerId(event.getActionIndex());
                    if (!pointerIdMap.containsKey(currentId)) {
                        return true;
                    }
                    int id = pointerIdMap.get(currentId);
                    pointerIdMap.remove(currentId);
                    freeIds.offer(id);
                    List<TouchPoint> removes = new ArrayList<>();
                    for (TouchPoint p : points) {
                        if (p.id == id) {
                            removes.add(p);
                        }
                    }
                    points.removeAll(removes);
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                    // Every slot and dot of the cancelled gesture is dropped.
                    freeIds.addAll(pointerIdMap.values());
                    pointerIdMap.clear();
                    points.clear();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // A move event carries every active pointer, so each mapped one is updated;
                    // refused or already released pointers are skipped.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        int pointerId = event.getPointerId(i);
                        if (!pointerIdMap.containsKey(pointerId)) {
                            continue;
                        }
                        int viewId = pointerIdMap.get(pointerId);
                        float x = event.getX(i);
                        float y = event.getY(i);
                        TouchPoint touchPoint = null;
                        // Linear search by slot id; the list holds at most eight points.
                        for (TouchPoint p : points) {
                            if (p.id == viewId) {
                                touchPoint = p;
                            }
                        }
                        // A pointer's first move creates its dot.
                        if (touchPoint == null) {
                            touchPoint = new TouchPoint();
                            points.add(touchPoint);
                        }
                        touchPoint.id = viewId;
                        touchPoint.x = x;
                        touchPoint.y = y;
                    }
                    return true;
            }
        }
        // Reached only for actions without a case, such as hover or outside events.
        return false;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        // Creating the RenderThread sets running to true, so drawing and touch tracking resume
        // after an earlier stop; an older loop ends once it sees this field no longer points at
        // it.
        renderThread = new RenderThread();
        new Thread(renderThread).start();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {
        // This only lowers running, and the loop ends at its next check, which may come after one
        // more frame.
        if (renderThread != null) {
            renderThread.requestStop();
        }
    }

    private void clearCanvas(Canvas can) {
        if (can == null) return;
        // CLEAR mode sets every pixel to transparent, so the dots of lifted fingers disappear.
        can.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void onTouchEvent(MotionEvent e);
    }

    /**
     * id is the slot id from freeIds; x and y are view coordinates from the MotionEvent.
     */
    public class TouchPoint {
        public int id;
        public float x;
        public float y;
    }

    private class RenderThread implements Runnable {

        public RenderThread() {
            running.set(true);
        }

        @Override
        public void run() {
            // lockCanvas may return null. drawFrame ignores a null canvas, and a locked canvas is
            // always posted, even after a stop or a failed frame, so the surface never stays locked.
            // Exceptions are logged and the loop keeps going until a stop, or until a newer thread
            // from surfaceCreated replaces this one.
            while (running.get() && renderThread == this) {
                try {
                    Canvas c = holder.lockCanvas();
                    try {
                        drawFrame(c);
                    } finally {
                        if (c != null && holder != null)
                            holder.unlockCanvasAndPost(c);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.logError(e.getMessage());
                }
            }
        }

        /**
         * The flag is shared, so this stops every loop and all touch handling, not only this
         * thread.
         */
        public void requestStop() {
            running.set(false);
        }

    }

}
