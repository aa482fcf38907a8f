/*
 * Interface for objects that report their current zoom scale as a float.
 */
package cn.elreza.ko.widget.views;

public interface ZoomScalable {
    float getZoomScale();
}
