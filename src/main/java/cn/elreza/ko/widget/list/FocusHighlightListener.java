/*
 * Empty interface in the list widget package; it declares no methods.
 */
package cn.elreza.ko.widget.list;

public interface FocusHighlightListener {
}
