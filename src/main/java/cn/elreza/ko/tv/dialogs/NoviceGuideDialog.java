/*
 * Shows a one-time novice-guide prompt for a game, built on the two-button prompt fragment.
 * showNoviceGuide shows it under the tag novice_guide only while the game's preference flag is
 * unset, and onCreateView sets that flag and looks the game up by id. The left button starts the
 * game or plays the lobby exit animation, depending on the game's novice setting, then cancels
 * dialogInterface. The right button only closes the guide.
 */
package cn.elreza.ko.tv.dialogs;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.KoGameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.SharedPreferenceUtils;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.GameLauncher;
import cn.elreza.ko.tv.emu.teaching.ImageTypeTeachStepsActivity;
import cn.elreza.tv.gamebox.KoLobbyActivity;

/**
 * 游戏新手指导弹窗
 */
public class NoviceGuideDialog extends PromptDialogFragment {
    static final Logger LOG = Logger.getLogger(NoviceGuideDialog.class);
    /**
     * Optional dialog a caller can attach; it is cancelled after a left click and dismissed
     * whenever this fragment is dismissed.
     */
    public DialogInterface dialogInterface;
    GameInfo mGame;
    KoLobbyActivity mLobbyActivity;

    protected boolean mGameStarting;
    /**
     * Read from the novice_training_finished argument, which newInstance sets to false; when true,
     * the left button does nothing.
     */
    private boolean mTrainingFinished = false;

    /**
     * 根据游戏Id显示相应的游戏启动弹窗
     */
    public static void showNoviceGuide(KoCoreBaseActivity activity, GameInfo gameInfo) {
        // A null game shows nothing; the flag key comes from the novice GameInfo helper, not the
        // GameInfo passed in.
        if (gameInfo != null) {
            LOG.dd("showNoviceGuide game id:%s", gameInfo.id);
            //有游戏并且未显示过新手指导，则显示对应的新手指导信息
            if (!SharedPreferenceUtils.getBoolean(activity,
                    cn.elreza.ko.tv.novice.GameInfo.getNoviceFlagKey(gameInfo.id), false)) {
                newInstance(activity, gameInfo.id).show(activity.getFragmentManager(), "novice_guide");
            }
        }
    }

    /**
     * 打开新手教学步骤页面
     */
    static void startTeachSteps(NoviceGuideDialog dialog) {
        // Does nothing unless the dialog was attached to a lobby activity; otherwise it opens the
        // steps page for the dialog's game id.
        LOG.dd("mActivity :%s", dialog.mLobbyActivity);
        if (dialog.mLobbyActivity != null) {
            ImageTypeTeachStepsActivity.start(dialog.mLobbyActivity, dialog.mGame.id);
        }
    }

    public final void showGuide(FragmentManager fragmentManager) {
        super.show(fragmentManager, "novice_guide");
    }

    /**
     * 创建一个新PromptDialogFragment实例
     *
     * @param context 上下文信息
     * @param gameId  启动的游戏Id
     * @return 创建好的PromptDialogFragment实例
     */
    public static NoviceGuideDialog newInstance(final Context context, int gameId) {
        // The game id travels in the arguments so onCreateView can resolve the game and set its
        // flag.
        NoviceGuideDialog f = new NoviceGuideDialog();
        String title = context.getString(R.string.ko_prompt);
        String message = context.getString(R.string.ko_bnet_novice_training_tips);
        String leftBtnText = context.getString(R.string.ko_bnet_novice_training_start);
        String rightBtnText = context.getString(R.string.ko_bnet_novice_training_skip);

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("leftBtnText", leftBtnText);
        args.putString("rightBtnText", rightBtnText);
        args.putBoolean("novice_training_finished", false);
        args.putInt("game_id", gameId);
        f.setArguments(args);
        return f;
    }

    /**
     * Skipping needs no work here: the flag was already set in onCreateView, and the click
     * listener dismisses the dialog afterwards.
     */
    @Override
    public final void onRightClick() {
    }

    @Override
    public final void onLeftClick() {
        // Reached only when no left click listener is set on the fragment; the click listener
        // dismisses the fragment after this returns.
        if (!mTrainingFinished) {
            if (mGame != null) {
                KoCoreBaseActivity activity = (KoCoreBaseActivity) getActivity();
                // A value of 1 starts the game's novice teaching. A value of 0 plays the exit
                // animation only on a lobby activity. Any other value just closes the guide.
                if (cn.elreza.ko.tv.novice.GameInfo.getNoviceEnabled(mGame.id) == 1) {
                    GameLauncher.startGame(activity, mGame);
                } else {
                    if (cn.elreza.ko.tv.novice.GameInfo.getNoviceEnabled(mGame.id)==0&&getActivity() instanceof KoLobbyActivity){
                        KoLobbyActivity lobbyActivity = (KoLobbyActivity)getActivity();
                        // The exit animation runs only while mGameStarting is false, and it hands
                        // the lobby a DialogAnimatorListener for this dialog.
                        if (lobbyActivity != null && !mGameStarting) {
                            lobbyActivity.playExitAnimation(new DialogAnimatorListener(this));
                        }
                    }
                }
            } else {
                LOG.e("mGame is NULL, unable to prepareGame.");
            }

            // 取消弹窗
            if (dialogInterface != null) {
                dialogInterface.cancel();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null && activity instanceof KoLobbyActivity){
            mLobbyActivity = (KoLobbyActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // 获取游戏Id
        Bundle args = getArguments();
        // Without arguments the game id stays 0, mGame stays null and the flag for id 0 is
        // written.
        int gameId = 0;
        if (args != null) {
            mTrainingFinished = args.getBoolean("novice_training_finished");
            gameId = args.getInt("game_id");
            mGame = KoGameManager.getInstance().getGame(gameId);
        }
        // The flag is set as soon as the view exists, so the guide never shows again for this game
        // even if the user skips it; mGame stays null for a game the library does not list yet.
        SharedPreferenceUtils.setBoolean(getActivity(),
                cn.elreza.ko.tv.novice.GameInfo.getNoviceFlagKey(gameId),
                true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Ties an attached dialog to this fragment: whichever way this fragment's dialog is
        // dismissed, the attached one is dismissed too.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
