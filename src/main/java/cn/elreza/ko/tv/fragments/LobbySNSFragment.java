/*
 * Builds the lobby community page: three horizontal grids for popular videos, video tags and
 * friend videos, each backed by its own list and adapter. newInstance stores the game name and id
 * as arguments that onCreate reads back. onActivityCreated then wires the grids and fires one GET
 * request per grid, each with its own callback object. The onXxxLoaded methods replace a grid's
 * list contents and notify its adapter, while inherited animation state controls when the page
 * appears.
 */
package cn.elreza.ko.tv.fragments;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.elreza.ko.bnet.user.BnetUserManager;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.net.KORequestWorker;
import cn.elreza.ko.net.type.KOInteger;
import cn.elreza.ko.tv.animation.AnimationHelper;
import cn.elreza.ko.tv.data2.GameVideo;
import cn.elreza.ko.tv.data2.GameVideoList;
import cn.elreza.ko.tv.data2.TagListResult;
import cn.elreza.ko.tv.data2.VideoInfo;
import cn.elreza.ko.tv.data2.VideoPageResult;
import cn.elreza.ko.tv.data2.VideoTag;
import cn.elreza.ko.tv.request.VideoServerRequest;
import cn.elreza.ko.tv.views.KoHorizontalGridView;
import cn.elreza.tv.gamebox.VideosShowActivity;

import java.util.ArrayList;

/**
 * 大厅社区页面。
 * 
 */
public class LobbySNSFragment extends LobbyFragment {
	 static final Logger logger = Logger.getLogger(LobbySNSFragment.class);
	/**
	 * Values stored as fragment arguments survive the fragment being recreated; onCreate reads
	 * them back under the same keys.
	 */
	public static LobbySNSFragment newInstance(String gameName,int gameId) {
		LobbySNSFragment f = new LobbySNSFragment();
		Bundle b = new Bundle();
		b.putString("name", gameName);
		b.putInt("gameId", gameId);
		f.setArguments(b);
		return f;
	}

	// 打开视频播放页面
	void playVideo(VideoInfo videoInfo) {
		if (videoInfo != null) {
			Intent intent = new Intent();
			// Opened through an implicit intent action, with the video passed as the "video_info"
			// extra.
			intent.setAction("ko.intent.action.GAME_VIDEO_PLAYER");
			intent.putExtra("video_info", videoInfo);
			startAfterAnimation(intent);
		}
	}

	// 打开标签对应的视频列表页面
	void showTagVideos(VideoTag videoTag) {
		if (videoTag != null) {
			Intent intent = new Intent(getActivity(), VideosShowActivity.class);
			// The tag is passed in its toString form, and the game id goes under the key spelled
			// "KOExtenal_Game_ID".
			intent.putExtra("video_tag", videoTag.toString());
			intent.putExtra("KOExtenal_Game_ID", gameId);
			startAfterAnimation(intent);
		}
	}

	// 没有数据时填充10个空的占位项
	void onFriendVideosLoaded(ArrayList<GameVideo> list) {
		// Clearing first makes each load replace the grid contents; only a null list gets
		// placeholders, while an empty list leaves the grid empty.
		friends.clear();
		if (list != null) {
			friends.addAll(list);
		} else {
			for (int i = 0; i < 10; i++) {
				friends.add(new GameVideo());
			}
		}
		friendAdapter.notifyDataSetChanged();
	}

	// 没有数据时填充7个测试标签
	void onVideoTagsLoaded(ArrayList<VideoTag> list) {
		videoTags.clear();
		if (list != null) {
			videoTags.addAll(list);
		} else {
			// A null list yields tags with ids 0 to 6, named Test0 through Test6.
			for (int i = 0; i < 7; i++) {
				VideoTag tag = new VideoTag();
				tag.tagId = new KOInteger(i);
				tag.tagName = "Test" + i;
				videoTags.add(tag);
			}
		}
		tagAdapter.notifyDataSetChanged();
	}

	/**
	 * Unlike the other two loaders, a null or empty list adds no placeholders: both branches clear
	 * the list, so the popular grid ends up empty.
	 */
	void onPopVideosLoaded(ArrayList<VideoInfo> list) {
		if (list != null && !list.isEmpty()) {
			popVideos.clear();
			popVideos.addAll(list);
			popVideoAdapter.notifyDataSetChanged();
		} else {
			popVideos.clear();
			popVideoAdapter.notifyDataSetChanged();
		}
	}

	private LinearLayout rootLayout;

	private KoHorizontalGridView tagGrid;
	private KoHorizontalGridView popVideoGrid;
	@Override
	public final View createContentView(LayoutInflater inflater, ViewGroup container) {
	    // 一开始就设置为动画播放状态。
        animating = true;
        // With a null parent the attach flag has no effect, so the inflated layout itself is
        // returned.
        return inflater.inflate(R.layout.ko_lobby_community_fragment, null, true);
	}

	@Override
	protected final void onAnimationFinished() {
		super.onAnimationFinished();
		rootLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onShown() {
		// Clearing first stops any running animation, so enterAnimation restarts from the
		// beginning.
		rootLayout.clearAnimation();
		rootLayout.startAnimation(enterAnimation);
	}

	@Override
	public final void onEnter() {
		if(popVideoGrid!=null){
			// getChildAt(0) is null when the grid has no laid-out children, for example before
			// popular videos arrive, so no focus request happens.
			View child = popVideoGrid.getChildAt(0);
			if(child!=null){
				child.requestFocus();
			}
		}
	}

	
   @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups search the activity's views, so the fragment's layout must already be
        // attached when onActivityCreated runs.
        rootLayout = (LinearLayout) getActivity().findViewById(R.id.ko_lobby_sns_root);
        rootLayout.setAlpha(0);

        popVideoGrid = (KoHorizontalGridView) getActivity().findViewById(R.id.horizontalGridView1);
        tagGrid = (KoHorizontalGridView) getActivity().findViewById(R.id.horizontalGridView2);
        KoHorizontalGridView friendGrid = (KoHorizontalGridView) getActivity().findViewById(R.id.horizontalGridView3);
        // All three grids share the inherited hideListener as their next-focus callback.
        popVideoGrid.setNextFocusViewCallback(hideListener);
        tagGrid.setNextFocusViewCallback(hideListener);
        friendGrid.setNextFocusViewCallback(hideListener);
        
        Resources res=getResources();
        int padding10px=res.getDimensionPixelOffset(R.dimen.ko_dimen_10px);
        int padding40px=res.getDimensionPixelOffset(R.dimen.ko_dimen_40px);
        // This reads the same 40px dimension, but only padding40px is then reduced by 6, so the
        // left padding is 6 pixels smaller than the right: a 40 pixel value gives 34 left and 40
        // right.
        int padding40px_small=res.getDimensionPixelOffset(R.dimen.ko_dimen_40px);
        int padding18px=res.getDimensionPixelOffset(R.dimen.ko_dimen_18px);
        int padding6px=res.getDimensionPixelOffset(R.dimen.ko_dimen_6px);
        int padding14px=res.getDimensionPixelOffset(R.dimen.ko_dimen_14px);
        padding40px=padding40px-6;
        // The margin is the 10px dimension minus 12 pixels, so a 10 pixel value gives -2.
        popVideoGrid.setHorizontalMargin(padding10px-12);
        tagGrid.setHorizontalMargin(padding10px-12);
        friendGrid.setHorizontalMargin(padding10px-12);
        popVideoGrid.setPadding(padding40px, padding18px, padding40px_small, padding18px);
        tagGrid.setPadding(padding40px, padding6px, padding40px_small, padding6px);
        friendGrid.setPadding(padding40px, padding14px, padding40px_small, padding14px);
        // Lists and adapters are created here, so the onXxxLoaded methods must not run before
        // onActivityCreated, or they meet null lists.
        popVideos=new ArrayList<VideoInfo>();
        popVideoAdapter = new VideoAdapter(this,this.getActivity(),popVideos);
        popVideoGrid.setAdapter(popVideoAdapter);

        videoTags  = new ArrayList<VideoTag>();
        tagAdapter = new TagAdapter(this, getActivity(), videoTags);
        tagGrid.setAdapter(tagAdapter);

        friends = new ArrayList<GameVideo>();
        friendAdapter = new DynamicAdapter(this, getActivity(), friends);
        friendGrid.setAdapter(friendAdapter);
        
        BnetUserManager.loadCachedAccount().getLoginUserId();
        // Copies the id that onCreate read from the arguments; it is 0 when no arguments were set.
        int gameId = this.gameId;

        // 热门视频的接口
        VideoServerRequest popVideoRequest = new VideoServerRequest("getPopVideoList.do");
        popVideoRequest.put("gameID", gameId);
        // Each request asks for page 0 with five items.
        popVideoRequest.put("pageIndex", 0);
        popVideoRequest.put("pageSize", 5);
        KORequestWorker<VideoPageResult> popVideoWrker = new KORequestWorker<VideoPageResult>();
        // The popular-video request keeps its default parameter encryption setting; only the tag
        // and friend requests turn it off below, while all three read plain responses.
        popVideoWrker.isResponseEncrypted = false;
        popVideoWrker.doGetRequest(getActivity(), popVideoRequest, VideoPageResult.class, new PopVideoCallback(this, (byte) 0));

        
        
        // 视频标签，及以此展开 视频列表的接口
        VideoServerRequest tagListVideoRequest = new VideoServerRequest("getPopVideoTags.do");
        tagListVideoRequest.put("gameID", gameId);
        tagListVideoRequest.put("pageIndex", 0);
        tagListVideoRequest.put("pageSize", 5);
        tagListVideoRequest.isParamRequireEncrypt=false;
        KORequestWorker<TagListResult> tagListVideoWorker = new KORequestWorker<TagListResult>();
        tagListVideoWorker.isResponseEncrypted = false;
        tagListVideoWorker.doGetRequest(getActivity(), tagListVideoRequest, TagListResult.class, new TagListCallback(this, (byte) 0));
        
        // 发现好友的视频列表接口
        VideoServerRequest friendVideoRequest = new VideoServerRequest("getFriendsVideo.do");
        friendVideoRequest.putArray("queryUserID", "10001", "10002", "10003", "10004", "10005");
        friendVideoRequest.put("gameID", gameId);
        friendVideoRequest.put("pageIndex", 0);
        friendVideoRequest.put("pageSize", 5);
        friendVideoRequest.isParamRequireEncrypt=false;
        KORequestWorker<GameVideoList> friendVideoWorker = new KORequestWorker<GameVideoList>();
        friendVideoWorker.isResponseEncrypted = false;
        friendVideoWorker.doGetRequest(getActivity(), friendVideoRequest, GameVideoList.class, new SnsListCallback(this, (byte) 0));
    }


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	        Bundle args = getArguments();
	        // Without arguments, gameName stays null and gameId keeps its default of 0.
	        if (args != null) {
	            gameName = args.getString("name");
	            gameId=args.getInt("gameId");
	        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a page marked hidden by the inherited state replays the slide-left fade-in, with
		// hideAnimListener added to the animator set.
		if (hidden) {
			AnimatorSet animSet = AnimationHelper.slideLeftFadeIn(rootLayout, 400, 750, 50);
			animSet.addListener(hideAnimListener);
			animSet.start();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
    private String gameName;
    
    /**
     * Read by showTagVideos and by the three requests; within this class it is set only in
     * onCreate.
     */
    int gameId;
	
	
	/**
	 * Each list below is filled by its onXxxLoaded method and shown by the adapter created with it
	 * in onActivityCreated.
	 */
	ArrayList<VideoInfo> popVideos;
	VideoAdapter popVideoAdapter;
    ArrayList<VideoTag> videoTags;
    TagAdapter tagAdapter;
    ArrayList<GameVideo> friends;
    DynamicAdapter friendAdapter;
    
    VideoClickListener clickListener=new VideoClickListener(this, (byte) 0);
}
