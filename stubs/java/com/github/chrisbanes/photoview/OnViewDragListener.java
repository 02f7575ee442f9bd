// A stand-in of PhotoView's OnViewDragListener (com.github.chrisbanes:PhotoView 2.x), which no registry serves.
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {
    /** The photo was dragged by dx, dy pixels. */
    void onDrag(float dx, float dy);
}
