/*
 * Shows a five-column grid of friend entries; the data source here is twenty references to one
 * empty Placeholder instance, handed to FriendsManageAdapter, and the grid takes focus on its
 * first cell.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.widget.FrameLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.data2.Placeholder;
import cn.elreza.ko.tv.views.CustomGridView;

import java.util.ArrayList;

/** 关注好友总页面界面 */
public class FriendsManageActivity extends KoCoreBaseActivity {
  /** 日志对象 */
  private static final Logger logger = Logger.getLogger(FriendsManageActivity.class);
  /** 好友列表View */
  private CustomGridView friendsGrid;
  /** 好友列表数据源 */
  private ArrayList<Placeholder> friends = new ArrayList<Placeholder>();
  /** 好友列表Adapter */
  private FriendsManageAdapter friendsAdapter;

  @Override
  protected final boolean supportsFocusFrame() {
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ko_friends_manage_activity);
    friendsGrid = (CustomGridView) findViewById(R.id.friends_manage_friends_list_view);
    friendsGrid.setNumColumns(5);
    // The cast applies to one column plus gap before multiplying, so a fractional sum such as
    // 362.5 becomes 362 and the width is 1810.
    int width =
        (int) (getResources().getDimension(R.dimen.ko_dimen_322px) + getResources().getDimension(
            R.dimen.ko_dimen_40px)) * 5;
    friendsGrid.setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT));
    // The same instance is added twenty times, so every cell's adapter item is that one object.
    Placeholder pl = new Placeholder();
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friends.add(pl);
    friendsAdapter = new FriendsManageAdapter(this, friends);
    friendsGrid.setAdapter(friendsAdapter);
    friendsGrid.requestFocus();
    friendsGrid.setSelection(0);
  }

  @Override
  protected void onDestroy() {
    // References are dropped before the base teardown so the list, adapter and grid can be
    // collected with the activity.
    friends = null;
    friendsAdapter = null;
    friendsGrid = null;
    super.onDestroy();
  }
}
