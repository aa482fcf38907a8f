/*
 * Shows a folder tree on a TV-style grid in one of two modes taken from the launching intent:
 * "All_Files" lists raw files and folders, and "Game_Files" lists FileItem entries. Opening a
 * folder clears the current list, shows a loading indicator and starts a worker thread; the static
 * onAllFilesLoaded and onGameFilesLoaded callbacks then fill the shared lists and adapters.
 * Selection, opening, deletion and back navigation all go through currentPath, selectedPosition
 * and the per-folder position map. Deletion and the position map work together so that a reload
 * after a delete can pick a nearby item.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.FileItem;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.tv.dialogs.FileOptionDialog;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.FileBrowserItemView;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.list.FocusedGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FileBrowserActivity extends KoCoreBaseActivity {
  /**
   * 日志对象
   */
  static final Logger logger;
  String rootPath;
  String currentPath;
  private String rootTitle;
  private TextView titleView;
  FocusedGridView gridView;
  FileBrowserListAdapter fileAdapter;
  List<FileItem> gameFiles;
  FileListAdapter gameAdapter;
  List<File> files;
  /**
   * Maps a folder path to the grid index selected there; entries are written on leaving a folder
   * and removed when backing out of it.
   */
  Map<String, Integer> folderPositions;
  private TextView shadowView;
  private ActivityPauseListener storageListener;
  /**
   * Either "All_Files" or "Game_Files"; any other value makes opening, deleting and back
   * navigation do nothing.
   */
  String fileShowMode;// 显示文件列表还是游戏列表
  private FileBrowserDialogListener optionListener;
  int selectedPosition;
  boolean restoreSelection;// 删除文件后是否恢复选中位置
  /**
   * Index of the most recently deleted item; read only while restoreSelection is true.
   */
  int deletePosition;

  public FileBrowserActivity() {
    folderPositions = new HashMap<String, Integer>();
    storageListener = new ActivityPauseListener(this);
    optionListener = new FileBrowserDialogListener(this);
    selectedPosition = 0;
    restoreSelection = false;
  }

  /**
   * 创建焦点框
   */
  final void createFocusFrame() {
    // focusId is inherited; with it at zero no focus runnable is posted. The 600 ms delay runs the
    // runnable after the grid has had time to lay out its new adapter data.
    if (focusId != 0 && getWindow().getDecorView() != null) {
      new Handler().postDelayed(new FileBrowserFocusRunnable(this), 600);
    }
  }

  /**
   * 根据文件名判断文件类型
   */
  private String getMimeType(File f) {
    String mimeType = "*/*";
    String fileName = f.getName();
    int p_begin = fileName.lastIndexOf(".");
    if (p_begin >= 0) {
      String end = fileName.substring(p_begin, fileName.length()).toLowerCase(Locale.getDefault());
      if (end != "") {
        String[] typeList = getResources().getStringArray(cn.elreza.ko.core.R.array.ko_file_type_list);
        for (int i = 0; i < typeList.length; i++) {
          // Each array entry has the form extension|type; the loop does not break, so if several
          // entries match, the last one wins.
          if (end.equals((typeList[i].split("\\|")[0]))) {
            mimeType = typeList[i].split("\\|")[1];
          }
        }
      }
    }
    return mimeType;
  }

  /**
   * 扫描目录下所有未隐藏的文件
   */
  static List<File> scanLocalAllFiles(String path) {
    long startTime = System.currentTimeMillis();
    List<File> result = new ArrayList<File>();
    // An empty path, a missing or non-directory path, or a null listFiles result all produce an
    // empty list rather than null.
    if (!TextUtils.isEmpty(path)) {
      File dir = new File(path);
      if (dir.exists() && dir.isDirectory()) {
        File[] childFiles = dir.listFiles();
        if (childFiles != null) {
          for (File child : childFiles) {
            if (child != null && !child.isHidden()) {
              result.add(child);
            }
          }
        }
      }
    }
    long endTime = System.currentTimeMillis();
    new StringBuilder("scanLocalAllFiles(").append(path).append(") cost ")
        .append(String.format("%.3f", Float.valueOf((endTime - startTime) / 1000.0F)));
    return result;
  }

  /**
   * 按游戏类型设置文件名和图标
   */
  static void bindFileItemView(FileBrowserItemView view, FileItem item) {
    view.setFileName(item.md5);
    String iconUrl;
    // With isDirectory set, the icon comes from itemType, and values outside -1..6 give an empty
    // URL; otherwise the folder icon is used.
    if (item.isDirectory) {
      switch (item.itemType) {
        case -1:
          iconUrl = ResourceLoader.getDrawableUri("ico_my_file_gametype_arc.png");
          break;
        case 0:
          iconUrl = ResourceLoader.getDrawableUri("ico_my_file_gametype_arc.png");
          break;
        case 1:
          iconUrl = ResourceLoader.getDrawableUri("ico_my_file_gametype_arc.png");
          break;
        case 2:
          iconUrl = ResourceLoader.getDrawableUri("ico_my_file_gametype_fc.png");
          break;
        case 3:
          iconUrl = ResourceLoader.getDrawableUri("ico_my_file_gametype_sfc.png");
          break;
        case 4:
          iconUrl = ResourceLoader.getDrawableUri("ico_my_file_gametype_gba.png");
          break;
        case 5:
          iconUrl = ResourceLoader.getDrawableUri("ico_my_file_gametype_arc.png");
          break;
        case 6:
          iconUrl = ResourceLoader.getDrawableUri("ico_my_file_gametype_psp.png");
          break;
        default:
          iconUrl = "";
          break;
      }
    } else {
      iconUrl = ResourceLoader.getDrawableUri("ico_my_file_folder.png");
    }
    view.setIconUrl(iconUrl);
  }

  /**
   * 游戏文件加载完成
   */
  static void onGameFilesLoaded(FileBrowserActivity activity, List<FileItem> list) {
    activity.hideLoading();
    if (list != null && !list.isEmpty()) {
      if (activity.gameFiles == null) {
        activity.gameFiles = new ArrayList<FileItem>();
      }
      activity.gameFiles.clear();
      activity.gameFiles.addAll(list);
      // The first item's name is the lookup key for saved positions, matching the key
      // openSelectedItem stores under item.name.
      String dirPath = activity.gameFiles.get(0).name;
      int position;
      // 删除后选中被删除项的前一项，否则恢复该目录保存的位置
      if (activity.restoreSelection) {
        new StringBuilder("mDeleteFilePosition ").append(activity.deletePosition);
        // Deleting index 3 reselects index 2; deleting index 0 falls back to the position saved
        // for this folder, or 0.
        if (activity.deletePosition > 0) {
          position = activity.deletePosition - 1;
        } else {
          position = activity.folderPositions.containsKey(dirPath)
              ? activity.folderPositions.get(dirPath).intValue() : 0;
        }
      } else {
        position = activity.folderPositions.containsKey(dirPath)
            ? activity.folderPositions.get(dirPath).intValue() : 0;
      }
      // Only the field is updated here; the grid itself is not told to select anything before the
      // focus runnable is posted.
      activity.selectedPosition = position;
      if (activity.gameAdapter == null) {
        activity.gridView.setColumnWidth((int) activity.getResources().getDimension(R.dimen.ko_dimen_540px));
        // The adapter wraps the same gameFiles list, so later reloads only need clear/addAll plus
        // notifyDataSetChanged.
        activity.gameAdapter = new FileListAdapter(activity, activity, activity.gameFiles);
        activity.gridView.setAdapter(activity.gameAdapter);
      } else {
        activity.gameAdapter.notifyDataSetChanged();
      }
      activity.createFocusFrame();
      activity.restoreSelection = false;
    } else {
      // On an empty result gameFiles stays as openGameFolder left it, already cleared, and
      // restoreSelection is not reset.
      ToastUtils.showToast(activity, R.string.ko_no_game_file);
    }
  }

  private void savePosition(String path, int position) {
    folderPositions.put(path, position);
  }

  /**
   * 打开文件夹
   */
  private void openFileFolder(String path, String title) {
    currentPath = path;
    // At the root the title comes from the intent's name extra rather than the folder name.
    String titleText = rootPath.equals(path) ? rootTitle : title;
    titleView.setText(titleText);
    // The old entries are cleared and the adapter notified before loading starts, so the grid does
    // not show the previous folder's contents while the thread runs.
    if (files != null) {
      files.clear();
      if (fileAdapter != null) {
        fileAdapter.notifyDataSetChanged();
      }
    }
    showLoadingIndicator();
    FileLoadTask task = new FileLoadTask(this, path);
    FileBrowserRunThread thread = new FileBrowserRunThread(this, task);
    thread.start();
  }

  /**
   * 所有文件加载完成
   */
  static void onAllFilesLoaded(FileBrowserActivity activity, List<File> list) {
    activity.hideLoading();
    if (list != null && !list.isEmpty()) {
      if (activity.files == null) {
        activity.files = new ArrayList<File>();
      }
      activity.files.clear();
      activity.files.addAll(list);
      Collections.sort(activity.files, new FileDirectoryComparator(activity, (byte) 0));
      activity.gridView.setColumnWidth((int) activity.getResources().getDimension(R.dimen.ko_dimen_540px));
      // A new adapter is built on every load and the selection is forced to 0, so deletePosition
      // and the saved folder positions are not used in this mode.
      activity.fileAdapter = new FileBrowserListAdapter(activity, activity, activity.files);
      activity.gridView.setAdapter(activity.fileAdapter);
      activity.gridView.setSelection(0);
      activity.restoreSelection = false;
    }
  }

  /**
   * 递归删除文件或文件夹
   */
  private void deleteRecursively(File f) {
    if (!f.exists()) {
      return;
    }
    // Children are removed before their folder because File.delete does not remove a non-empty
    // directory.
    if (f.isFile()) {
      f.delete();
    } else if (f.isDirectory()) {
      File[] childFiles = f.listFiles();
      if (childFiles != null) {
        for (int i = 0; i < childFiles.length; i++)
          deleteRecursively(childFiles[i]);
      }
    }
    f.delete();
  }

  private void openGameFolder(String path) {
    // The selection is reset before loading; onGameFilesLoaded then chooses the real position.
    selectedPosition = 0;
    currentPath = path;
    String name = rootPath.equals(path) ? rootTitle : new File(path).getName();
    titleView.setText(name);
    if (gameFiles != null) {
      gameFiles.clear();
      if (gameAdapter != null) {
        gameAdapter.notifyDataSetChanged();
      }
    }
    showLoadingIndicator();
    EmptyFileListTask task = new EmptyFileListTask(this, path);
    FileBrowserWorkThread thread = new FileBrowserWorkThread(this, task);
    thread.start();
  }

  /**
   * 打开选中项：游戏则启动，文件夹则进入，其他文件交给系统处理
   */
  static void openSelectedItem(FileBrowserActivity activity) {
    // Both branches check only the upper bound against the adapter count before reading the item.
    if ("All_Files".equals(activity.fileShowMode)) {
      if (activity.selectedPosition < activity.fileAdapter.getCount()) {
        File item = (File) activity.fileAdapter.getItem(activity.selectedPosition);
        String name = item.getName();
        if (item.isFile()) {
          // Files the game manager can parse are launched as games; otherwise an .apk goes to the
          // package installer and anything else goes to a viewer chosen by getMimeType.
          FileItem gameFile = KoGameManager.getInstance().parseLocalFile(item);
          if (gameFile != null) {
            GameLauncher.launchGameFromFile(activity, gameFile);
          } else if (item.getPath().endsWith(".apk")) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
            intent.setDataAndType(Uri.fromFile(item), "application/vnd.android.package-archive");
            activity.startActivity(intent);
            // The position is saved after handing the file to another app so it is kept for this
            // folder.
            activity.savePosition(activity.currentPath, activity.selectedPosition);
          } else {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            String mimeType = activity.getMimeType(item);
            intent.setDataAndType(Uri.fromFile(item), mimeType);
            activity.startActivity(intent);
            activity.savePosition(activity.currentPath, activity.selectedPosition);
          }
        } else {
          String path = item.getPath();
          activity.savePosition(activity.currentPath, activity.selectedPosition);
          activity.openFileFolder(path, name);
        }
      }
    } else if ("Game_Files".equals(activity.fileShowMode)
        && activity.selectedPosition < activity.gameAdapter.getCount()) {
      FileItem item = (FileItem) activity.gameAdapter.getItem(activity.selectedPosition);
      // An entry with isDirectory set is launched as a game; otherwise item.name and item.md5 are
      // joined into a folder path that is opened in place.
      if (item.isDirectory) {
        GameLauncher.launchGameFromFile(activity, item);
      } else {
        String fileName = item.md5;
        String path = item.name + "/" + fileName;
        // Stored under item.name, which is the key onGameFilesLoaded reads back from the reloaded
        // list's first entry.
        activity.savePosition(item.name, activity.selectedPosition);
        activity.openGameFolder(path);
      }
    }
  }

  /**
   * 删除选中项并刷新当前目录
   */
  static void deleteSelectedItem(FileBrowserActivity activity) {
    if ("All_Files".equals(activity.fileShowMode)) {
      if (activity.selectedPosition < activity.fileAdapter.getCount()) {
        activity.deleteRecursively((File) activity.fileAdapter.getItem(activity.selectedPosition));
        // Setting restoreSelection and deletePosition before the reload lets the load callback
        // pick the item before the deleted one.
        activity.restoreSelection = true;
        activity.deletePosition = activity.selectedPosition;
        File dir = new File(activity.currentPath);
        activity.openFileFolder(activity.currentPath, dir.getName());
      }
    } else if ("Game_Files".equals(activity.fileShowMode)
        && activity.selectedPosition < activity.gameAdapter.getCount()) {
      FileItem item = (FileItem) activity.gameAdapter.getItem(activity.selectedPosition);
      new StringBuilder("koFile path ").append(item.name).append("/").append(item.md5);
      activity.deleteRecursively(new File(item.name + "/" + item.md5));
      activity.restoreSelection = true;
      activity.deletePosition = activity.selectedPosition;
      File dir = new File(activity.currentPath);
      String path = activity.currentPath;
      dir.getName();
      activity.openGameFolder(path);
    }
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    int selectedPosition = gridView.getSelectedItemPosition();
    // The remainder is the size of the last grid row: 10 items in 4 columns gives 2, so indices 8
    // and 9 form the last row; 8 items gives 0, corrected to 4, so indices 4 to 7.
    int remainder = (gridView.getCount() % gridView.getNumColumns());
    remainder = remainder == 0 ? gridView.getNumColumns() : remainder;
    // A DPAD down press on the last row shows the bottom shadow with a fade animation; the event
    // is still passed on to the base class.
    if ((gridView.getCount() - remainder <= selectedPosition && selectedPosition < gridView.getCount())
        && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
      Animation show = AnimationUtils.loadAnimation(this, R.anim.ko_alpha_out);
      shadowView.setVisibility(View.VISIBLE);
      shadowView.startAnimation(show);
    }
    return super.dispatchKeyEvent(event);
  }

  /**
   * 更新底部图标
   */
  @Override
  public final void updateKeyboardTips() {
    // Tips are updated only in "All_Files" mode; the footer image depends on whether a matching
    // gamepad is present.
    if (keyboardTipsView != null && "All_Files".equals(fileShowMode)) {
      keyboardTipsView.setVisibility(View.VISIBLE);
      // 如果有手柄
      if (hasMatchedGamePad()) {
        Animation out = AnimationUtils.loadAnimation(this, R.anim.ko_bottom_out);
        keyboardTipsView.startAnimation(out);
        ImageUtils.getInstance().showImageFromLazyRes("ico_operation_footer_type_4.png",
            keyboardTipsView);
        Animation in = AnimationUtils.loadAnimation(this, R.anim.ko_bottom_in);
        keyboardTipsView.startAnimation(in);
      } else {
        Animation out = AnimationUtils.loadAnimation(this, R.anim.ko_bottom_out);
        keyboardTipsView.startAnimation(out);
        ImageUtils.getInstance().showImageFromLazyRes("ico_operation_footer_type_5.png",
            keyboardTipsView);
        Animation in = AnimationUtils.loadAnimation(this, R.anim.ko_bottom_in);
        keyboardTipsView.startAnimation(in);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Below the root, the saved position of the folder being left is dropped, and the parent is
    // reopened in the current mode; at the root the activity finishes normally.
    if (!rootPath.equals(currentPath)) {
      folderPositions.remove(currentPath);
      File cf = new File(currentPath);
      File fw = cf.getParentFile();
      if ("All_Files".equals(fileShowMode)) {
        openFileFolder(fw.getPath(), fw.getName());
      } else if ("Game_Files".equals(fileShowMode)) {
        openGameFolder(fw.getPath());
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ko_file_browser_activity);
    // 初始化路径
    if (savedInstanceState != null) {
      // A restored path makes the activity reopen the folder that was showing instead of the root.
      currentPath = savedInstanceState.getString("CurrentFilePath", currentPath);
    }
    StorageManager.getInstance().addListener(storageListener);
    titleView = (TextView) findViewById(R.id.file_browser_tv_title);
    gridView = (FocusedGridView) findViewById(R.id.file_browser_gv_files);
    // 注册监听
    gridView.setOnItemClickListener(new FileItemClickListener(this, (byte) 0));
    keyboardTipsView = (ImageView) findViewById(R.id.operation_iv_tips);
    ImageUtils.getInstance().showImageFromLazyRes("ico_operation_footer_type_2.png",
        keyboardTipsView);
    gridView.setOnItemSelectedListener(new FileBrowserSelectionListener(this));
    gridView.setFrameRate(5);
    gridView.setFocusScale(1.0f, 1.0f);
    gridView.setScale(false);
    gridView.setFocusResId(R.drawable.ko_focus_down);
    gridView.setFocusShadowResId(R.drawable.ko_focus_down);
    gridView.setFocusViewId(R.id.file_browser_item_iv_icon);
    gridView.setSelected(true);
    gridView.setScrollDuration(800);
    gridView.setFocusMode(0);
    int width = (int) getResources().getDimension(R.dimen.ko_dimen_380px);
    gridView.setColumnWidth(width);
    // Four columns of 380px are the starting layout; both load callbacks later widen the columns
    // to 540px.
    gridView.setNumColumns(4);
    keyboardTipsView = (ImageView) findViewById(R.id.operation_iv_tips);
    // The tips view is hidden until updateKeyboardTips makes it visible.
    keyboardTipsView.setVisibility(View.GONE);
    shadowView = (TextView) findViewById(R.id.file_browser_activity_shadow_bottom);
    // 接收初始路径
    Intent intent = getIntent();
    String path = intent.getStringExtra(ExtraKeys.filePathKey);
    rootPath = path;
    rootTitle = intent.getStringExtra(ExtraKeys.fileNameKey);
    // Without a mode extra the activity browses in "Game_Files" mode.
    fileShowMode = intent.getExtras().getString("file_show_mode", "Game_Files");
    // 去掉应用私有目录部分，从存储根目录开始浏览
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // The path extra must be present here, since indexOf and the later rootPath.equals calls
      // need a non-null string. A path such as /storage/emulated/0/Android/data/x/files is cut to
      // /storage/emulated/0; a path that starts with the marker (index 0) is kept whole.
      int index = path.indexOf("/Android/data/");
      if (index > 0) {
        path = path.substring(0, index);
        rootPath = path;
      }
    }
    // 打开路径
    String openPath = currentPath != null ? currentPath : rootPath;
    if ("All_Files".equals(fileShowMode)) {
      openFileFolder(openPath, new File(openPath).getName());
    } else if ("Game_Files".equals(fileShowMode)) {
      openGameFolder(openPath);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // 释放缓存
    folderPositions.clear();
    // 取消监听
    StorageManager.getInstance().removeListener(storageListener);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean bck;
    // Menu or gamepad Y opens the file options dialog only when the file list has entries; the
    // event is then consumed.
    if ("All_Files".equals(fileShowMode)
        && ((KeyEvent.KEYCODE_MENU == keyCode) || (keyCode == KeyEvent.KEYCODE_BUTTON_Y))
        && "All_Files".equals(fileShowMode) && fileAdapter != null
        && fileAdapter.getCount() > 0) {
      FileOptionDialog dlg = new FileOptionDialog(this);
      dlg.setFileType(FileOptionDialog.FILE_TYPE_FILE);
      dlg.setFileOptionListener(optionListener);
      showDialog(dlg, false);
      bck = true;
    } else {
      bck = super.onKeyDown(keyCode, event);
    }
    return bck;
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // This runs after onCreate has already started loading and reset selectedPosition, so the
    // saved index is what onGameFilesLoaded sees if the load finishes later.
    selectedPosition = savedInstanceState.getInt("currentSelectedItemPosition");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Each return to the foreground posts a new focus runnable, subject to the same focusId check.
    createFocusFrame();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (gridView != null) {
      int position = gridView.getSelectedItemPosition();
      outState.putInt("currentSelectedItemPosition", position);
    }
    // Saved even when null; onCreate then falls back to rootPath.
    outState.putString("CurrentFilePath", currentPath);
  }

  static {
    logger = Logger.getLogger(FileBrowserActivity.class);
  }
}
