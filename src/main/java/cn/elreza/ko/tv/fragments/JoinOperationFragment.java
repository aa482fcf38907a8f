/*
 * Shows two buttons, join now and change room, whose click and key handlers come from outside
 * through public fields and are attached when the view is built. While the fragment is resumed,
 * and only if VersionUtils.isShouldUseGamePadSdk() holds, the gamepad is put in mode 1 and the
 * virtual game manager, when present, is told the game exited. On detach it goes back to mode 0
 * and the manager is told the game described by gameInfo was entered. Focus goes to the join
 * button on each resume.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.gamepad.GamePadManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.BaseFragment;
import cn.elreza.ko.tv.views.ScanAnimationButton;
import cn.elreza.ko.util.VersionUtils;

public final class JoinOperationFragment extends BaseFragment {
    /**
     * 日志相关的
     */
    private static final Logger logger = Logger.getLogger(BattleResultFragment2.class);
    /**
     * 立即加入按钮
     */
    private ScanAnimationButton joinGameButton;
    /**
     * 换个房间按钮
     */
    private ScanAnimationButton changeRoomButton;
    /**
     * 当前是什么游戏
     */
    private GameInfo gameInfo;

    /**
     * 立即加入事件处理器
     */
    public View.OnClickListener joinGameClickListener;
    /**
     * 换个房间事件处理器
     */
    public View.OnClickListener changeRoomClickListener;

    /**
     * 立即加入事件处理器
     */
    public View.OnKeyListener joinGameKeyListener;
    /**
     * 换个房间事件处理器
     */
    public View.OnKeyListener changeRoomKeyListener;


    /**
     * gameInfo is read without a null check when mode 0 is set and a virtual game manager exists,
     * so it must be non-null in that case.
     */
    public JoinOperationFragment(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * 设置手柄模式，模式0时通知进入游戏，否则通知退出游戏
     */
    private void setGamePadMode(int mode) {
        GamePadManager.getInstance(getActivity()).setMode(mode);
        if (mode == 0) {
            if (GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger().notifyGameEntered(gameInfo.name, gameInfo.id, gameInfo.type);
            }
        } else {
            if (GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger() != null) {
                GamePadManager.getInstance(getActivity().getApplicationContext()).getVirTualGameManger().notifyGameExited();
            }
        }
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The four listener fields are read only here, so they must be assigned before the view is
     * created; assignments made later do not reach the buttons.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ko_bnet_middle_join_operation_fragment, container, false);
        joinGameButton = (ScanAnimationButton) rootView.findViewById(R.id.fba_bnet_emu_btn_join_game);
        joinGameButton.setOnClickListener(joinGameClickListener);
        // 加入了键盘事件
        joinGameButton.setOnKeyListener(joinGameKeyListener);
        changeRoomButton = (ScanAnimationButton) rootView.findViewById(R.id.fba_bnet_emu_btn_change_room);
        changeRoomButton.setOnClickListener(changeRoomClickListener);
        // 加入了键盘事件
        changeRoomButton.setOnKeyListener(changeRoomKeyListener);
        return rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // 页面销毁时切换手柄模式
        if (VersionUtils.isShouldUseGamePadSdk()) {
            setGamePadMode(0);
        }
    }

    /**
     * Focus is moved to the join button on every resume, not only the first one.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // 页面显示时切换手柄模式
        if (VersionUtils.isShouldUseGamePadSdk()) {
            setGamePadMode(1);
        }
        // 把焦点给立即加入
        joinGameButton.requestFocus();
    }
}
