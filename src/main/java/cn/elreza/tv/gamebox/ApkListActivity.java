/*
 * Rebuilds a row of item views on every resume, one per matching installed app, from the list of
 * installed applications. Each view is tagged with its index in installedApps and given launch and
 * focus listeners. The white list comes from a hidden file under the storage base directory and
 * goes into a static list shared by every instance. MENU opens an uninstall prompt for the app at
 * selectedIndex, whose button and key listeners receive this activity. A message handler is
 * created in onCreate and emptied in onDestroy.
 */
package cn.elreza.tv.gamebox;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.storage.StoragePaths;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.dialogs.PromptDialogFragment;
import cn.elreza.ko.tv.views.MineItemView;
import cn.elreza.ko.util.ApkUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists installed non-system apps whose package starts with "cn.elreza.game", ends with ".ko", or
 * is in the white list. MENU offers to uninstall the selected one. The list is rebuilt on every
 * resume, so uninstalled apps drop out.
 */
public class ApkListActivity extends KoCoreBaseActivity {

    static final Logger LOGGER = Logger.getLogger(ApkListActivity.class);
    /**
     * 已安装的游戏应用列表
     */
    List<ApplicationInfo> installedApps;
    /**
     * 当前选中的apk下标
     */
    int selectedIndex = -1;
    /**
     * 卸载游戏Dialog
     */
    PromptDialogFragment uninstallDialog;

    private Handler handler;
    private LinearLayout itemContainer;
    private boolean firstLoad;

    /**
     * Static, so it outlives each activity; every onCreate appends the file's lines again, which
     * can leave repeats, and contains() still gives the same answer.
     */
    private static List<String> whiteList = new ArrayList<>();
    /**
     * Entry 0 is matched as a package prefix and entry 1 as a package suffix in onResume.
     */
    private static final String[] packageFilters = {"cn.elreza.game", ".ko"};

    /**
     * A missing file leaves the list unchanged. Otherwise each non-empty line is added trimmed, so
     * a line of only spaces adds an empty string. A read error stops reading but keeps the lines
     * already added.
     */
    private static void loadWhiteList() {
        String whFilePath = StoragePaths.getBaseDir() + "/.cpt";
        File whFile = new File(whFilePath);
        if (whFile.exists()) {
            FileInputStream fis = null;
            InputStreamReader isr = null;
            BufferedReader br = null;
            try {
                fis = new FileInputStream(whFile);
                isr = new InputStreamReader(fis);
                br = new BufferedReader(isr);
                String line;
                while ((line = br.readLine()) != null) {
                    if (!TextUtils.isEmpty(line)) {
                        whiteList.add(line.trim());
                        LOGGER.dd("Pkg:%s is added to white list.", line);
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Each stream is closed in its own try, so a failure closing one does not stop the
                // others from being closed.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (isr != null) {
                    try {
                        isr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 卸载指定下标的应用
     */
    static void uninstallApp(ApkListActivity activity, int index) {
        // Only a null or empty list is guarded; the index is used as given.
        if (activity.installedApps != null && activity.installedApps.size() != 0) {
            ApkUtils.uninstallApk(activity, activity.installedApps.get(index).packageName);
        }
    }

    /**
     * 关闭卸载对话框
     */
    static void dismissUninstallDialog(ApkListActivity activity) {
        // Dismissing only a visible dialog avoids acting on one that was never shown. The field is
        // cleared either way, so the next MENU press builds a new dialog.
        if (activity.uninstallDialog != null && activity.uninstallDialog.isVisible()) {
            activity.uninstallDialog.dismiss();
        }
        activity.uninstallDialog = null;
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // A new dialog is built only when none exists or the last one is no longer
                    // added, so repeated MENU presses while it shows do not stack dialogs.
                    if (uninstallDialog == null || !uninstallDialog.isAdded()) {//如果还没显示卸载提示对话框
                        // With no matching apps, MENU opens nothing.
                        if (installedApps.size() != 0) {
                            //显示卸载提示对话框
                            String dialogTitle = getString(R.string.ko_prompt);
                            String appName = installedApps.get(selectedIndex).loadLabel(getPackageManager()).toString();
                            String dialogMessage = getString(R.string.ko_uninstall_apk_game, appName);
                            String dialogOk = getString(R.string.ko_confirm);
                            String dialogCancel = getString(R.string.ko_cancel);
                            uninstallDialog = PromptDialogFragment.newInstance(dialogTitle, dialogMessage, dialogOk, dialogCancel);
                            uninstallDialog.mLeftClickListener = new ApkListClickListener(this);
                            uninstallDialog.mRightClickListener = new ApkListCancelClickListener(this);
                            uninstallDialog.mLeftKeyListener = new ApkListKeyListener(this);
                            uninstallDialog.mRightKeyListener = new ApkListCancelKeyListener(this);
                            uninstallDialog.show(getFragmentManager(), "unistalldialog");
                        }
                    }
                }
                // MENU is always consumed, on both down and up, even when no dialog opens, so
                // super never receives it.
                handled = true;
                break;
            default:
                handled = super.dispatchKeyEvent(event);
                break;
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only request code 123 is handled: RESULT_OK finishes this screen, and any other
            // result leaves it open.
            case 123:
                if (resultCode == Activity.RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_apklist_activity);
        itemContainer = (LinearLayout) findViewById(R.id.ko_item_parament);
        // Messages for this handler are all removed in onDestroy, so none run after the screen is
        // gone.
        handler = new Handler(new ApkListHandlerCallback(this, (byte) 0));
        focusDrawableRes = R.drawable.ko_vs_game_wrap_selected;
        loadWhiteList();
        // Tells the first onResume not to move focus onto the first item.
        firstLoad = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (itemContainer != null) {
            itemContainer.removeAllViews();
        }
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list and views are rebuilt from scratch each resume, so apps uninstalled meanwhile
        // drop out and new ones appear.
        itemContainer.removeAllViews();
        installedApps = new ArrayList<>();
        PackageManager localPackageManager = getPackageManager();
        List<ApplicationInfo> applicationInfos = localPackageManager.getInstalledApplications(0);
        for (ApplicationInfo localApplicationInfo : applicationInfos) {
            // An app must be non-system and also match the prefix, the suffix or the white list.
            // For example "cn.elreza.gamex" matches the prefix, since startsWith has no dot
            // boundary, and "com.foo.ko" matches the suffix.
            if ((localApplicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0//非系统应用
                    && (localApplicationInfo.packageName.startsWith(packageFilters[0])
                    || localApplicationInfo.packageName.endsWith(packageFilters[1])
                    || whiteList.contains(localApplicationInfo.packageName))) {
                installedApps.add(localApplicationInfo);
            }
        }
        new StringBuilder("apk size:").append(installedApps.size());
        for (int i = 0, appSize = installedApps.size(); i < appSize; i++) {
            ApplicationInfo info = installedApps.get(i);
            String title = info.loadLabel(localPackageManager).toString();
            Drawable icon = info.loadIcon(localPackageManager);
            MineItemView mineItemView = new MineItemView(this);
            mineItemView.setTitle(title);
            mineItemView.setBackgroundResource(R.drawable.ko_vs_set_sort_bg);
            mineItemView.setHead(" ");
            mineItemView.setIconDrawable(icon);
            // The tag equals the item's position in installedApps, which ties each view back to
            // its app.
            mineItemView.setItemTag(i);
            int w = (int) getResources().getDimension(R.dimen.ko_dimen_404px);
            int h = (int) getResources().getDimension(R.dimen.ko_dimen_556px);
            mineItemView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
            mineItemView.setOnClickListener(new AppLaunchClickListener(this));
            mineItemView.setOnFocusChangeListener(new ApkListFocusListener(this));
            itemContainer.addView(mineItemView);
        }
        // Rows of fewer than five items are centred horizontally; the cast requires the
        // container's parent to use FrameLayout parameters.
        if (itemContainer.getChildCount() < 5) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) itemContainer.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            itemContainer.setLayoutParams(lp);
        }
        // On later resumes the first item takes focus; on the first load focus is left where the
        // layout puts it.
        if (installedApps.size() != 0) {//集合不为空且非首次加载，则第一个获得焦点
            if (!firstLoad) {
                itemContainer.getChildAt(0).requestFocus();
            }
        } else {
            // With no apps there is nothing to frame, so the focus frame is hidden.
            getFocusFrame().hide();
        }
        // From here on, every resume that finds apps moves focus to the first item.
        firstLoad = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onWindowFocusChanged(boolean focus) {
        super.onWindowFocusChanged(focus);
    }
}
