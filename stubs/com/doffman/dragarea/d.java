// Stand-in for the drag-area library's drop listener (name as the callers give it): hears the drag events of one target view.
package com.doffman.dragarea;

import android.view.View;

public interface d {
    void a(View target, b event);
}
