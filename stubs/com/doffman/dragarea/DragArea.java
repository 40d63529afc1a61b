// Stand-in for the drag-area library's DragArea: a FrameLayout that carries a dragged bundle under the finger to the drop targets in it.
package com.doffman.dragarea;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DragArea extends FrameLayout {
    private final Map<View, DragListener> targets = new LinkedHashMap<View, DragListener>();
    /** The dragged bundle; null when no drag runs. */
    private Bundle data;
    private Bitmap shadow;
    private Point anchor;
    private float x, y;
    /** The target under the finger. */
    private View current;

    public DragArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registers the drag listener of a target view; a view has one listener, the last registered. */
    public void setDragListener(View target, DragListener listener) {
        targets.put(target, listener);
    }

    /** Starts a drag from the shadow's view; the finger then moves it over this area. */
    public void startDrag(Bundle data, DragShadow shadow) {
        View view = shadow.view;
        this.shadow = null;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            this.shadow = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(this.shadow));
        }
        anchor = shadow.touchPoint;
        int[] origin = offsetOf(view);
        x = origin[0] + anchor.x;
        y = origin[1] + anchor.y;
        this.data = data;
        current = null;
        for (View target : new ArrayList<View>(targets.keySet())) send(target, DragEvent.ACTION_DRAG_STARTED);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (data == null) return super.onInterceptTouchEvent(event);
        drag(event);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) return super.onTouchEvent(event);
        drag(event);
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (data != null && shadow != null) canvas.drawBitmap(shadow, x - anchor.x, y - anchor.y, null);
    }

    private void drag(MotionEvent event) {
        x = event.getX();
        y = event.getY();
        View under = targetAt(x, y);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_UP && under != null) send(under, DragEvent.ACTION_DROP);
            for (View target : new ArrayList<View>(targets.keySet())) send(target, DragEvent.ACTION_DRAG_ENDED);
            data = null;
            shadow = null;
            current = null;
        } else {
            if (under != current) {
                if (current != null) send(current, DragEvent.ACTION_DRAG_EXITED);
                current = under;
                if (under != null) send(under, DragEvent.ACTION_DRAG_ENTERED);
            }
            if (under != null) send(under, DragEvent.ACTION_DRAG_LOCATION);
        }
        invalidate();
    }

    private void send(View target, int action) {
        DragListener listener = targets.get(target);
        if (listener != null) listener.onDrag(target, new DragAreaEvent(action, data, x));
    }

    private View targetAt(float x, float y) {
        for (View target : targets.keySet()) {
            int[] origin = offsetOf(target);
            if (target.isShown() && x >= origin[0] && x < origin[0] + target.getWidth()
                    && y >= origin[1] && y < origin[1] + target.getHeight()) {
                return target;
            }
        }
        return null;
    }

    /** Where the view's top left corner is in this area. */
    private int[] offsetOf(View view) {
        int[] here = new int[2], there = new int[2];
        getLocationInWindow(here);
        view.getLocationInWindow(there);
        return new int[] { there[0] - here[0], there[1] - here[1] };
    }
}
