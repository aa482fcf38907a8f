/*
 * Declares an empty Activity whose only member is a static logger.
 */
package cn.elreza.tv.gamebox;

import android.app.Activity;

import cn.elreza.ko.log.Logger;

public class NewFighterListActivity extends Activity {

    private static final Logger LOG = Logger.getLogger(NewFighterListActivity.class);

}
