/*
 * Draws a fading trail of full-width horizontal bands that follows a finger moving up and down the
 * surface, and passes every touch event on to a listener before recording it. The UI thread
 * appends touch points to a shared list. A draw thread, started in surfaceCreated, repaints the
 * whole surface from that list in a loop, and both threads lock on the list. A shared running flag
 * gates both sides: once stopDrawing or surfaceDestroyed clears it, drawing ends and touches are
 * ignored until a new surface creates a new draw thread, which sets the flag again.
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

public class MouseMidKeyView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Volatile so the draw thread sees when surfaceCreated has replaced it and can leave its loop.
     */
    private volatile DrawThread drawThread;
    private Paint paint;
    private SurfaceHolder holder;
    /**
     * Touch points in arrival order, guarded by synchronizing on the list itself; drawTrail drops
     * the oldest one per frame once 20 or more are held.
     */
    private ArrayList<PointF> points;
    private int color = Color.RED;
    private TouchListener touchListener;
    /**
     * Read by the UI thread and the draw thread; stop clears it and each new DrawThread sets it.
     */
    private AtomicBoolean running = new AtomicBoolean(true);



    public MouseMidKeyView(Context context) {
        super(context);
        init();
    }

    public MouseMidKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Keeps the surface above its window, so with the translucent format the transparent clear
        // shows the views beneath.
        setZOrderOnTop(true);
        color = ColorResolver.getColor(getContext(), R.color.colorTheme);
        paint = new Paint();
        points = new ArrayList<>();
        holder = getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);
        holder.addCallback(this);
    }

    private void drawTrail(Canvas canvas) {
        if (canvas == null)
            return;
        // Clears every pixel to transparent so bands from the previous frame do not linger.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Float startX;
        Float startY;
        paint.setColor(color);
        synchronized (points) {
            Path path = new Path();
            paint.setStyle(Paint.Style.STROKE);
            int size = points.size();
            // With fewer than two points nothing is drawn and nothing is removed.
            if (size > 1) {
                startX = points.get(0).x;
                startY = points.get(0).y;//將第一個手指的y座標點作為畫線的起點y
                // Band i spans from the y of point i-1 to the y of point i, so band 0 has no
                // height and the last point is never drawn. Alpha grows with i: for size 4, 255/4
                // is 63, giving 63, 126 and 189 for i from 0 to 2, so the newest band is the most
                // opaque.
                for (int i = 0; i < size - 1; i++) {
                    // Checked for each band so a stop cuts the frame short.
                    if (running.get()){
                        float ratio = (float) i / (float) size;
                        Float left = 0F;
                        Float right = (float)getWidth();
                        Float bottom = points.get(i).y;

                        paint.setColor(color);
                        if (i == size - 2) {
                            paint.setStrokeCap(Paint.Cap.ROUND);
                        } else {
                            paint.setStrokeCap(Paint.Cap.BUTT);
                        }
                        paint.setAntiAlias(true);
                        paint.setStyle(Paint.Style.FILL);
                        paint.setStrokeWidth(40 * ratio);
                        paint.setAlpha( (255 / size) * (i+1));
                        canvas.drawRect(left, startY, right, bottom, paint);
                        path.reset();
                        startY = bottom;
                    }
                }


                // Removes the oldest point only while 20 or more are held, so a steady stream of
                // moves keeps the trail near 20 points and shorter lists are left alone.
                if (size >= 20) {
                    points.remove(0);//保存平滑后的點的數量
                }
            }

        }
    }



    /**
     * Clears the shared flag; the draw loop and onTouchEvent both stop on it, so touches are
     * neither recorded nor forwarded until the surface is created again.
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
        if (!running.get())
            return true;
        if (touchListener != null) {
            touchListener.onTouchEvent(event);
        }
        synchronized (points) {
            PointF pointF = new PointF(event.getX(), event.getY());
            // Down and move extend the trail and up empties it, so the next frame clears to an
            // empty surface; cancel and other actions leave the list as it is.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                points.add(pointF);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                points.add(pointF);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                points.clear();
            }

        }
        return true;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // Each new surface gets a new runnable, whose constructor resets running to true; storing
        // it in the volatile field also tells any older thread to exit.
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
            // Setting running here re-enables touch handling after an earlier stop.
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
                    // lockCanvas can return null when the surface is not ready, and both drawTrail
                    // and the post skip that case. A locked canvas is posted even after a stop or a
                    // failed frame.
                    canvas = holder.lockCanvas();
                    try {
                        drawTrail(canvas);
                    } finally {
                        if (canvas != null){
                            holder.unlockCanvasAndPost(canvas);
                        }
                    }
                } catch (Exception e) {
                    // A failed frame is logged and the loop goes on to the next one.
                    e.printStackTrace();
                    LogUtils.log(e.getMessage());
                }

            }
        }
    }
}
