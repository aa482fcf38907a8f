/*
 * Turns lobby callbacks coming from the native layer into calls on an ICalviLioEngineRaceListener.
 * Each ko_lobby_* override reads its fields through ko_battle_jniJNI getters on native handles, or
 * takes arrays already converted to beans, appends debug text to the shared buffer sb and calls
 * updateUI. It then posts a Runnable that builds the bean objects and calls the listener. The
 * delivery thread depends on the static mGLSurfaceView: if one is attached, work is queued on its
 * GL thread; otherwise it goes to the Handler created with this object. Packets from ko_lobby_recv
 * go through sendMessageUI, which uses a Message instead of a Runnable when no GL view is set.
 */
package cn.elreza.battle.sdk.internal;

import android.annotation.SuppressLint;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import cn.elreza.battle.sdk.jni.ko_battle_jniJNI;
import cn.elreza.battle.sdk.jni.ko_buf_t;
import cn.elreza.battle.sdk.jni.ko_lobby_login_rsp_t;
import cn.elreza.battle.sdk.jni.ko_lobby_room_t;
import cn.elreza.battle.sdk.jni.ko_lobby_score_t;
import cn.elreza.battle.sdk.jni.ko_lobby_t;
import cn.elreza.battle.sdk.jni.ko_lobby_user_t;
import cn.elreza.battle.sdk.jni.ko_str_t;

import com.calvilio.engine.sdk.ICalviLioEngineRaceListener;
import com.calvilio.engine.sdk.bean.CalviLioLobbyUser;
import com.calvilio.engine.sdk.bean.CalviLioLoginRsp;
import com.calvilio.engine.sdk.bean.CalviLioRoom;
import com.calvilio.engine.sdk.bean.CalviLioRoomDelay;
import com.calvilio.engine.sdk.bean.CalviLioRoomUserState;
import com.calvilio.engine.sdk.bean.CalviLioScore;

import java.io.UnsupportedEncodingException;

import org.android.util.common.LOG;
import org.android.util.jni.JNIHelper;

/**
 * 大厅回调接口实现
 * @see cn.elreza.battle.sdk.jni.ko_lobby_t
 *
 */
public class Impko_lobby_t extends ko_lobby_t implements KOLobbyInterface {

    /**
     * Message code the handler recognises; arg1 carries the sender user id and obj the packet
     * bytes.
     */
    public static final int WHAT_REVE_DATA = 0x000001;  
    
	/**
	 * Optional debug view; while null, updateUI does nothing and the room callbacks skip their
	 * text display.
	 */
	TextView tv;
    ICalviLioEngineRaceListener onLobbyListener;
    /**
     * Shared log text, appended from the callback thread and trimmed or read inside handler
     * Runnables; StringBuffer's synchronized methods keep the individual calls from interleaving.
     */
    StringBuffer sb = new StringBuffer();
    
    /**
     * Static, so attaching or detaching a view changes the delivery thread for every instance at
     * once.
     */
    private static GLSurfaceView mGLSurfaceView;
	
	/**
	 * This constructor leaves the listener null, so every callback only logs and updates the text
	 * view.
	 */
	public Impko_lobby_t(TextView msgView) {
        this.tv = msgView;
    }
    
    public Impko_lobby_t(ICalviLioEngineRaceListener onLobbyListener) {
        this.onLobbyListener = onLobbyListener;
    }
    
    /**
     * Besides the listener, this replaces the static GL view seen by all instances.
     */
    public Impko_lobby_t(ICalviLioEngineRaceListener onLobbyListener, GLSurfaceView mGLSurfaceView) {
        this.onLobbyListener = onLobbyListener;
        Impko_lobby_t.mGLSurfaceView = mGLSurfaceView;
    }
    
    public static final void attachGLThread(GLSurfaceView mGLSurfaceView) {
    	Impko_lobby_t.mGLSurfaceView = mGLSurfaceView;
    }
    
    /**
     * After this, later callbacks post to the handler; events already queued on the GL thread
     * still run.
     */
    public static final void detachGLThread() {
    	Impko_lobby_t.mGLSurfaceView = null;
    }
    
    // 有GL线程时投递到GL线程，否则投递到主线程
    private void postRunnableUI(Runnable runnable) {
    	// The view is checked at post time, so each callback goes wherever the static field points
    	// at that moment.
    	if (null != mGLSurfaceView) {
    		mGLSurfaceView.queueEvent(runnable);
    	} else {
    		handler.post(runnable);
    	}
    }
    
    @SuppressLint("HandlerLeak")
	Handler handler=new Handler(){
 		public void handleMessage(android.os.Message msg) {
 			switch (msg.what) {
 			case WHAT_REVE_DATA:
 				// No listener null check here; sendMessageUI is only called after the caller has
 				// checked for a listener.
 				onLobbyListener.onDataReceived(msg.arg1, (byte[]) msg.obj);
 				break;
 			default:
 				break;
 			}
 		 }
    };
    
    private void sendMessageUI(final int userid, final byte[] data) {
        if (mGLSurfaceView != null) {
            mGLSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    onLobbyListener.onDataReceived(userid, data);
                }
            });
        } else {
            // Without a GL view the packet travels as a pooled Message, read back in handleMessage
            // as arg1 and obj.
            Message msg = Message.obtain();
            msg.what = WHAT_REVE_DATA;
            msg.obj = data;
            msg.arg1 = userid;
            handler.sendMessage(msg);
        }
    }
    
    //======================= 以下是回调 ===================================
    
    /**
     * 登陆回调
     * 
     * @param cbHandle
     *            登陆返回信息
     * 
     */
    @Override
    public void ko_lobby_login(long cbHandle) {
    	LOG.d("ko_lobby_login:rsp" + cbHandle);
		
		final ko_lobby_login_rsp_t  rspObj  = new ko_lobby_login_rsp_t();
		// Each getter takes the native handle plus a wrapper object; the return code is read
		// first.
		final int rtn = ko_battle_jniJNI.ko_lobby_login_rsp_t_rtn_get(cbHandle, rspObj);
		
		final ko_lobby_score_t  scoreObj = new ko_lobby_score_t();
		// hScore is the handle of the nested score record that the following getters read.
		long hScore = ko_battle_jniJNI.ko_lobby_login_rsp_t_score_get(cbHandle, rspObj);
		
		// All values are copied into final locals here, so the posted Runnable captures plain ints
		// instead of reading the handle later.
		final int b = ko_battle_jniJNI.ko_lobby_score_t_b_get(hScore, scoreObj);
		final int c = ko_battle_jniJNI.ko_lobby_score_t_c_get(hScore, scoreObj);
		final int a = ko_battle_jniJNI.ko_lobby_score_t_a_get(hScore, scoreObj);
		
		final int ext0 = ko_battle_jniJNI.ko_lobby_score_t_extend_0_get(hScore, scoreObj);
		final int ext1 = ko_battle_jniJNI.ko_lobby_score_t_extend_1_get(hScore, scoreObj);
		final int ext2 = ko_battle_jniJNI.ko_lobby_score_t_extend_2_get(hScore, scoreObj);
		final int ext3 = ko_battle_jniJNI.ko_lobby_score_t_extend_3_get(hScore, scoreObj);
		final int ext4 = ko_battle_jniJNI.ko_lobby_score_t_extend_4_get(hScore, scoreObj);
		final int ext5 = ko_battle_jniJNI.ko_lobby_score_t_extend_5_get(hScore, scoreObj);
		final int ext6 = ko_battle_jniJNI.ko_lobby_score_t_extend_6_get(hScore, scoreObj);
		final int ext7 = ko_battle_jniJNI.ko_lobby_score_t_extend_7_get(hScore, scoreObj);
		final int ext8 = ko_battle_jniJNI.ko_lobby_score_t_extend_8_get(hScore, scoreObj);
		final int ext9 = ko_battle_jniJNI.ko_lobby_score_t_extend_9_get(hScore, scoreObj);
		
        LOG.d("ko_lobby_login:"+rtn);
        
        // Values are appended without separators: a=5, b=3, c=0 give "a:5b:3c:0".
        sb.append("a:").append(a);
        sb.append("b:").append(b);
        sb.append("c:").append(c);
        LOG.d("########### ok: ret:" + rtn + ", a=" + a + ", ###########");
        updateUI();
        
        if (null != onLobbyListener) {
        	postRunnableUI(new Runnable() {
	        	@Override
	        	public void run() {
	        		CalviLioLoginRsp loginRsp = new CalviLioLoginRsp();
	            	loginRsp.rtn = rtn;
	            	
	            	CalviLioScore score = new CalviLioScore();
	            	score.a = a;
	            	score.b = b;
	            	score.c = c;
	            	score.ext0 = ext0;
	    			score.ext1 = ext1;
	    			score.ext2 = ext2;
	    			score.ext3 = ext3;
	    			score.ext4 = ext4;
	    			score.ext5 = ext5;
	    			score.ext6 = ext6;
	    			score.ext7 = ext7;
	    			score.ext8 = ext8;
	    			score.ext9 = ext9;
	            	
	            	onLobbyListener.onEnterLobbyRsp(loginRsp);
	        	}
        	});
        }
    }

    @Override
    public void ko_lobby_err(final int ret, final long hMsg) {
    	sb.append("ko_lobby_err->:").append(ret);
        LOG.d("###*** ko_lobby_err:" + ret);
        updateUI();
        
        if (null != onLobbyListener) {
        	postRunnableUI(new Runnable() {
	        	@Override
	        	public void run() {
                    onLobbyListener.onError(ret);
	        	}
        	});
        }
    }

    /**
     * 推送消息回调
     * 
     * @param cmd
     * @param hData
     */
    @Override
    public void ko_lobby_message(final int cmd, final long hData) {
        // The bytes are copied out of the buffer handle on the callback thread, before anything is
        // posted.
        final byte[] data = ko_battle_jniJNI.ko_buf_t_BYTE_get(hData, new ko_buf_t(hData,false));
        try {
            // The decoded text is used only for logging; the listener receives the raw bytes and
            // cmd.
            final String message = new String(data, "UTF-8");
            sb.append("push message: ").append(message);
            // This logs the whole accumulated buffer, not just this message.
            LOG.d("ko_lobby_message: " + sb);
            
            if (null != onLobbyListener) {
            	postRunnableUI(new Runnable() {
    	        	@Override
    	        	public void run() {
    	        		LOG.d("message:" + message);
    	        		onLobbyListener.onRecvPush(cmd, data);
    	        	}
            	});
            }
        } catch (UnsupportedEncodingException e) {
            // If decoding throws, the push is not forwarded to the listener.
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息回调
     * 
     * @param cbHandle
     */
    @Override
    public void ko_lobby_news_user(final long cbHandle) {
        LOG.d("ko_lobby_news_user");

        // Unlike the login callback, the user fields are read inside the Runnable, so cbHandle is
        // read later on the target thread.
        final ko_lobby_user_t userObj = new ko_lobby_user_t(cbHandle,false);
        updateUI();
        
        if (null != onLobbyListener) {
        	postRunnableUI(new Runnable() {
	        	@Override
	        	public void run() {
	        		CalviLioLobbyUser loginUser = new CalviLioLobbyUser();
	                loginUser.status = ko_battle_jniJNI.ko_lobby_user_t_status_get(cbHandle,userObj);
	                loginUser.userID = ko_battle_jniJNI.ko_lobby_user_t_userid_get(cbHandle, userObj);
	                
	                long hUserName = ko_battle_jniJNI.ko_lobby_user_t_username_get(cbHandle, userObj);
	                loginUser.userName = ko_battle_jniJNI.ko_str_t_data_get(hUserName, new ko_str_t(hUserName,false));
	        	}
        	});
        }
    }

    /**
     * 用户比赛结束时，推送比赛信息
     * 
     * @param scores
     */
    @Override
    public void ko_lobby_game_over(final CalviLioScore[] scores) {
        // A null array is logged as 0 scores and is still passed on to the listener.
        LOG.d("****** ko_lobby_game_over: has " + (null != scores ? scores.length : 0) + " scores!!!");
        if (null != scores) {
            int i = 0;
            for (CalviLioScore score : scores) {
                sb.append("OnGameOver->"+score.toString());
                LOG.d("score"+ i + " : " + score.toString());
                i++;
            }
        }
        LOG.d("***********************");
        
        updateUI();
        if (null != onLobbyListener) {
        	postRunnableUI(new Runnable() {
	        	@Override
	        	public void run() {
	        		 LOG.d("*****  onGameOver , to onGameResult ***");
		             // The result code 0 and the text "success" are fixed, whatever the scores
		             // contain.
		             onLobbyListener.onGameResult(0, scores, "success" );
	        	}
        	});
        }
        
    }

    /**
     * 用户比赛开始，推送比赛ID
     * @param roundid
     */
    @Override
    public void ko_lobby_game_start(final long roundid) {
        LOG.d("ko_lobby_game_start:" + roundid);
        updateUI();
        
        if (null != onLobbyListener) {
        	postRunnableUI(new Runnable() {
	        	@Override
	        	public void run() {
	        		onLobbyListener.onGameStart(roundid);
	        	}
        	});
        }
    }

    /**
     * 接收数据回调
     * @param userid
     * @param hData
     */
    @Override
    public void ko_lobby_recv(final int userid,
			final long hData) {
        // Data packets skip the log and the shared buffer and go straight to sendMessageUI.
        byte[] data = ko_battle_jniJNI.ko_buf_t_BYTE_get(hData, new ko_buf_t(hData,false));
        
        if (null != onLobbyListener) {
        	sendMessageUI(userid, data);
        }
    }

    /**
     * 房间信息变化回调
     * 
     * @param cbHandle
     */
    @Override
    public void ko_lobby_news_room(final long cbHandle) {
        LOG.d("ko_lobby_news_room");
        final ko_lobby_room_t roomObj = new ko_lobby_room_t(cbHandle, false);

        // usernum sizes the id array; usernum 3 gives a 3-element array that getIntArray fills
        // from the users handle.
        final short roomnum = ko_battle_jniJNI.ko_lobby_room_t_usernum_get(
                cbHandle, roomObj);
        final int roomusers[] = new int[roomnum];
        long hUser = ko_battle_jniJNI.ko_lobby_room_t_users_get(cbHandle, roomObj);
        JNIHelper.getIntArray(hUser,roomusers);
         
        updateUI();
        
        if (null != onLobbyListener) {
        	postRunnableUI(new Runnable() {
	        	@Override
	        	public void run() {
	        		CalviLioRoom room = new CalviLioRoom();
	                int owner = ko_battle_jniJNI.ko_lobby_room_t_ownerid_get(cbHandle, roomObj);
	                room.ownerid = owner;
		            int roomid = ko_battle_jniJNI.ko_lobby_room_t_roomid_get(cbHandle, roomObj);
		            room.roomid = roomid;
		            room.status = ko_battle_jniJNI.ko_lobby_room_t_status_get(cbHandle, roomObj);
		            
		            // Inside the Runnable the user list is read again from cbHandle, reusing only
		            // roomnum captured earlier.
		            final int roomusers[] = new int[roomnum];
		            long hUser = ko_battle_jniJNI.ko_lobby_room_t_users_get(cbHandle, roomObj);
		            JNIHelper.getIntArray(hUser,roomusers);
		            
		            room.usernum = roomnum;
		            room.users = roomusers;
                    // The first two listener arguments are always 0 here.
                    onLobbyListener.onRoomListChanged(0, 0, room );
	        	}
        	});
        }
    }

    /**
     * 房间成员变化
     * @param users
     */
    @Override
    public void ko_lobby_room_change(final CalviLioRoomUserState[] users) {
    	
    	// This local buffer shadows the field, so member text goes only to the log and tv and
    	// never into the shared buffer.
    	final StringBuffer sb = new StringBuffer();
    	// A null array throws NullPointerException here, before anything is posted.
    	for (int i=0; i<users.length; i++) {
    		final CalviLioRoomUserState user = users[i];
    		sb.append("ko_lobby_room_change->userid:").append(user.user_id).append("|");
    		sb.append("role_id:").append(user.role_id).append("|");
    		// From status onward the fields are joined without separators, one line per user.
    		sb.append("status:").append(user.state);
    		sb.append("extend1:").append(user.extend1);
    		sb.append("extend2:").append(user.extend2);
    		sb.append("extend3:").append(user.extend3);
    		sb.append("extend4:").append(user.extend4);
    		sb.append("grade:").append(user.grade);
    		sb.append("is_auto:").append(user.is_auto);
    		
    		sb.append("\n");
    	}
        LOG.d("ko_lobby_room_change:" + sb);
        
        updateUI();
        if (null != onLobbyListener) {
        	postRunnableUI(new Runnable() {
	        	@Override
	        	public void run() {
	        		 if (null != tv) {
		        			// 显示房间成员信息
		    	            tv.setText(sb.toString());
		    	            // 滚到底
		    	            int offset =(int) (sb.toString().split("\n").length * tv.getTextSize()) - (tv.getHeight()/2);
		    	            tv.scrollTo(0, offset);
		    	        }
		                onLobbyListener.onRoomUsersChanged(users);
	        	}
        	});
        }
    }

    /**
     * 用户进入房间
     * 
     * @param roomid
     *            :用户进入的房间
     */
    @Override
    public void ko_lobby_room_in(final int roomid) {
    	// Unlike the room-change callbacks, the room id goes into the shared buffer.
    	sb.append("current roomID:").append(roomid);
    	sb.append("\n");
    	LOG.d("ko_lobby_room_in:"+roomid);
    	
    	updateUI();
    	if (null != onLobbyListener) {
    		postRunnableUI(new Runnable() {
    			
            	@Override
            	public void run() {
            	     onLobbyListener.onEnterRoom(roomid);
            	}
        	});
    	}
    }

    /**
     * 用户匹配回调
     *
     * @param users
     */
    @Override
    public void ko_lobby_room_match_cb(final CalviLioRoomUserState[] users) {
    	// Formatted the same way as ko_lobby_room_change, including that callback's label prefix.
    	final StringBuffer sb = new StringBuffer();
    	for (int i=0; i<users.length; i++) {
    		final CalviLioRoomUserState user = users[i];
    		sb.append("ko_lobby_room_change->userid:").append(user.user_id).append("|");
    		sb.append("role_id:").append(user.role_id).append("|");
    		sb.append("status:").append(user.state);
    		sb.append("extend1:").append(user.extend1);
    		sb.append("extend2:").append(user.extend2);
    		sb.append("extend3:").append(user.extend3);
    		sb.append("extend4:").append(user.extend4);
    		sb.append("grade:").append(user.grade);
    		sb.append("is_auto:").append(user.is_auto);
    		
    		sb.append("\n");
    	}
        LOG.d("ko_lobby_room_match:" + sb);
    	
    	updateUI();
        if (null != onLobbyListener) {
    		postRunnableUI(new Runnable() {
            	@Override
            	public void run() {
            		if (null != tv) {
	        			// 显示匹配成员信息
	    	            tv.setText(sb.toString());
	    	            // 滚到底
	    	            int offset =(int) (sb.toString().split("\n").length * tv.getTextSize()) - (tv.getHeight()/2);
	    	            tv.scrollTo(0, offset);
	    	        }
            	     // Called after the optional text update, within the same posted Runnable.
            	     onLobbyListener.onRoomMatch(users);
            	}
        	});
    	}
    }

    @Override
    public void ko_lobby_room_owner(final int newowner) {
    	LOG.d("ko_lobby_room_owner:" + newowner);
    	updateUI();
    	
    	if (null != onLobbyListener) {
    		postRunnableUI(new Runnable() {
            	@Override
            	public void run() {
            	     // newowner is passed through unchanged as the new room owner id.
            	     onLobbyListener.onRoomMasterChanged(newowner);
            	}
        	});
    	}
    }

	/**
	 * Setting a view later turns on updateUI output for the callbacks that follow.
	 */
	public void setMsgView(TextView msgView) {
		this.tv = msgView;
	}

	/**
	 * 更新UI(调式时用)
	 * 
	 */
	protected void updateUI() {
        if (null != tv) {
        	// Text is written only when a view is set and LOG allows logging.
        	if (LOG.isAllowLog()) {
        		// Always posted to the handler rather than the GL thread, since it touches the
        		// TextView.
        		handler.post(new Runnable() {
	                @Override
	                public void run() {
	                    //防止内容过多占用内存
	                    if (sb.length() > 4096) {
	                        sb.setLength(0);
	                    }
	                    sb.append("\n");
	                    tv.setText(sb.toString());
	                }
	            });
        	}
        }
    }

	/**
	 * 房间数返回回调
	 * @param gameing_sum:游戏中房间数
	 * @param Num_Ready:准备中房间数
	 * @param freeNum:空闲房间数
	 */
	@Override
	public void ko_lobby_room_num(final int gameing_sum, final int Num_Ready, final int freeNum) {
		// No separators: counts 2, 1, 5 give "room_num:start:2readyed:1normal:5".
		sb.append("room_num:").append("start:"+gameing_sum).append("readyed:"+Num_Ready).append("normal:"+freeNum);
		updateUI();
		if(null != onLobbyListener){
			postRunnableUI(new Runnable() {
				@Override
				public void run() {
					onLobbyListener.onQueryRoomNum(gameing_sum, Num_Ready, freeNum);
				}
			});
		}
	}

	@Override
	public void ko_lobby_room_delay(final CalviLioRoomDelay[] roomDelays) {
		// Local builder for logging only; entries run together with no newline between users.
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<roomDelays.length;i++){
			CalviLioRoomDelay roomDelay = roomDelays[i];
			sb.append("ko_lobby_room_delay->userid:").append(roomDelay.user_id).append("|");
			sb.append("room_id:").append(roomDelay.room_id).append("|");
			sb.append("ping:").append(roomDelay.ping);
		}
		LOG.d("ko_lobby_room_delay:" + sb);
		updateUI();
		if(null != onLobbyListener){
			postRunnableUI(new Runnable() {
				@Override
				public void run() {
					// The array passed in is handed over as is; an empty array is still forwarded.
					onLobbyListener.onRoomDelay(roomDelays);
				}
			});
		}
	}

	/**
	 * 房间成员扩展信息变化，按房间成员变化处理
	 * @param users
	 */
	public void ko_lobby_room_extend_change(CalviLioRoomUserState[] users) {
		LOG.d("###*** ko_lobby_room_extend_change callback **####");
		// Extension changes go down the same path as member changes, so they reach
		// onRoomUsersChanged and the text view.
		ko_lobby_room_change(users);
	}
}
