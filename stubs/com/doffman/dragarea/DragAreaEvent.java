// Stand-in for the drag-area library's drag event: getData() bundle, getAction() DragEvent action, getX() x in the DragArea.
package com.doffman.dragarea;

import android.os.Bundle;

public class DragAreaEvent {
    private final int action;
    private final Bundle data;
    private final float x;

    DragAreaEvent(int action, Bundle data, float x) {
        this.action = action;
        this.data = data;
        this.x = x;
    }

    public Bundle getData() {
        return data;
    }

    public int getAction() {
        return action;
    }

    public float getX() {
        return x;
    }
}
