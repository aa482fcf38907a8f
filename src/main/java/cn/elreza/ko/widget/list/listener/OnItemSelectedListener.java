package cn.elreza.ko.widget.list.listener;

/**
 * Told the adapter position each time a focused grid's selection changes.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int position);
}
