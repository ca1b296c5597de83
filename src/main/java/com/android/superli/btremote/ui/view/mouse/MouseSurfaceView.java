/*
 * Draws a smoothed, fading trail that follows the finger on a touchpad surface, topped by a dot,
 * and passes every touch event to a listener. The UI thread appends touch points to a list it
 * shares with a draw thread that surfaceCreated starts, and both lock on the list. Each frame
 * clears the surface and redraws the trail from the list. A shared running flag stops the draw
 * loop and makes onTouchEvent ignore touches; only a new DrawThread, built when the surface is
 * created again, sets it back.
 */
package com.android.superli.btremote.ui.view.mouse;

import log.LogUtils;

import theme.ColorResolver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.android.superli.btremote.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class MouseSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Volatile so an older draw thread notices it has been replaced and ends its loop.
     */
    private volatile DrawThread drawThread;
    private Paint paint;
    private SurfaceHolder holder;
    /**
     * Touch points in arrival order, guarded by synchronizing on the list; drawTrail trims it to
     * about 20 points.
     */
    private ArrayList<PointF> points;
    private int color = Color.RED;
    private TouchListener touchListener;
    /**
     * Shared by the UI and draw threads; stop clears it and each DrawThread constructor sets it.
     */
    private AtomicBoolean running = new AtomicBoolean(true);



    public MouseSurfaceView(Context context) {
        super(context);
        init();
    }

    public MouseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Puts the surface above its window; with the translucent format, cleared pixels show the
        // views beneath.
        setZOrderOnTop(true);
        color = ColorResolver.getColor(getContext(), R.color.colorTheme);
        paint = new Paint();
        points = new ArrayList<>();
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);
        holder.addCallback(this);
    }

    /**
     * Running is rechecked before each step, so a stop between the two leaves the frame cleared
     * with no trail.
     */
    private void drawAll(Canvas canvas){
        if (running.get()){
            clearCanvas(canvas);
        }
        if (running.get()){
            drawTrail(canvas);
        }
    }

    private void clearCanvas(Canvas canvas ) {
        if (canvas == null)
            return;
        // Clearing to transparent removes the previous frame's trail and dot.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    private void drawTrail(Canvas canvas) {
        if (canvas == null)
            return;
        paint.setColor(color);
        Float startX;
        Float startY;
        Float endX;
        Float endY;
        Float ctrlX;
        Float ctrlY;
        synchronized (points) {
            Path path = new Path();
            paint.setStyle(Paint.Style.STROKE);
            int size = points.size();
            if (size > 1) {
                startX = points.get(0).x;//將第一個手指的x座標點作為畫線的起點x
                startY = points.get(0).y;//將第一個手指的y座標點作為畫線的起點y
                // Each segment is a quadratic curve from the previous midpoint, with point i as
                // control, to the midpoint of points i and i+1. For points (0,0), (10,0) and
                // (20,10), segment 0 runs from (0,0) to (5,0) and segment 1 from (5,0), bending
                // toward (10,0), to (15,5).
                for (int i = 0; i < size - 1; i++) {
                    if (running.get()){
                        float ratio = (float) i / (float) size;
                        ctrlX = points.get(i).x;//控制點x為當前點的x
                        ctrlY = points.get(i).y;//控制點y為當前點的y
                        endX = (ctrlX + points.get(i + 1).x) / 2;//終點x座標點。控制點的縮放係數為0.5，表示終點座標在控制點和點二之間的中間
                        endY = (ctrlY + points.get(i + 1).y) / 2;//終點y座標點。控制點的縮放係數為0.5，表示終點座標在控制點和點二之間的中間

                        path.moveTo(startX, startY);//移動到起點
                        path.quadTo(ctrlX, ctrlY, endX, endY);//在中間形成的曲線路徑

                        // setColor resets alpha to the theme color's own, so setAlpha has to come
                        // after it.
                        paint.setColor(color);
                        if (i == size - 2) {
                            paint.setStrokeCap(Paint.Cap.ROUND);
                        } else {
                            paint.setStrokeCap(Paint.Cap.BUTT);
                        }
                        // Width and alpha grow toward the newest segment: with 3 points, widths
                        // are 0 and about 16.7, and alphas are 85 and 170, since 255/3 is 85.
                        paint.setStrokeWidth(50 * ratio);
                        paint.setAlpha( (255 / size) * (i+1));
                        canvas.drawPath(path, paint);
                        // Resetting the path makes each drawPath stroke only this segment, with
                        // its own width and alpha.
                        path.reset();
                        startY = endY;
                        startX = endX;
                    }

                }
                // startX/startY now hold the last midpoint rather than the latest touch, so the dot
                // sits slightly behind the finger. It is a solid radius-30 circle inside a faint
                // radius-60 one.
                if (running.get()) {
                    paint.setAlpha(255);
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(startX, startY, 30, paint);
                    paint.setAlpha(80);
                    paint.setAntiAlias(true);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(startX, startY, 60, paint);
                    // Only while running, the oldest point is dropped once 20 or more are held,
                    // which keeps the trail near 20 points.
                    if (size >= 20) {
                        points.remove(0);//保存平滑后的點的數量
                    }
                }
            }
        }
    }

    /**
     * Clears the shared flag, which ends the draw loop and makes onTouchEvent drop touches without
     * forwarding them until the surface is recreated.
     */
    public void stopDrawing(){
        if (drawThread != null){
            drawThread.stop();
        }
    }

    // Records the touch points for the trail and forwards the event to the listener
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While stopped, the event is consumed without reaching the listener.
        if (!running.get()){
            return true;
        }
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }
        // Down and move append a point and up empties the list, each under the list's lock; cancel
        // and other actions leave the points unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            synchronized (points) {
                PointF pointF = new PointF(event.getX(), event.getY());
                points.add(pointF);
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            synchronized (points) {
                PointF pointF = new PointF(event.getX(), event.getY());
                points.add(pointF);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            synchronized (points) {
                points.clear();
            }
        }

        return true;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // A fresh runnable per surface; its constructor sets running to true, and the volatile
        // field makes any earlier thread exit.
        drawThread = new DrawThread();
        new Thread(drawThread).start();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (drawThread != null) {
            drawThread.stop();
        }
    }



    public interface TouchListener {
        void onTouchEvent(MotionEvent event);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    private class DrawThread implements Runnable{

        public DrawThread() {
            running.set(true);
        }

        public void stop(){
            running.set(false);
        }

        @Override
        public void run() {
            // A thread that a newer one from surfaceCreated replaced ends here.
            while (running.get() && drawThread == this) {
                Canvas canvas = null;
                try {
                    // This can return null, and both drawAll and the post skip a null canvas. A
                    // locked canvas is posted even after a stop or a failed frame.
                    canvas = holder.lockCanvas();
                    try {
                        drawAll(canvas);
                    } finally {
                        // The check keeps unlockCanvasAndPost from being called when lockCanvas
                        // returned null.
                        if (canvas != null && holder != null){
                            holder.unlockCanvasAndPost(canvas);
                        }
                    }
                } catch (Exception e) {
                    // A failed frame is logged and the loop continues with the next one.
                    e.printStackTrace();
                    LogUtils.log(e.getMessage());
                }

            }
        }
    }
}
