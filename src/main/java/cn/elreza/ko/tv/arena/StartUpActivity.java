/*
 * Launch activity with two entry paths, chosen by the intent action. The game-box action path
 * reads the EVENT and GAMEID extras, turns TaskManager off, opens either a game detail screen or
 * ActivityCenterActivity, and then finishes. Any other action turns auto-login off, turns
 * TaskManager on and places a ProloguesFragment in main_container. A back press cancels the
 * resource download and runs application cleanup before the default back behaviour.
 */
package cn.elreza.ko.tv.arena;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.game.config.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.task.TaskManager;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data.GameInfoCache;
import cn.elreza.ko.tv.data2.GameImages;
import cn.elreza.tv.gamebox.ActivityCenterActivity;
import cn.elreza.tv.gamebox.NewGameDetailActivity;

public class StartUpActivity extends KoCoreBaseActivity {

    private static final Logger logger = Logger.getLogger(StartUpActivity.class);

    private FragmentManager fragmentManager;
    private cn.elreza.ko.tv.arena.prologue.ProloguesFragment fragment;

    /**
     * No focus frame is drawn on this screen.
     */
    @Override
    protected final boolean supportsFocusFrame() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The download is cancelled and cleanup is run before super.onBackPressed(), which closes
        // the activity.
        ResourceLoader.cancelDownload();
        ArenaApplication.getInstance().onCleanup();
        super.onBackPressed();
    }

    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_startup_activity);
        // Clears the window background so that only the layout paints the screen.
        this.getWindow().setBackgroundDrawable(null);
        //如果是会有魔盒跳转过来的走这个
        if ("ko.intent.action.GAME_FROM_KOGAMEBOX".equals(getIntent().getAction())) {
            //解析
            Intent intent = getIntent();
            if (intent != null) {
                // Disabled on this path, while the other path below enables it; the flag is a
                // field on the shared TaskManager instance.
                TaskManager.getInstance().enabled=false;
                int event = intent.getIntExtra("EVENT", -1);     // 0 比赛 1 活动
                if (event == 0) {
                    // A missing GAMEID yields 0, and an id of 0 makes this event do nothing except
                    // finish.
                    int gameId = intent.getIntExtra("GAMEID", 0);
                    if (gameId != 0) {
                        GameInfo gameInfo = null;
                        GameManager gameManager = GameManager.getInstance();
                        // gameStore may be null, so the lookup is guarded.
                        if (gameManager.gameStore != null) {
                            gameInfo = gameManager.gameStore.getGame(gameId);
                        }
                        // When no stored game is found, a bare GameInfo with only its id set is
                        // passed on.
                        if (gameInfo == null) {
                            gameInfo = new GameInfo();
                            gameInfo.id = gameId;
                        }
                        // A cached detail that checkAvailable accepts for its id and type opens
                        // NewGameDetail2Activity with the detail and the isKOGameBoxIntent flag;
                        // otherwise, or when there is no cache entry, startFromDownload receives
                        // the GameInfo.
                        GameImages gameDetail =  GameInfoCache.findGameDetail(this,gameId);
                        if (gameDetail!=null) {
                            boolean available = GameInfoCache.checkAvailable(gameDetail.gameId.getValue(),gameDetail.type.getValue());
                            if (available) {
                                Intent detailIntent = new Intent();
                                detailIntent.setClass(this, NewGameDetail2Activity.class);
                                detailIntent.putExtra("newGameDetail", gameDetail);
                                detailIntent.putExtra("isKOGameBoxIntent",true);
                                startActivity(detailIntent);
                            } else {
                               NewGameDetailActivity.startFromDownload(this,gameInfo);
                            }
                        }else {
                            NewGameDetailActivity.startFromDownload(this,gameInfo);
                        }
                    }
                } else if (event == 1) {
                    Intent myIntent = new Intent(this, ActivityCenterActivity.class);
                    myIntent.putExtra("TARGET",true);
                    startActivity(myIntent);
                }
            }
            // Runs for every EVENT value, including -1 and unrecognised ones, so this activity
            // does not stay open on the game-box path.
            finish();
        } else {
            // autoLoginEnabled is an inherited field, and it is cleared only on this path.
            autoLoginEnabled=false;
            TaskManager.getInstance().enabled=true;
            fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            fragment = new cn.elreza.ko.tv.arena.prologue.ProloguesFragment();
            // The tag "loadres" lets the fragment be found later through the FragmentManager.
            transaction.replace(R.id.main_container, fragment, "loadres");
            // commitAllowingStateLoss avoids an exception if state has already been saved, at the
            // cost that the transaction may be lost on restore.
            transaction.commitAllowingStateLoss();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
