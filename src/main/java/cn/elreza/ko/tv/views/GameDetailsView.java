/*
 * Inflates a details layout into itself, binds its child views to fields that callers fill with
 * game or app data, and reports whether the root storage can hold the current game. Callers set
 * gameInfo before calling updateStorageStatus, which hides all storage hints and shows them again
 * only when free space on the root storage is below an estimated install size. Storage figures
 * come from RomPathManager and are formatted by FileSystemUtils.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.arena2.StorageInfo;
import cn.elreza.ko.tv.data.RomPathManager;
import cn.elreza.ko.tv.data.StorageManager;
import cn.elreza.ko.util.DeviceUtils;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.text.JustifiedTextView;

import java.util.List;

public class GameDetailsView extends RelativeLayout {

    public static final Logger logger = Logger.getLogger(GameDetailsView.class);

    public Context context;
    public GameInfo gameInfo;
    public ImageView gameIconView;
    public TextView platformView,sizeView,langView,categoryView,appTypeView,appLangView,appSizeView,appMemoryView;
    private TextView freeSpaceView,noMemoryView,deviceNotAvailableView,installSizeView;
    public JustifiedTextView introView;
    /**
     * Filled only by the two-argument constructor; the one-argument path leaves it null.
     */
    public String[] platforms= null;
    public String[] gameTypeIcons = {"ico_game_type_1.png", "ico_game_type_2.png", "ico_game_type_3.png"};
    private boolean enabled = false;
    private ImageView storageIconView;
    public ImageView handCodeView;
    public LinearLayout playTypeLayout;
    private StorageInfo storageInfo;
    public LinearLayout mainGameLayout,mainAppLayout;

    /**
     * Chains to the three-argument constructor, which already sets context and inflates the
     * layout; platforms is not loaded on this path.
     */
    public GameDetailsView(Context context) {
        this(context, null, 0);
        this.context=context;
    }

    public GameDetailsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
        platforms = getResources().getStringArray(R.array.ko_platform);
    }

    public GameDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attaching to this view makes the layout's root a child of this RelativeLayout, so the
        // findViewById calls below search the inflated views.
        LayoutInflater.from(context).inflate(R.layout.ko_game_details_view, this, true);
        gameIconView = (ImageView) findViewById(R.id.game_details_view_iv_game_icon);
        platformView = (TextView) findViewById(R.id.game_details_view_tv_platform);
        introView = (JustifiedTextView) findViewById(R.id.game_details_view_tv_game_intro);
        sizeView = (TextView) findViewById(R.id.game_details_view_tv_size);
        langView = (TextView) findViewById(R.id.game_details_view_tv_lang);
        categoryView = (TextView) findViewById(R.id.game_details_view_tv_category);
        storageIconView = (ImageView) findViewById(R.id.game_details_view_iv_storage_name);
        freeSpaceView = (TextView) findViewById(R.id.game_details_view_tv_avalable);
        noMemoryView = (TextView) findViewById(R.id.game_details_view_tv_no_menmery);
        deviceNotAvailableView = (TextView) findViewById(R.id.game_details_view_tv_device_not_avalable);
        installSizeView = (TextView) findViewById(R.id.game_details_view_tv_install_size);
        handCodeView= (ImageView) findViewById(R.id.game_details_view_iv_hand_code);
        playTypeLayout= (LinearLayout) findViewById(R.id.game_details_view_ll_play_type);
        // Read once here; updateStorageStatus fetches it again so later free-space changes are
        // seen.
        storageInfo = RomPathManager.getInstance(this.context).findRootStorage(this.context);
        mainGameLayout = (LinearLayout)findViewById(R.id.game_details_view_main_game_lyt);
        mainAppLayout = (LinearLayout)findViewById(R.id.game_details_view_main_app_lyt);
        appTypeView = (TextView)findViewById(R.id.app_details_view_tv_type);
        appLangView = (TextView)findViewById(R.id.app_details_view_tv_lang);
        appSizeView = (TextView)findViewById(R.id.app_details_view_tv_size);
        appMemoryView = (TextView)findViewById(R.id.app_details_view_tv_memeory);
    }

    /**
     * Needs gameInfo set beforehand, since its size, type, status and releaseTime fields are read
     * without a null check.
     */
    public final void updateStorageStatus()
    {

        storageInfo=RomPathManager.getInstance(context).findRootStorage(context);
        long storageFreeSpace = storageInfo.freeSize;
        String freeSpace = FileSystemUtils.getHumanReadableSize(storageFreeSpace,false);
        // 安装所需空间按1.2倍估算
        long installSpace=(long) ((gameInfo.fileSize+gameInfo.lastUpdate)*1.2);
        String humanInstallSpace = FileSystemUtils.getHumanReadableSize(installSpace,false);
        // All five hint views are hidden first, so when space is enough none of them stays visible
        // from an earlier call.
        storageIconView.setVisibility(GONE);
        noMemoryView.setVisibility(GONE);
        deviceNotAvailableView.setVisibility(GONE);
        installSizeView.setVisibility(GONE);
        freeSpaceView.setVisibility(GONE);
        long installPathLeftSpace = RomPathManager.getInstance(context).findRootStorage(context).freeSize;
        // A fresh lookup is compared with the estimate; free space equal to it still counts as
        // enough, and only the shortfall case below changes any view.
        boolean isEnableInstall=installPathLeftSpace >= installSpace;
        int type= this.gameInfo.type;
        if(!isEnableInstall)
        {
            List<StorageInfo> listStorageInfo = StorageManager.getInstance().storageList;
            String sdcardPath=FileSystemUtils.getSDCardPath(context);
            // The root storage is treated as the SD card when the storage list holds exactly one
            // entry or its path equals the SD card path; otherwise a second icon is loaded by file
            // name.
            boolean isSdCard=listStorageInfo.size()==1||sdcardPath.equals(storageInfo.path);
            if (isSdCard) {
                storageIconView.setImageResource(R.drawable.ko_ico_save_type_1);
            } else {
                String path= ResourceLoader.getDrawableUri("ico_save_type_2.png");
                ImageUtils.getInstance().showImage(path,storageIconView);
            }
            storageIconView.setVisibility(VISIBLE);
            // The no-space hint needs both an empty releaseTime and a status of -1.
            if(TextUtils.isEmpty(gameInfo.releaseTime)&&-1==gameInfo.status)
            {
                noMemoryView.setVisibility(VISIBLE);
            }
            if(TextUtils.isEmpty(gameInfo.releaseTime))
            {
                boolean enough=true;
                // Type 6 on a device with fewer than four CPU cores is marked as not enough; the
                // hint still needs status -1.
                if(DeviceUtils.getCpuCount()<4&&type==6){
                    enough=false;
                }
                if(!enough&&-1==gameInfo.status){
                    deviceNotAvailableView.setVisibility(VISIBLE);
                }
            }
            // The install size is shown only for type 6 with an empty releaseTime and status -1.
            if(TextUtils.isEmpty(gameInfo.releaseTime)&&6==gameInfo.type&&-1==gameInfo.status)
            {
                installSizeView.setText(getResources().getString(R.string.ko_install_space, humanInstallSpace));
                installSizeView.setVisibility(VISIBLE);
            }
            // Free space is always shown in this branch, using the value read at the top of the
            // method rather than the later lookup.
            freeSpaceView.setText(getResources().getString(R.string.ko_freespace, freeSpace));
            freeSpaceView.setVisibility(VISIBLE);

        }
    }

    /**
     * Looks up the root storage on each call and does not read gameInfo, so it works before
     * gameInfo is set.
     */
    public String getStorageSpace()
    {
        long storageFreeSpace = RomPathManager.getInstance(context).findRootStorage(context).freeSize;
        String freeSpace = FileSystemUtils.getHumanReadableSize(storageFreeSpace,false);

        return freeSpace;
    }
}
