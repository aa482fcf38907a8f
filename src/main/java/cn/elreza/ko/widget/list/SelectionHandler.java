/*
 * Retries until the grid has a selected view, then moves the focus frame onto it.
 */
package cn.elreza.ko.widget.list;

import android.os.Handler;
import android.os.Message;

/**
 * 处理修复选中item过程中的消息
 */
final class SelectionHandler extends Handler {
    final FocusedGridView gridView;

    SelectionHandler(FocusedGridView gridView) {
        this.gridView = gridView;
    }


    /**
     * 选中的item就绪后移动焦点框，否则稍后重试
     *
     * @param msg 消息
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Handles message 1 only. When nothing is selected yet, it reposts itself every 10
                // ms, so it keeps running until a selection appears.
                if (gridView.getSelectedView() != null) {
                    gridView.getSelectedView();
                    gridView.applyFocusState(gridView.focusState);
                    // The scale flags switch off when focus is disabled. When focus is enabled,
                    // they switch on only if the grid is not scrolling; otherwise they keep their
                    // values.
                    if(gridView.isFocusEnabled()){
                        if(!gridView.isScrolling()){
                            gridView.focusView.needScale=true;
                            gridView.focusView.skipScale=false;
                        }
                    }else{
                        gridView.focusView.needScale=false;
                        gridView.focusView.skipScale=true;
                    }
                    gridView.focusView.hidden=false;
                    gridView.focusView.visible=true;
                    gridView.focusView.animating=true;
                    gridView.focusView.moveTo(gridView.getSelectedView());
                    if (!gridView.isAnimating()) {
                        gridView.invalidate();
                    }
                } else {
                    sendEmptyMessageDelayed(1, 10);
                }
                break;
        }
    }
}
