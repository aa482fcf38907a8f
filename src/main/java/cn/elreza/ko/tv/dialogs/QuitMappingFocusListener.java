/*
 * Mirrors focus onto text selection in the unfinished key-mapping dialog. When one of the three
 * button containers gains focus, the text view inside it is marked selected, and when the
 * container loses focus the mark is removed. Views with any other id pass through both branches
 * untouched.
 */
package cn.elreza.ko.tv.dialogs;

import android.view.View;

import cn.elreza.ko.core.R;

/**
 * 焦点事件监听
 */
final class QuitMappingFocusListener implements View.OnFocusChangeListener {

    private final QuitMappingDialog dialog;

    private QuitMappingFocusListener(QuitMappingDialog dialog) {
        this.dialog = dialog;
    }

    QuitMappingFocusListener(QuitMappingDialog dialog, byte ignored) {
        this(dialog);
    }

    // 焦点移动时，切换文字的选中状态
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // A null view is ignored rather than dereferenced.
        if (view == null) {
            return;
        }
        int id = view.getId();
        // The text view is looked up inside the container whose focus changed, so each container
        // must hold its own text view id; if that id is missing, findViewById returns null and
        // setSelected throws.
        if (hasFocus) {
            if (id == R.id.pad_key_mapping_unfinished_dialog_feedback_container) {
                view.findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_tv).setSelected(true);
            } else if (id == R.id.pad_key_mapping_unfinished_dialog_cancel_container) {
                view.findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_tv).setSelected(true);
            } else if (id == R.id.pad_key_mapping_unfinished_dialog_finish_container) {
                view.findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_tv).setSelected(true);
            }
        } else {
            // Loss of focus undoes exactly the selection set above for the same container.
            if (id == R.id.pad_key_mapping_unfinished_dialog_feedback_container) {
                view.findViewById(R.id.pad_key_mapping_unfinished_dialog_feedback_tv).setSelected(false);
            } else if (id == R.id.pad_key_mapping_unfinished_dialog_cancel_container) {
                view.findViewById(R.id.pad_key_mapping_unfinished_dialog_cancel_tv).setSelected(false);
            } else if (id == R.id.pad_key_mapping_unfinished_dialog_finish_container) {
                view.findViewById(R.id.pad_key_mapping_unfinished_dialog_finish_tv).setSelected(false);
            }
        }
    }

}
