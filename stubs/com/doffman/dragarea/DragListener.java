// Stand-in for the drag-area library's drag listener: hears the drag events of one target view.
package com.doffman.dragarea;

import android.view.View;

public interface DragListener {
    void onDrag(View target, DragAreaEvent event);
}
