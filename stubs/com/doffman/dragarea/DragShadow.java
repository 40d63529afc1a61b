// Stand-in for the drag-area library's DragShadow: the view drawn under the finger, held at the point first touched.
package com.doffman.dragarea;

import android.graphics.Point;
import android.view.View;

public class DragShadow {
    final View view;
    final Point touchPoint;

    public DragShadow(View view, Point touchPoint) {
        this.view = view;
        this.touchPoint = touchPoint;
    }
}
