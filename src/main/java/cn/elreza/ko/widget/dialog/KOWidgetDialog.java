package cn.elreza.ko.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import cn.elreza.ko.log.Logger;

/**
 * 对话框基类
 *
 */
public class KOWidgetDialog extends AlertDialog {

    /**
     * 日志对象
     */
    private static final Logger LOG = Logger.getLogger(KOWidgetDialog.class);

    /**
     * 使用默认主题的Dialog
     *
     * @param context
     */
    public KOWidgetDialog(Context context) {
        super(context);
    }

    /**
     * 使用指定主题的Dialog
     *
     * @param context
     * @param theme
     */
    public KOWidgetDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 呼出对话框时的处理，默认为空实现
     *
     * @param data 呼出窗口时附带的数据
     */
    public void showDialog(Intent data) {
        // do nothing to fill or override
    }

}
