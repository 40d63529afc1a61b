// Stand-in for the drag-area library's drag event (name as the callers give it): a() bundle, b() DragEvent action, c() x in the DragArea.
package com.doffman.dragarea;

import android.os.Bundle;

public class b {
    private final int action;
    private final Bundle data;
    private final float x;

    b(int action, Bundle data, float x) {
        this.action = action;
        this.data = data;
        this.x = x;
    }

    public Bundle a() {
        return data;
    }

    public int b() {
        return action;
    }

    public float c() {
        return x;
    }
}
