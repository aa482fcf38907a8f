/*
 * Empty interface; SelectableLinearLayout only stores it and compares it with null.
 */
package cn.elreza.ko.tv.views;

public interface OnItemClickListener {
}
