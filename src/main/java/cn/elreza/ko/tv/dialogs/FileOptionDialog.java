/*
 * Shows a small option menu for one file entry, anchored at the window's top-left corner, whose
 * visible rows depend on a type code. The caller sets the type with setFileType and a listener
 * with setFileOptionListener, then shows the dialog. On each start, initView looks up the five
 * rows, hides or shows them by type, and gives each row a click listener built around this dialog.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;

public class FileOptionDialog extends KoTvBaseDialog {

    /**
     * These are the codes accepted by setFileType. The field defaults to 0, so a dialog whose type
     * is never set behaves as FILE_TYPE_FILE.
     */
    public static final int FILE_TYPE_FILE = 0;
    public static final int FILE_TYPE_GAME = 1;
    public static final int FILE_TYPE_APK_GAME = 2;

    private LinearLayout mOpenView;
    private LinearLayout mDeleteView;
    private LinearLayout mCleanCacheView;
    private LinearLayout mCleanDataView;
    private LinearLayout mUninstallView;
    private int mFileType;
    /**
     * Package-private so the click listener classes, which are handed this dialog, can reach it.
     */
    FileOptionListener mFileOptionListener;

    public FileOptionDialog(Context context) {
        super(context, R.style.FileOptionDialogTheme);
        initDialogGravity();
    }

    private void initDialogGravity() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // With top-left gravity, any x and y offsets in these params count from the screen's
        // top-left corner instead of its centre.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        dialogWindow.setAttributes(params);
    }

    /**
     * Runs on every start, so a type changed between shows takes effect on the next show. A value
     * outside the three codes matches no case and leaves every row as the layout defines it.
     */
    private void initView() {
        mOpenView = (LinearLayout) findViewById(R.id.file_option_dialog_bt_open);
        mDeleteView = (LinearLayout) findViewById(R.id.file_option_dialog_bt_delete);
        mCleanCacheView = (LinearLayout) findViewById(R.id.file_option_dialog_bt_clean_cache);
        mCleanDataView = (LinearLayout) findViewById(R.id.file_option_dialog_bt_clean_data);
        mUninstallView = (LinearLayout) findViewById(R.id.file_option_dialog_bt_uninstall);
        switch (mFileType) {
            // Plain files and games share one row set: open and delete only.
            case FILE_TYPE_GAME:
            case FILE_TYPE_FILE:
                mCleanCacheView.setVisibility(View.GONE);
                mCleanDataView.setVisibility(View.GONE);
                mUninstallView.setVisibility(View.GONE);
                mOpenView.setVisibility(View.VISIBLE);
                mDeleteView.setVisibility(View.VISIBLE);
                break;
            // For this type, delete is hidden and open, clean cache, clean data and uninstall are
            // shown.
            case FILE_TYPE_APK_GAME:
                mDeleteView.setVisibility(View.GONE);
                mOpenView.setVisibility(View.VISIBLE);
                mCleanCacheView.setVisibility(View.VISIBLE);
                mCleanDataView.setVisibility(View.VISIBLE);
                mUninstallView.setVisibility(View.VISIBLE);
                break;
        }

        // New listener objects are created on every start, each holding this dialog.
        mOpenView.setOnClickListener(
                new FileOptionConfirmListener(this));
        mDeleteView.setOnClickListener(
                new FileOptionCancelListener(this));
        mCleanCacheView.setOnClickListener(
                new FileOptionDismissListener(this));
        mCleanDataView.setOnClickListener(
                new FileOptionDismissAltListener(this));
        mUninstallView.setOnClickListener(
                new FileOptionDismissOtherListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_file_option_dialog_view);
    }

    @Override
    public void onStart() {
        // Runs before super.onStart, so the rows are already shown or hidden when the base class
        // builds its focus frame over the content.
        initView();
        super.onStart();
    }

    public void setFileOptionListener(FileOptionListener fileOptionListener) {
        mFileOptionListener = fileOptionListener;
    }

    public void setFileType(int mFileType) {
        this.mFileType = mFileType;
    }
}
