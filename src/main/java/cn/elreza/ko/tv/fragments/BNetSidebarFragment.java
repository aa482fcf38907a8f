/*
 * Drives the lobby sidebar, which shows the player's avatar and name, either a gathering-hall list
 * or a broadcast panel, and a rotating pager of novice tips. onCreateView reads the game id and
 * user back from the arguments that newInstance stored, builds the views, and posts SidebarHandler
 * messages. One message requests the online list and repeats every 30 seconds, but only for tip
 * set 0. The other advances the tips pager every 10 seconds. Each list reply passes through
 * AgoraResponseCallback to onPspOnlineListCallback, which rebuilds agoraEntries in place, pads it
 * to six rows, sorts it and refreshes the adapter. onDestroyView removes pending messages, so both
 * loops stop with the view.
 */
package cn.elreza.ko.tv.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequest;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.ServerConfigsManager;
import cn.elreza.ko.net.type.KOInteger;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import cn.elreza.ko.tv.animation.ApkResourceManager;
import cn.elreza.ko.tv.app.BaseFragment;
import cn.elreza.ko.tv.data2.GroupInfo;
import cn.elreza.ko.tv.data2.NoviceEntry;
import cn.elreza.ko.tv.data2.PlayerEntry;
import cn.elreza.ko.tv.data2.RoomListResult;
import cn.elreza.ko.tv.novice.TipsUtils;
import cn.elreza.ko.tv.views.recyclerview.DividerItemDecoration;
import cn.elreza.ko.util.ImageUtils;
import cn.elreza.ko.widget.text.MagicTextView;

import com.calvilio.user.sdk.bean.UserInfoEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 大厅侧边栏的Fragment.
 */
public class BNetSidebarFragment extends BaseFragment {

    static final Logger logger = Logger.getLogger(BNetSidebarFragment.class);
    private ImageView headImage;
    private MagicTextView nameText;
    private MagicTextView roomInfoText;
    private LinearLayout agoraLayout;
    private RecyclerView agoraRecycler;
    // 广播
    private View broadcastLayout;
    private TextView broadcastText;
    private ImageView broadcastIcon;
    // 介绍
    private TextView summaryText;
    // 对战小贴士
    ViewPager tipsPager;
    private TextView bottomTipsText;
    private ImageView bottomTipsUp;
    /**
     * These are the message what values SidebarHandler switches on. This one drives the repeating
     * list request, and the next one drives the tips rotation.
     */
    static final int START_SHOW_AGORA = 333;
    static final int START_SHOW_NEXT_NOVEICE_TIPS = 111;
    /**
     * The handler holds this fragment only weakly. It is dropped in onDestroy.
     */
    private Handler handler = new SidebarHandler(this);
    // 服务器返回的集会所信息
    ArrayList<GroupInfo> agoraEntries;
    AgoraItemAdapter agoraAdapter;
    UserInfoEntry userInfo;
    int gameId;
    /**
     * Set from the first room's id in a list reply. updateRoomInfo writes room details only while
     * this is non-zero.
     */
    int areaId;
    private int sidebarType;
    /**
     * Cached from userInfo so that updateRoomInfo can tell the current player apart from the
     * others in a group.
     */
    private int userId;

    /**
     * 创建侧边栏Fragment，传入游戏Id和玩家信息
     *
     * @param userInfo 个人信息
     * @param gameId   游戏类型
     * @return 侧边栏Fragment
     */
    public static BNetSidebarFragment newInstance(int gameId, UserInfoEntry userInfo) {
        // Arguments survive re-creation of the fragment. onCreateView reads them back under the
        // same two keys.
        BNetSidebarFragment fragment = new BNetSidebarFragment();
        Bundle args = new Bundle();
        args.putInt("key_game_id", gameId);
        args.putSerializable("key_user_info_entry", userInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the first room in the reply is used. For example, if that room has groups with ids 3, 0
     * and 7, the zero-id group is skipped and two entries remain. Ids 3 and 7 are removed from the
     * candidates 1 to 24, and four filler groups are then added with ids 1, 2, 4 and 5. Each
     * filler has one player named "无" with status 2.
     */
    void onPspOnlineListCallback(RoomListResult pAgoraItemEntries) {
        logger.d("onPspOnlineListCallback pAgoraItemEntries:" + pAgoraItemEntries);
        agoraEntries.clear();
        // The candidate ids run from 1 to 24. Ids taken by real groups are removed, so filler rows
        // get numbers that no real group uses.
        ArrayList<Integer> totalGroupIds = new ArrayList<Integer>();
        for (int i = 0; i < 24; i++) {
            totalGroupIds.add(i + 1);
        }
        int groupLen = 0;
        if (pAgoraItemEntries.roomList.length != 0) {
            areaId = pAgoraItemEntries.roomList[0].roomId.getValue();
            groupLen = pAgoraItemEntries.roomList[0].groupList.length;
        }
        for (int i = 0; i < groupLen; i++) {
            if (pAgoraItemEntries.roomList[0].groupList[i].groupId.getValue() != 0) {
                agoraEntries.add(pAgoraItemEntries.roomList[0].groupList[i]);
                // Integer.valueOf selects remove(Object), so the id value is removed rather than
                // the element at that index.
                totalGroupIds.remove(Integer.valueOf(pAgoraItemEntries.roomList[0].groupList[i].groupId.getValue()));
            }
        }
        // Groups skipped for a zero id are not counted as real groups.
        if (pAgoraItemEntries.roomList.length != 0) {
            groupLen = agoraEntries.size();
        }
        //不够6个的补齐6个显示
        int addCount = 0;
        // When the reply has no rooms, groupLen stays 0 and six filler rows are added.
        if (groupLen < 6) {
            addCount = 6 - groupLen;
        }
        for (int j = 0; j < addCount; j++) {
            PlayerEntry playerEntry = new PlayerEntry();
            playerEntry.userName = "无";
            playerEntry.status = new KOInteger(2);
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.players = new PlayerEntry[]{playerEntry};
            // Fillers take the lowest remaining candidate ids in order.
            groupInfo.groupId = new KOInteger(totalGroupIds.get(j));
            agoraEntries.add(groupInfo);
        }
        // This runs before sorting, so updateRoomInfo sees the first real group in reply order, or
        // a filler when no real group exists.
        updateRoomInfo();
        // Sorting happens before the notify call, so the adapter redraws the shared list in status
        // order.
        Collections.sort(agoraEntries, new AgoraStatusComparator(this));
        agoraAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the area and group text from the first entry in agoraEntries and appends the names of
     * every other player in that group, with no separator. For example, with areaId 5, group 3,
     * and players being the current user and "A", the text is "5区/集会所3/猎友：A". The text is shown
     * only when the current user is one of that group's players, and is cleared otherwise. When
     * areaId is 0 the text view is left untouched.
     */
    final void updateRoomInfo() {
        GroupInfo agoraEntry = agoraEntries.get(0);
        StringBuilder sb = new StringBuilder(areaId + "区");
        if (areaId != 0) {
            sb.append("/集会所" + agoraEntry.groupId.getValue()).append("/猎友：");
            boolean needShow = false;
            for (int j = 0; j < agoraEntry.players.length; j++) {
                int pUserId = agoraEntry.players[j].userId.getValue();
                if (userId == pUserId) {
                    needShow = true;
                } else {
                    sb.append(agoraEntry.players[j].userName);
                }
            }
            if (needShow) {
                roomInfoText.setText(sb.toString());
            } else {
                roomInfoText.setText("");
            }
        }
    }

    /**
     * Posts gameID and userID as unencrypted JSON parameters to getPspOnlineList.do on the
     * configured sns server. The result arrives asynchronously in AgoraResponseCallback, which
     * holds this fragment weakly.
     */
    void requestPspOnlineList() {
        KORequest request = new KORequest("getPspOnlineList.do");
        request.buildRequestParams2Json = true;
        request.isParamRequireEncrypt = false;
        request.host = ServerConfigsManager.getServerConfigs().snsKoboxServer;
        request.put("gameID", gameId);
        request.put("userID", userInfo.userID.getValue());
        KORequestWorker<RoomListResult> worker = new KORequestWorker<RoomListResult>(false);
        worker.doPostRequest(getActivity(), request, RoomListResult.class, new AgoraResponseCallback(this, this));
    }

    /**
     * 使用layout中的资源id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ko_bnet_ppspp_sidebar_fragment, container, false);
        Bundle bundle = getArguments();
        // Restores the values that newInstance stored, including the user id used later to
        // recognise the player's own group.
        if (bundle != null) {
            this.userInfo = (UserInfoEntry) bundle.getSerializable("key_user_info_entry");
            userId = userInfo.userID.getValue();
            this.gameId = bundle.getInt("key_game_id");
        }
        headImage = (ImageView) v.findViewById(R.id.ppspp_sidebar_user_head_riv);
        nameText = (MagicTextView) v.findViewById(R.id.ppspp_sidebar_user_name_tv);
        roomInfoText = (MagicTextView) v.findViewById(R.id.ppspp_sidebar_user_room_info_tv);
        agoraLayout = (LinearLayout) v.findViewById(R.id.ppspp_sidebar_agora_lyt);
        agoraRecycler = (RecyclerView) agoraLayout.findViewById(R.id.ppspp_sidebar_agora_recyclerview);
        broadcastLayout = v.findViewById(R.id.ppspp_sidebar_broadcast_lyt);
        broadcastText = (TextView) v.findViewById(R.id.ppspp_sidebar_broadcast_text);
        broadcastIcon = (ImageView) v.findViewById(R.id.ppspp_siderbar_broadcoast_icon_iv);
        summaryText = (TextView) v.findViewById(R.id.ppspp_sidebar_summary_tv);
        tipsPager = (ViewPager) v.findViewById(R.id.ppspp_sidebar_novice_tips_vp);
        bottomTipsText = (TextView) v.findViewById(R.id.ppspp_sidebar_bottom_tips_tv);
        bottomTipsUp = (ImageView) v.findViewById(R.id.ppspp_sidebar_bottom_tips_iv_up);
        View buttonTipsContainer = v.findViewById(R.id.ppspp_sidebar_button_tips_lyt_container);
        TextView ico_tips_x = (TextView) buttonTipsContainer.findViewById(R.id.ko_ppsspp_ico_tips_x);
        TextView ico_tips_triangle = (TextView) buttonTipsContainer.findViewById(R.id.ko_ppsspp_ico_tips_triangle);
        TextView ico_tips_circle = (TextView) buttonTipsContainer.findViewById(R.id.ko_ppsspp_ico_tips_circle);
        TextView ico_tips_square = (TextView) buttonTipsContainer.findViewById(R.id.ko_ppsspp_ico_tips_square);
        TextView ico_tips_l1 = (TextView) buttonTipsContainer.findViewById(R.id.ko_ppsspp_ico_tips_l1);
        TextView ico_tips_r1 = (TextView) buttonTipsContainer.findViewById(R.id.ko_ppsspp_ico_tips_r1);
        buttonTipsContainer.findViewById(R.id.ko_ppsspp_ico_tips_start);
        TextView ico_tips_move = (TextView) buttonTipsContainer.findViewById(R.id.ko_ppsspp_ico_tips_direction_key);
        TextView ico_tips_move_left = (TextView) buttonTipsContainer.findViewById(R.id.ko_ppsspp_ico_tips_rocker);
        // Only game id 102723 relabels the button tips. Every other game keeps the labels that the
        // layout gives them.
        switch (gameId) {
            case 102723:
                ico_tips_l1.setText(R.string.ko_psp_btn_normal_attack);
                ico_tips_square.setText(R.string.ko_psp_btn_back_up);
                ico_tips_x.setText(R.string.ko_psp_btn_go_forward);
                ico_tips_triangle.setText(R.string.ko_back);
                ico_tips_circle.setText(R.string.ko_psp_btn_back_sign);
                ico_tips_r1.setText(R.string.ko_psp_btn_bormb);
                ico_tips_move.setText(R.string.ko_psp_btn_adjust_direction);
                ico_tips_move_left.setText(R.string.ko_psp_btn_adjust_direction);
                break;
        }
        ImageUtils.getInstance().showImageRounded(userInfo.headUrl, headImage, 0, 90);
        nameText.setTextColor(getResources().getColor(R.color.sibar_blue_name));
        nameText.setText(userInfo.nickName);
        // The tip-set index chooses the panel. A value of 0 shows the gathering-hall list and
        // starts polling, and 1 shows the scrolling broadcast. Any other value leaves both panels'
        // visibility as the layout set it.
        sidebarType = TipsUtils.indexOfTipSet(gameId);
        switch (sidebarType) {
            case 0:
                agoraLayout.setVisibility(View.VISIBLE);
                broadcastLayout.setVisibility(View.GONE);
                agoraEntries = new ArrayList<GroupInfo>();
                agoraAdapter = new AgoraItemAdapter(this, getActivity(), agoraEntries);
                getActivity();
                agoraRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                agoraRecycler.addItemDecoration(new DividerItemDecoration(getActivity()));
                agoraRecycler.setAdapter(agoraAdapter);
                // The first request goes out right away through the handler, and SidebarHandler
                // then re-posts it every 30 seconds.
                handler.sendEmptyMessage(START_SHOW_AGORA);
                break;
            case 1:
                agoraLayout.setVisibility(View.GONE);
                broadcastLayout.setVisibility(View.VISIBLE);
                ApkResourceManager.getInstance().setBackground(broadcastIcon, "vs_gameinfo_ppsspp_ico_news");
                String[] tips = getResources().getStringArray(R.array.ko_lobby_broadcast_tips);
                broadcastText.setText(tips[0]);
                // A TextView needs the selected state for marquee scrolling to run.
                broadcastText.setSelected(true);
                summaryText.setText(TipsUtils.getFiredUpSummary(gameId));
                break;
        }
        List<NoviceEntry> tips = TipsUtils.loadTips(getActivity(), gameId);
        // The child fragment manager ties the tip pages to this fragment's lifecycle rather than
        // to the activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        SidebarTipsPagerAdapter pagerAdapter = new SidebarTipsPagerAdapter(this, fragmentManager, tips);
        tipsPager.setAdapter(pagerAdapter);
        bottomTipsText.setText(R.string.ko_psp_bottom_tips);
        ApkResourceManager.getInstance().setBackground(bottomTipsUp, "vs_gameinfo_ppsspp_ico_arrow_bottom");
        bottomTipsUp.setVisibility(View.VISIBLE);
        // The first tip advance comes after 10 seconds, and the handler repeats it every 10
        // seconds after that.
        handler.sendEmptyMessageDelayed(START_SHOW_NEXT_NOVEICE_TIPS, 10000L);
        return v;
    }

    @Override
    public void onDestroy() {
        // onDestroyView runs before this method and has already removed the handler's queued
        // messages.
        handler = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            // A null token removes every pending callback and message. This stops both
            // self-reposting loops before the views they touch are gone.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }
}
