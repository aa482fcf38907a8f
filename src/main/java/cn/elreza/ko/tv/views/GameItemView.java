/*
 * Renders one game tile: an icon, the name without its file extension, a status icon, a corner
 * flag, and a vertical progress bar with a caption, all driven by the GameInfo in game. setGame
 * caches the name and icon URL and then calls refreshState, which maps game.status to a flag, a
 * status icon and a progress value. updateProgress turns that value into bar fill and caption
 * text, asking KoGameManager for the live download speed. Statuses 3 and 6 go through
 * updateInstallProgress, which callers can also invoke directly with a newer GameInfo to push
 * install progress.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.FileSystemUtils;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.focus.FocusedContentHolder;

public class GameItemView extends RelativeLayout implements FocusedContentHolder {
    private static final Logger LOG = Logger.getLogger(GameItemView.class);

    /**
     * Public field, and refreshState, updateProgress and updateInstallProgress all dereference it,
     * so setGame must have stored a game before any of them runs.
     */
    public GameInfo game;
    private ImageView iconView;
    private TextView nameView;
    private ImageView statusView;
    private ImageView flagView;
    private CustomProgressBar progressBar;
    private TextView progressText;
    /**
     * Together with nameText, the last value pushed to the views, so setGame skips reloading the
     * image or resetting the text when it is unchanged.
     */
    private String imageUrl;
    private String nameText;

    /**
     * The status, flag and progress children are optional in the given layout: findViewById yields
     * null when an id is absent, and the setters below skip null views.
     */
    public GameItemView(Context context, int layoutResId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResId, this);
        iconView = (ImageView) findViewById(R.id.game_item_iv_icon);
        nameView = (TextView) findViewById(R.id.game_item_tv_name);
        statusView = (ImageView) findViewById(R.id.game_item_iv_status);
        flagView = (ImageView) findViewById(R.id.game_item_iv_flag);
        progressText = (TextView) findViewById(R.id.game_item_tv_loadprogress);
        progressBar = (CustomProgressBar) findViewById(R.id.game_item_vpb_load);
    }

    /**
     * A resId of 0 or less hides the icon with GONE, which also frees its layout space, instead of
     * setting an empty image.
     */
    private void setStatusIcon(int resId) {
        if (statusView != null) {
            if (resId > 0) {
                statusView.setVisibility(View.VISIBLE);
                statusView.setImageResource(resId);
            } else {
                statusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A progress of -1 hides both bar and caption, and any other value shows the bar. The bar
     * fills inversely to the value passed: progress 30 sets it to 70, progress 0 sets it full at
     * 100.
     */
    private void updateProgress(int progress, boolean isInstall) {
        if (progressBar != null && progressText != null) {
            if (progress == -1) {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            } else {
                final int status = game.status;
                // Statuses 0, 1, 2, 3 and 6 get a caption and the others hide it. Status 2, and
                // status 1 with no DownloadProgress, end in the percent branch, so progress 42
                // shows "42%".
                if (2 == status
                        || 3 == status
                        || 1 == status
                        || 0 == status
                        || 6 == status) {
                    progressText.setVisibility(View.VISIBLE);
                    final DownloadProgress task = KoGameManager.getInstance().getDownloadStatus(game);
                    if (status == 0) {
                        progressText.setText(getContext().getString(R.string.ko_wait_downloading));
                    } else if (3 == status) {
                        if (game.type == 8) {
                            progressText.setText(getContext().getString(R.string.ko_unzipping));
                        } else {
                            progressText.setText(getContext().getString(R.string.ko_installing));
                        }
                    } else if (6 == status) {
                        progressText.setText(getContext().getString(R.string.ko_installing));
                    } else if (1 == status && task != null) {
                        // While downloading, the caption shows the speed, formatted by
                        // FileSystemUtils with "/S" appended, instead of a percentage.
                        progressText.setText(FileSystemUtils.getHumanReadableSize(task.downloadSpeed, false) + "/S");
                        progressText.setTextColor(getContext().getResources().getColor(R.color.ko_white_per80));
                    } else {
                        progressText.setText(progress + "%");
                    }
                } else {
                    progressText.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.VISIBLE);
            }
            // The drawable is swapped on every call, even when the bar was just hidden, so the bar
            // has the right style the next time it is shown.
            if (isInstall) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_unzip_v_progressbar));
            } else {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_download_v_progressbar));
            }
            progressBar.setProgress(100 - progress);
        }
    }

    private void setFlagIcon(int resId) {
        if (flagView != null) {
            if (resId > 0) {
                flagView.setVisibility(View.VISIBLE);
                flagView.setImageResource(resId);
            } else {
                flagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Statuses not listed in the switch leave every view as it was.
     */
    public final void refreshState() {
        int status = this.game.status;
        final DownloadProgress task = KoGameManager.getInstance().getDownloadStatus(this.game);
        switch (status) {
            case -1:
                // For status -1, the checkedFlag decides whether the new tag is shown.
                if (game.checkedFlag) {
                    setFlagIcon(R.drawable.ko_ico_game_new_tag);
                } else {
                    setFlagIcon(0);
                }
                setStatusIcon(0);
                updateProgress(-1, false);
                break;
            case 0:
                setFlagIcon(0);
                setStatusIcon(R.drawable.ko_ico_download_type_wait);
                updateProgress(0, false);
                break;
            case 1:
                setFlagIcon(0);
                setStatusIcon(R.drawable.ko_ico_download_type_download);
                // With no task or a zero length, the bar keeps its last drawn value, which also
                // avoids dividing by zero. For example, finished 300 and length 1200 give 25, plus
                // 0.5 is 25.5, and the cast gives 25.
                if (task != null && task.length != 0) {
                    float process = (task.finished * 100 / task.length) + 0.5f;
                    updateProgress((int) process, false);
                }
                break;
            case 2:
                // Type 6 in status 2 is shown as waiting, with an install-styled bar at progress
                // 0, which is drawn full because of the inverted fill. Other types fall through to
                // the done look.
                if (game.type == 6) {
                    setFlagIcon(0);
                    setStatusIcon(R.drawable.ko_ico_download_type_wait);
                    updateProgress(0, true);
                    break;
                }
                // otherwise shown as done, same as the next cases
            case 4:
            case 5:
                setFlagIcon(R.drawable.ko_ico_game_done_tag);
                setStatusIcon(0);
                updateProgress(-1, false);
                break;
            case 3:
            case 6:
                updateInstallProgress(this.game);
                break;
        }
    }

    /**
     * Only the extraFlag and type of the incoming GameInfo are read. extraFlag is copied into game
     * so later calls see it. Below 100, for example 40, the bar gets 60 with install styling. At
     * 100 or more, type 8 keeps the install look with an empty bar, while other types set the done
     * tag and hide the bar.
     */
    public final void updateInstallProgress(GameInfo intent) {
        int progress = intent.extraFlag;
        if (progress < 100) {
            game.extraFlag = intent.extraFlag;
            setFlagIcon(0);
            setStatusIcon(R.drawable.ko_ico_download_type_install);
            updateProgress(game.extraFlag, true);
        } else {
            if (intent.type == 8) {
                setFlagIcon(0);
                setStatusIcon(R.drawable.ko_ico_download_type_install);
                updateProgress(100, true);
            } else {
                game.extraFlag = 100;
                setFlagIcon(R.drawable.ko_ico_game_done_tag);
                setStatusIcon(0);
                updateProgress(-1, false);
            }
        }
    }

    @Override
    public View getFocusedContent() {
        // The icon, not the whole tile, is reported as the focused content.
        return iconView;
    }

    public GameInfo getGame() {
        return game;
    }

    public TextView getNameView() {
        return nameView;
    }

    public void setGame(GameInfo game) {
        // Only the first game or one with a different id triggers an update. A new GameInfo with
        // the same id is ignored and the old object is kept, so status changes must go through
        // refreshState or updateInstallProgress.
        if (this.game == null || this.game.id != game.id) {
            this.game = game;
            // The cache holds the full localized name for comparison, while the view shows it with
            // the extension stripped.
            if (this.nameText == null || !this.nameText.equals(this.game.getLocalizedName(getContext()))) {
                this.nameText = this.game.getLocalizedName(getContext());
                nameView.setText(clearFileExp(this.nameText));
            }
            if (this.imageUrl == null || !this.imageUrl.equals(this.game.getDisplayIconUrl())) {
                this.imageUrl = this.game.getDisplayIconUrl();
                // Loads the icon rounded by radius10px, with ko_ico_game_normal as the
                // placeholder.
                ImageUtils.getInstance().showImageRounded(this.imageUrl, iconView, R.drawable.ko_ico_game_normal,
                        getResources().getDimensionPixelSize(R.dimen.radius10px));
            }
            refreshState();
        }
    }

    public void setNameViewSelected(boolean selected) {
        // glide text
        this.nameView.setSelected(selected);
    }

    /**
     * 去掉文件扩展名。
     * 
     * @param name 要处理的文件名。
     */
    private String clearFileExp(String name) {
        // Null or empty names come back as given. Only the last dot counts, and a dot at index 0
        // is kept: "a.b.zip" becomes "a.b", while ".ini" stays ".ini".
        if (!TextUtils.isEmpty(name)) {
            int index = name.lastIndexOf(".");
            if (index > 0) {
                name = name.substring(0, index);
            }
        }
        return name;
    }

}
