/*
 * Shows one row of the game manager list: name, platform, size, icon, a status icon with caption,
 * a progress bar, a rotating loading image and an option button. setGame fills the fixed fields
 * and then calls refreshState, which copies the latest status into game and maps it to the status
 * display, the option button text and the progress. showStatus, setProgress and setOptionText are
 * the pieces refreshState combines. Clicks on the button or the row go through one
 * ItemClickListener, which reads game.status and optionListener from this view to decide what to
 * report. The option button starts hidden and appears only through setOptionVisible.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.data2.GameListItem;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.ImageUtils;

public class GameManagerItemView extends LinearLayout {
    private static final Logger LOG = Logger.getLogger(GameManagerItemView.class);

    private RelativeLayout itemLayout;
    private TextView nameView;

    private ImageView iconView;
    private ProgressBar progressBar;
    private ImageView loadingImage;
    private Button optionButton;

    private TextView platformView;
    private TextView sizeView;

    private ImageView statusIcon;
    private TextView statusView;

    /**
     * Kept for loading the ko_radar animation in refreshState.
     */
    private Context context;

    /**
     * Public field. ItemClickListener reads its status, type and id on every click, so setGame
     * must run before clicks are handled.
     */
    public GameInfo game;
    /**
     * Set only when the game given to setGame is a GameListItem, and supplies a fallback icon
     * drawable.
     */
    private GameListItem listItem;
    /**
     * The localized name last shown. The name, platform and size texts are rewritten only when
     * this changes.
     */
    private String lastName;
    /**
     * Platform labels from the ko_platform array, indexed by game.type.
     */
    private String[] platforms = null;
    private boolean useInstallStyle = false;

    /**
     * Package-visible so ItemClickListener can call it. When it is null, clicks are dropped.
     */
    GameOptionListener optionListener;

    public GameManagerItemView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.ko_game_manager_item, this, true);
        this.context = context;
        optionButton = (Button) findViewById(R.id.game_manager_item_bt_option);
        optionButton.setVisibility(View.GONE);
        itemLayout = (RelativeLayout) findViewById(R.id.game_manager_item_rl_game);
        nameView = (TextView) findViewById(R.id.game_manager_item_tv_gamename);
        iconView = (ImageView) findViewById(R.id.game_manager_item_iv_icon);
        progressBar = (ProgressBar) findViewById(R.id.game_manager_item_progressbar);
        loadingImage = (ImageView) findViewById(R.id.game_manager_item_loading_image);
        platformView = (TextView) findViewById(R.id.game_manager_item_tv_platform);
        sizeView = (TextView) findViewById(R.id.game_manager_item_tv_szie);
        statusIcon = (ImageView) findViewById(R.id.game_manager_item_iv_status);
        statusView = (TextView) findViewById(R.id.game_manager_item_tv_status);
        platforms = getResources().getStringArray(R.array.ko_platform);
        // One listener serves both the button and the row, and tells them apart by view id.
        ItemClickListener itemClickListener = new ItemClickListener(this, (byte)0);
        optionButton.setOnClickListener(itemClickListener);
        itemLayout.setOnClickListener(itemClickListener);
    }

    /**
     * A positive resId shows the icon and picks the caption from game.status. A value of 0 or less
     * hides icon, caption and loading image, and clears any radar animation started by
     * refreshState.
     */
    public final void showStatus(int statusIconResId) {
        if (statusIcon != null) {
            if (statusIconResId > 0) {
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(statusIconResId);
                switch (game.status) {
                    case 0:
                        statusView.setText(getContext().getString(R.string.ko_wait_downloading));
                        statusView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        final DownloadProgress task = KoGameManager.getInstance().getDownloadStatus(game);
                        if (task != null) {
                            // The caption is rewritten only when a DownloadProgress exists.
                            // Without one, the previous text stays but is still made visible.
                            statusView.setText(FileSystemUtils.getHumanReadableSize((task != null) ? task.downloadSpeed : 0, false) + "/S");
                            statusView.setTextColor(getContext().getResources().getColor(R.color.ko_font_white_alpha80));
                        }
                        statusView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        statusView.setText(getContext().getString(R.string.ko_wait_install));
                        statusView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                    case 6:
                        // INVISIBLE rather than GONE keeps the icon's space, so the caption does
                        // not shift.
                        statusIcon.setVisibility(View.INVISIBLE);
                        statusView.setText(getContext().getString(R.string.ko_installing));
                        statusView.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        statusIcon.setVisibility(View.INVISIBLE);
                        statusView.setText(getContext().getString(R.string.ko_pause));
                        statusView.setVisibility(View.VISIBLE);
                        statusView.setTextColor(getContext().getResources().getColor(R.color.ko_font_white_alpha80));
                        break;
                    default:
                        statusView.setVisibility(View.GONE);
                        break;
                }
            } else {
                loadingImage.clearAnimation();
                loadingImage.setVisibility(View.GONE);
                statusIcon.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Progress 0 hides the bar and other values show it, and visibility is touched only when it
     * actually changes. isInstall and useInstallStyle together pick one of four drawables, and the
     * value is set even while the bar is hidden.
     */
    public final void setProgress(int progress, boolean isInstall) {
        if (progressBar != null) {
            if (progress == 0) {
                if (View.GONE != progressBar.getVisibility()) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                if (View.GONE == progressBar.getVisibility()) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            if (isInstall) {
                if (useInstallStyle) {
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_game_manage_item_install_progressbar));
                } else {
                    progressBar.setProgressDrawable(getResources()
                            .getDrawable(R.drawable.ko_game_manage_item_install_default_pb));
                }
            } else {
                if (useInstallStyle) {
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_game_manage_item_load_progressbar));
                } else {
                    progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_game_manage_item_load_default_pb));
                }
            }

            progressBar.setProgress(progress);
        }
    }

    /**
     * Copies the status of the given game and updates the status icon, option text and progress bar.
     */
    public final void refreshState(GameInfo intent) {
        // Does nothing until setGame has stored a game. Only status is copied from intent, and the
        // DownloadProgress is looked up for intent. Type, extraFlag and fileSize come from the
        // stored game.
        if (game != null) {
            game.status = intent.status;
            final DownloadProgress task = KoGameManager.getInstance().getDownloadStatus(intent);
            switch (game.status) {
                case -1:
                    showStatus(0);
                    setOptionText(R.string.ko_delete_game);
                    setProgress(0, false);
                    break;
                case 0:
                    showStatus(R.drawable.ko_ico_download_type_wait);
                    setOptionText(R.string.ko_cancel_download);
                    setProgress(0, false);
                    break;
                case 1:
                    showStatus(R.drawable.ko_ico_download_type_download);
                    setOptionText(R.string.ko_cancel_game_download);
                    // Loaded and total sizes come from the task. Without a task, loaded stays 0
                    // and total falls back to game.fileSize, so the result is 0 and the bar hides.
                    // A zero total skips the update and keeps the last value.
                    long loadedSize = 0;
                    if (task != null) {
                        loadedSize = task.finished;
                    }

                    long fileSize = 0;
                    if (task != null) {
                        fileSize = task.length;
                    } else {
                        fileSize = game.fileSize;
                    }
                    if (fileSize != 0) {
                        // Computed in long arithmetic before 0.5 is added: 512 of 1024 gives 50,
                        // then 50.5, and the cast gives 50.
                        float length = loadedSize * 100 / fileSize + 0.5f;
                        setProgress((int) length, false);
                    }
                    break;
                case 2:
                    // In status 2, type 6 waits for install with an install-styled bar, types 7
                    // and 8 offer start-install, and every other type offers delete.
                    if (game.type == 6) {
                        showStatus(R.drawable.ko_ico_download_type_wait);
                        setOptionText(R.string.ko_wait_install);
                        setProgress(0, true);
                    } else {
                        showStatus(0);
                        if (game.type != 7 && game.type != 8) {
                            setOptionText(R.string.ko_delete_game);
                        } else {
                            setOptionText(R.string.ko_startinstall);
                        }
                        setProgress(0, false);
                    }
                    break;
                case 3:
                case 6:
                    // While installing, any earlier animation is cleared and ko_radar is started
                    // on the loading image. showStatus(0) in a later state stops it. Progress
                    // comes from game.extraFlag, not from intent.
                    loadingImage.setVisibility(View.VISIBLE);
                    loadingImage.clearAnimation();
                    Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.ko_radar);
                    loadingImage.setAnimation(loadAnimation);
                    loadAnimation.startNow();
                    statusIcon.setVisibility(View.INVISIBLE);
                    statusIcon.setImageResource(0);
                    statusView.setText(getContext().getString(R.string.ko_installing));
                    statusView.setVisibility(View.VISIBLE);
                    setOptionText(R.string.ko_installing);
                    setProgress(game.extraFlag, true);
                    break;
                case 4:
                    showStatus(0);
                    // Non-plugin games of type 7 or 8 offer uninstall, and all others, including
                    // plugins, offer delete.
                    if (!game.isPlugin && (game.type == 7 || game.type == 8)) {
                        setOptionText(R.string.ko_uninstall_app);
                    } else {
                        setOptionText(R.string.ko_delete_game);
                    }
                    setProgress(0, false);
                    break;
                case 5:
                    showStatus(0);
                    if (game.type != 7 && game.type != 8) {
                        setOptionText(R.string.ko_delete_game);
                    } else {
                        setOptionText(R.string.ko_uninstall_app);
                    }
                    setProgress(0, false);
                    break;
                case 8:
                    // Runs the same radar animation as installing and shows the status icon with
                    // whatever image it already had. The option text changes only for types 7 and
                    // 8.
                    loadingImage.setVisibility(View.VISIBLE);
                    loadingImage.clearAnimation();
                    Animation animation = AnimationUtils.loadAnimation(context, R.anim.ko_radar);
                    loadingImage.setAnimation(animation);
                    animation.startNow();
                    statusView.setVisibility(VISIBLE);
                    statusIcon.setVisibility(VISIBLE);
                    statusView.setText(getContext().getString(R.string.ko_uninstalling));
                    if (game.type == 7 || game.type == 8) {
                        setOptionText(R.string.ko_uninstalling);
                    }
                    setProgress(0, false);
                    break;
                case 7:
                    // Uses float division and then Math.round: 512 of 1024 gives 50.0, which
                    // rounds to 50. A zero length makes the division give NaN or infinity, which
                    // the next line replaces with 0.
                    float progress = 0;
                    final GameInfo info = game;
                    if (info != null) {
                        DownloadProgress downloadStatus = KoGameManager.getInstance().getDownloadStatus(info);
                        if (downloadStatus != null) {
                            float finished = downloadStatus.finished;
                            long totalLength = downloadStatus.length;
                            progress = finished * 100.0f / totalLength;
                            progress = (totalLength != 0) ? progress : 0.0f;
                        }
                    }
                    int suspendProgress = Math.round(progress);
                    showStatus(R.drawable.ko_ico_download_type_download);
                    setOptionText(R.string.ko_cancel_game_download);
                    setProgress(suspendProgress, false);
                    break;
                default:
                    break;
            }
        }
    }

    public final void setOptionVisible(final boolean visible) {
        if (visible) {
            optionButton.setVisibility(View.VISIBLE);
        } else {
            optionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Ids of 0 or less are ignored and leave the current text.
     */
    public final void setOptionText(final int resId) {
        if (optionButton != null && resId > 0) {
            optionButton.setText(resId);
        }
    }

    public GameInfo getGame() {
        return game;
    }

    public void setGame(GameInfo game) {
        // A null game only clears listItem and game, and changes no view.
        if (game instanceof GameListItem) {
            this.listItem = (GameListItem) game;
        } else {
            this.listItem = null;
        }
        this.game = game;
        if (this.game != null) {
            // Name, platform and size are refreshed together only when the localized name differs,
            // so a new size under the same name keeps the old size text.
            if (this.lastName == null || !this.lastName.equals(this.game.getLocalizedName(getContext()))) {
                this.lastName = this.game.getLocalizedName(getContext());
                this.nameView.setText(this.game.getLocalizedName(getContext()));
                String fileSize = FileSystemUtils.getHumanReadableSize(this.game.fileSize, false);
                // Types -1 and 7 show ANDROID. Any other type indexes platforms, so it must be a
                // valid index into ko_platform.
                if (this.game.type == -1 || this.game.type == 7) {
                    platformView.setText(getResources().getString(R.string.ko_platform, "ANDROID"));
                } else {
                    platformView.setText(getResources().getString(R.string.ko_platform, platforms[this.game.type]));
                }
                sizeView.setText(fileSize);
            }


            // getDisplayIconUrl is the icon URL; without it the list item's icon is shown.
            if (this.game.getDisplayIconUrl() != null) {
                // The remote icon is requested on every call, unlike the name, which is cached.
                String url = this.game.getDisplayIconUrl();
                ImageUtils.getInstance().showImageRounded(url, iconView, R.drawable.ko_ico_game_normal, (int) getResources()
                        .getDimension(R.dimen.radius10px));
            } else if (this.listItem != null && this.listItem.icon != null) {
                iconView.setImageDrawable(this.listItem.icon);
            }

            // Because the same object is passed, the status copy inside refreshState changes
            // nothing, and the call only redraws the state.
            this.refreshState(game);
        }
    }

    public void setGameOptionListener(GameOptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public void setOptionButtonEnabled(boolean enabled) {
        this.optionButton.setEnabled(enabled);
    }

}
