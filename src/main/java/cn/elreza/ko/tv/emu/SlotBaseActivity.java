/*
 * Screen with three save-state slots that saves into a slot in mode 1 and loads from one in mode
 * 2; both mode and game come from the launching intent. onCreate works out the states directory
 * and the file name without its extension. initSlots then gives each slot a date and screenshot,
 * or an empty marker. A click turns the view into a slot index and builds a PackageItem: its path
 * is the state file or the screenshot, and its size carries the slot index. Type 6 games differ
 * throughout: occupancy comes from EmulatorManager.getButtonStates, and save or load releases the
 * emulator and hands off to a delayed runnable.
 */
package cn.elreza.ko.tv.emu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.elreza.emulator.EmulatorManager;
import cn.elreza.emulator.base.EmulatorUtils;
import cn.elreza.emulator.download.PackageItem;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreSubProcessActivity;
import cn.elreza.ko.tv.misc.ExtraKeys;
import cn.elreza.ko.tv.views.GameInfoHolder;
import cn.elreza.ko.util.AppUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.util.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * The suppressed lint check covers SimpleDateFormat built without an explicit locale; dates here
 * use the default locale.
 */
@SuppressLint("SimpleDateFormat")
public class SlotBaseActivity extends KoCoreSubProcessActivity implements View.OnClickListener {

    private static final Logger logger = Logger.getLogger(SlotBaseActivity.class);
    /**
     * Static and shared; this class only formats with it from initSlots, which onCreate calls.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    protected TextView titleView;
    /**
     * Index i in slotViews, slotLayoutIds, slotFiles, shotCutFiles and slotArchived all refer to
     * slot i, from 0 to 2. onClick relies on this to turn a view id into an index.
     */
    protected GameInfoHolder[] slotViews = new GameInfoHolder[3];
    protected int slotLayoutIds[] = {
            R.id.state_slot_layout1, R.id.state_slot_layout2, R.id.state_slot_layout3
    };
    /**
     * State file for each slot. It stays null for type 6, for unknown types, and for types 0, 1, 4
     * and 5 when the game file name has no base name.
     */
    protected File[] slotFiles = new File[3];

    protected View slotsLayout;
    private GameInfo gameInfo;
    /**
     * 1 saves and 2 loads; it defaults to 0 when the extra is missing. Any other value sets no
     * title and ignores slot clicks.
     */
    protected int mode;
    protected String statesPath;
    /**
     * Screenshot file for each slot. Types 2 and 3 keep their single file in slotFiles, so this
     * entry stays null for them.
     */
    protected File[] shotCutFiles = new File[3];
    protected Intent intent;
    private SlotBaseHandler handler;
    /**
     * For type 6, initSlots replaces this with the array from getButtonStates; indexing it per
     * slot needs that array to hold at least three entries.
     */
    protected boolean[] slotArchived = {false, false, false};
    /**
     * Rebuilt on each save click; the load path builds a separate local of the same name.
     */
    PackageItem stateInfo;
    /**
     * Game file name cut at its last dot, for example "game.zip" gives "game"; null when the name
     * has no dot.
     */
    String fileBaseName = null;
    @Override
    public final int getDefaultBackgroundRes() {
        // 0 is never a valid resource id, so no default background resource is supplied.
        return 0;
    }

    @Override
    public void onClick(View v) {

        // Clicks on views that are not slots leave index at -1 and do nothing.
        int index = -1;
        for (int i = 0; i < slotLayoutIds.length; i++) {
            if (v.getId() == slotLayoutIds[i]) {
                index = i;
            }
        }
        if (index != -1) {
            // 1: 存档, 2: 读档
            if (mode == 1) {
                // The path comes from the state file, else the screenshot file, else a screenshot
                // path built now. Type 6 slots that were empty at start reach the last case.
                stateInfo = new PackageItem();
                if (slotFiles[index] != null) {
                    stateInfo.path = slotFiles[index].toString();
                } else if (shotCutFiles[index] != null) {
                    stateInfo.path = shotCutFiles[index].toString();
                } else {
                    String shotCutPath = EmulatorUtils.getShotCutPicPath(statesPath, fileBaseName, index);
                    stateInfo.path = shotCutPath;
                }
                stateInfo.size = index;// 存档位下标
                // For type 6, no notifyEvent is sent here. A loading indicator shows, the emulator
                // is released, and SaveSuccessRunnable runs 3 seconds later. Other types notify,
                // show a toast and close at once.
                if (gameInfo.type == 6) {
                    showLoadingIndicator();
                    EmulatorManager.getInstance().release();
                    handler.postDelayed(new SaveSuccessRunnable(this), 3000);
                } else {
                    EmulatorManager.getInstance().notifyEvent(stateInfo);
                    ToastUtils.showToast(this, R.string.ko_save_success);
                    finish();
                    // The slide animation is only applied when the app is not running as a plugin.
                    if (!AppUtils.IS_APP_AS_PLUGIN) {
                        overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
                    }
                }
            } else if (mode == 2) {
                // A slot without a state file, or whose file no longer exists, counts as empty.
                // Type 6 ignores this test and checks getButtonStates instead.
                boolean noArchive = (slotFiles[index] == null || !slotFiles[index].exists());
                if (noArchive && gameInfo.type != 6) {
                    String value = getString(R.string.ko_notarchive);
                    ToastUtils.showToast(this, value, Toast.LENGTH_SHORT);
                } else {
                    // The button states are read again at click time, so they can differ from the
                    // slotArchived snapshot taken in initSlots.
                    if (gameInfo.type == 6 && !EmulatorManager.getInstance().getButtonStates()[index]) {
                        String value = getString(R.string.ko_notarchive);
                        ToastUtils.showToast(this, value, Toast.LENGTH_SHORT);
                    } else {
                        // For type 6, slotFiles is null, so the path comes from the screenshot
                        // file. It keeps PackageItem's default when no screenshot file was built.
                        PackageItem stateInfo=new PackageItem();
                        if (slotFiles[index] != null) {
                            stateInfo.path = slotFiles[index].toString();
                        } else if (shotCutFiles[index] != null) {
                            stateInfo.path = shotCutFiles[index].toString();
                        }
                        stateInfo.size=index;
                        EmulatorManager manager = EmulatorManager.getInstance();
                        // Load goes through callback.handleEvent, while save uses notifyEvent on
                        // the manager. Without a callback no event is sent, yet the success flow
                        // below still runs.
                        if (manager.callback != null) {
                            manager.callback.handleEvent(stateInfo);
                        }
                        // Type 6 releases the emulator and runs LoadSuccessRunnable 2 seconds
                        // later; other types finish at once.
                        if (gameInfo.type == 6) {
                            EmulatorManager.getInstance().release();
                            handler.postDelayed(new LoadSuccessRunnable(this), 2000L);
                        } else {
                            finish();
                            ToastUtils.showToast(this, R.string.ko_load_success);
                            if (!AppUtils.IS_APP_AS_PLUGIN) {
                                overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_state_slot);
        // The handler is created before anything is posted to it at the end of onCreate and later
        // in onClick.
        handler = new SlotBaseHandler(this);
        intent = getIntent();
        // A missing extra leaves gameInfo null, and the gameInfo.type access below then throws.
        gameInfo = (GameInfo)intent.getSerializableExtra(ExtraKeys.baseKeyA);
        mode = intent.getIntExtra(ExtraKeys.slotModeKey, 0);
        titleView = (TextView) findViewById(R.id.titleTv);
        if (mode == 1) {
            titleView.setText(R.string.ko_save_archive);
        } else if (mode == 2) {
            titleView.setText(R.string.ko_read_archive);
        }
        slotsLayout = findViewById(R.id.stateSlotsLl);
        // The states directory depends on the game type. It is passed to initSlots, and onClick
        // uses it for the fallback screenshot path.
        statesPath = EmulatorUtils.getEmuStatesPath(this, gameInfo.type);

        // Names without a dot leave fileBaseName null, which initSlots then treats as having no
        // files for most types.
        int lastPointIndex = gameInfo.fileName.lastIndexOf(".");
        if (lastPointIndex != -1)
            fileBaseName = gameInfo.fileName.substring(0, lastPointIndex);
        initSlots(slotsLayout, gameInfo.type, statesPath, fileBaseName);

        // Part of the setup is deferred 500 ms, handed to SlotBackgroundRunnable.
        handler.postDelayed(new SlotBackgroundRunnable(this), 500);
    }

    /**
     * Fills the three slot holders. It also stores the state and screenshot files that onClick
     * later reads; gamePath and gameName are statesPath and fileBaseName from onCreate.
     */
    private void initSlots(View parent, int gameType, String gamePath, String gameName) {
        for (int i = 0; i < slotViews.length; i++) {
            slotViews[i] = new GameInfoHolder(this, parent, slotLayoutIds[i]);
            // Slot labels are 1-based: index 0 shows as slot 1.
            slotViews[i].nameView.setText(getString(R.string.ko_slot_nth, i + 1));
            // Clicks on the container go to onClick, which finds the slot by comparing the view id
            // against slotLayoutIds.
            slotViews[i].container.setOnClickListener(this);

            if (gameType == 6) {
                // Fetched again on each pass of the loop, replacing the field every time.
                slotArchived = EmulatorManager.getInstance().getButtonStates();
                if (slotArchived[i]) {
                    // An archived slot with a base name shows the screenshot's date and image, or
                    // the game icon when the screenshot file is missing. With no base name the
                    // holder keeps its layout contents.
                    if (gameName != null) {
                        String shotcutPicPath = EmulatorUtils.getShotCutPicPath(
                                EmulatorUtils.getEmuStatesPath(this, gameType), gameName, i);
                        shotCutFiles[i] = new File(shotcutPicPath);
                        if (shotCutFiles[i].exists()) {
                            String detail = dateFormat.format(shotCutFiles[i].lastModified());
                            slotViews[i].detailView.setText(detail);
                            Bitmap backgroundBitmap = ImageUtils.loadBitmap(shotCutFiles[i]);
                            slotViews[i].screenshotView.setImageBitmap(backgroundBitmap);
                        } else {
                            ImageUtils.getInstance().showImageRounded(gameInfo.iconUrl, slotViews[i].screenshotView, R.drawable.ko_item_default_bg_big_shape, 13);
                        }
                    }
                } else {
                    slotViews[i].detailView.setText(getString(R.string.ko_slot_empty));
                    slotViews[i].screenshotView.setImageResource(R.drawable.ko_pic_file_default);
                }
            } else {
                // Types 0, 1, 4 and 5 get separate state and screenshot files. Types 2 and 3 use
                // one file for both. Other types get no files and show as empty.
                switch (gameType) {
                    case 0:
                    case 1:
                    case 5:
                        if (gameName != null) {
                            slotFiles[i] = new File(EmulatorUtils.getSlotFilePath(gamePath, gameName, i));
                            shotCutFiles[i] = new File(EmulatorUtils.getShotCutPicPath(
                                    gamePath, gameName, i));
                        }
                        break;
                    case 2:
                    case 3:
                        // Unlike the other cases, this runs even when gameName is null, passing
                        // null to the path builder.
                        slotFiles[i] = new File(EmulatorUtils.getShotCutPicPath(gamePath, gameName, i));
                        break;
                    case 4:
                        if (gameName != null) {
                            slotFiles[i] = new File(EmulatorUtils.getSlotFilePath(gamePath, gameName, i));
                            shotCutFiles[i] = new File(EmulatorUtils.getShotCutPicPath(
                                    gamePath, gameName, i));
                        }
                        break;
                    default:
                        break;
                }

                // A slot counts as filled only when its state file exists; that file's
                // last-modified time becomes the detail text.
                if (slotFiles[i] != null && slotFiles[i].exists()) {
                    String detail = dateFormat.format(slotFiles[i].lastModified());
                    slotViews[i].detailView.setText(detail);
                    Bitmap backgroundBitmap = null;
                    switch (gameType) {
                        case 0:
                        case 1:
                        case 5:
                            // For these types the image comes from the separate screenshot file,
                            // not the state file.
                            backgroundBitmap = ImageUtils.loadBitmap(shotCutFiles[i]);
                            break;
                        case 2:
                        case 3:
                            // Types 2 and 3 read the screenshot entry from inside the state file
                            // itself; type 4 reads that entry from its screenshot file.
                            backgroundBitmap = ImageUtils.loadBitmapFromZip(slotFiles[i], "screenshot");
                            break;
                        case 4:
                            backgroundBitmap = ImageUtils.loadBitmapFromZip(shotCutFiles[i], "screenshot");
                            break;
                        default:
                            break;
                    }
                    // For an unknown type the bitmap stays null, and setImageBitmap(null) leaves
                    // the image empty.
                    slotViews[i].screenshotView.setImageBitmap(backgroundBitmap);
                } else {
                    slotViews[i].detailView.setText(getString(R.string.ko_slot_empty));
                    slotViews[i].screenshotView.setImageResource(R.drawable.ko_pic_file_default);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The root background is made transparent before finishing; Back is then reported as
            // consumed, while other keys go to the superclass.
            titleView.getRootView().setBackgroundResource(R.color.ko_transparent);
            finish();
            if (!AppUtils.IS_APP_AS_PLUGIN) {
                overridePendingTransition(R.anim.ko_window_right_in, R.anim.ko_window_right_out);
            }
            result = true;
        } else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // focusFrame comes from the superclass and may be null; when present, its state goes back
        // to 0 on every resume.
        if (focusFrame != null) {
            focusFrame.state=0;
        }
    }

    @Override
    protected final boolean supportsFocusFrame() {
        return true;
    }
}
