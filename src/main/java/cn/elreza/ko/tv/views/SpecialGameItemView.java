/*
 * A TV tile for one game that shows its rounded icon, localized name and a download or install
 * state made of a status icon, a "done" flag, a progress bar and a progress text. setGame stores
 * the GameInfo, tags the view with it, sets the name, starts the icon load through onInflated and
 * then runs updateStatus. bindGame later copies only status and extraFlag onto the stored game and
 * redraws the state. updateStatus maps the status code to the three indicators and calls
 * updateProgress, which reads game.status again to pick the text. The constructors run
 * inflateLayout first, because every other method uses the child views it binds.
 */
package cn.elreza.ko.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.DownloadProgress;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.text.KoTextView;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

public class SpecialGameItemView extends BaseZoomLayout {
    static final Logger LOGGER = Logger.getLogger(SpecialGameItemView.class);
    AutoZoomLinearLayout iconContainer;
    GameInfo game = null;
    KoTextView nameView;
    GameSelectCallback openDetailsListener;
    private ImageView iconView;
    private TextView progressTextView;
    private CustomProgressBar progressBar;
    private ImageView statusView;
    private ImageView flagView;
    /**
     * Made with this view as owner and handed to the image loader in onInflated, so a replacement
     * set through setOnImageLoadCallback only affects icon loads started after it, i.e. it must be
     * set before setGame.
     */
    private SpecialGameImageListener imageLoadCallback = new SpecialGameImageListener(this, (byte) 0);

    public SpecialGameItemView(Context context) {
        super(context);
        inflateLayout(R.layout.ko_special_game_item);
    }

    public SpecialGameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.ko_special_game_item);
    }

    public SpecialGameItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(R.layout.ko_special_game_item);
    }

    /**
     * A progress of -1 hides both the bar and the text; any other value shows the bar. The text
     * depends on game.status: 0 shows the waiting text, 3 shows the unzip text for type 8 and the
     * installing text otherwise, 6 shows the installing text, and 1 and 2 show "<progress>%". Any
     * other status hides the text.
     */
    private void updateProgress(int progress, boolean unzipping) {
        if (progressBar != null && progressTextView != null) {
            if (progress == -1) {
                progressBar.setVisibility(View.GONE);
                progressTextView.setVisibility(View.GONE);
            } else {
                int status = game.status;
                if (2 == status || 0 == status || 1 == status || 3 == status || 6 == status) {
                    progressTextView.setVisibility(View.VISIBLE);
                    if (status == 0) {
                        progressTextView.setText(getContext().getString(R.string.ko_wait_downloading));
                    } else if (3 == status) {
                        if (game.type == 8) {
                            progressTextView.setText(getContext().getString(R.string.ko_unzipping));
                        } else {
                            progressTextView.setText(getContext().getString(R.string.ko_installing));
                        }
                    } else if (6 == status) {
                        progressTextView.setText(getContext().getString(R.string.ko_installing));
                    } else {
                        progressTextView.setText(progress + "%");
                    }
                } else {
                    progressTextView.setVisibility(View.GONE);
                }
                progressBar.setVisibility(View.VISIBLE);
            }
            // The drawable is swapped even when the bar was just hidden, so the next time it is
            // shown it already has the right look.
            if (unzipping) {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_unzip_v_progressbar));
            } else {
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.ko_download_v_progressbar));
            }
            // The bar is filled with the remaining share, not the done share: a progress of 30
            // sets the bar to 70, and 0 sets it to 100.
            progressBar.setProgress(100 - progress);
        }
    }

    /**
     * A positive resource id shows that icon; 0 hides it. The null check lets layouts without a
     * status view work.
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
     * Requires game to be non-null. Codes not listed here fall into default and leave every
     * indicator as it was.
     */
    private void updateStatus() {
        int status = game.status;
        switch (status) {
            case -1:
                setFlagIcon(0);
                setStatusIcon(0);
                updateProgress(-1, false);
                break;
            case 0: {
                setFlagIcon(0);
                setStatusIcon(R.drawable.ko_ico_download_type_wait);
                updateProgress(0, false);
            }
            break;
            case 1:
                setFlagIcon(0);
                setStatusIcon(R.drawable.ko_ico_download_type_download);
                // If the manager has no progress entry for this game, nothing changes and the view
                // keeps what it showed before.
                DownloadProgress progress = KoGameManager.getInstance().getDownloadStatus(game);
                if (progress != null) {
                    // The percentage is a whole number from long arithmetic: 250 of 1000 bytes
                    // gives 25.
                    updateProgress((int) (progress.finished * 100L / progress.length + 0.5), false);
                }
                break;
            case 3:
            case 6: {
                // For statuses 3 and 6, extraFlag holds the install or unzip percentage. 100 or
                // more counts as finished and shows the done flag instead of the bar.
                int progressInstall = game.extraFlag;
                if (progressInstall < 100) {
                    setFlagIcon(0);
                    setStatusIcon(R.drawable.ko_ico_download_type_install);
                    updateProgress(progressInstall, true);
                } else {
                    setFlagIcon(R.drawable.ko_ico_game_done_tag);
                    setStatusIcon(0);
                    updateProgress(-1, false);
                }
            }
            break;
            case 2:
                // Type 6 in status 2 still shows the waiting icon and an unzip-style bar at 0.
                // Every other type counts as done.
                if (game.type == 6) {
                    setFlagIcon(0);
                    setStatusIcon(R.drawable.ko_ico_download_type_wait);
                    updateProgress(0, true);
                } else {
                    setFlagIcon(R.drawable.ko_ico_game_done_tag);
                    setStatusIcon(0);
                    updateProgress(-1, false);
                }
                break;
            case 4:
            case 5:
                setFlagIcon(R.drawable.ko_ico_game_done_tag);
                setStatusIcon(0);
                updateProgress(-1, false);
                break;
            default:
                break;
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

    @Override
    protected final void onInflated() {
        // Only reached from setGame after its null check, because game is dereferenced here.
        String iconUrl = game.getDisplayIconUrl();
        ImageUtils.getInstance().showImageRounded(iconUrl, iconView, R.drawable.ko_item_default_bg_big_shape, false, imageLoadCallback, getContext().getResources().getDimensionPixelSize(R.dimen.radius8px));
    }

    @Override
    protected final void inflateLayout(int layoutId) {
        super.inflateLayout(layoutId);
        iconContainer = (AutoZoomLinearLayout) findViewById(R.id.special_game_az_icon);
        iconView = (ImageView) findViewById(R.id.special_game_iv_icon);
        nameView = (KoTextView) findViewById(R.id.special_game_tv_name);
        statusView = (ImageView) findViewById(R.id.special_game_item_iv_status);
        progressTextView = (TextView) findViewById(R.id.special_game_item_tv_loadprogress);
        progressBar = (CustomProgressBar) findViewById(R.id.special_game_item_vpb_load);
        flagView = (ImageView) findViewById(R.id.special_game_item_iv_flag);
        iconContainer.setOnClickListener(new SpecialGameClickListener(this));
        iconContainer.setOnFocusChangeListener(new SpecialGameFocusListener(this));
    }

    /**
     * Does nothing until setGame has stored a game, and ignores null. It writes into the stored
     * GameInfo object rather than replacing it, so the name and icon stay the same and anyone else
     * holding that object sees the new values.
     */
    public final void bindGame(GameInfo game) {
        if (this.game != null && game != null) {
            this.game.status = game.status;
            this.game.extraFlag = game.extraFlag;
            updateStatus();
        }
    }

    public GameInfo getGame() {
        return game;
    }

    @Override
    public int getViewHeight() {
        return iconView.getHeight();
    }

    @Override
    public int getViewWidth() {
        return iconView.getWidth();
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * A null game clears the field and the tag but leaves the previous name, icon and status on
     * screen.
     */
    public void setGame(GameInfo game) {
        this.game = game;
        setTag(this.game);
        if (this.game != null) {
            nameView.setText(this.game.getLocalizedName(getContext()));
            onInflated();
            updateStatus();
        }
    }

    public void setOnImageLoadCallback(SpecialGameImageListener callback) {
        this.imageLoadCallback = callback;
    }

    public void setOpenGameDetailsListener(GameSelectCallback listener) {
        openDetailsListener = listener;
    }

}
