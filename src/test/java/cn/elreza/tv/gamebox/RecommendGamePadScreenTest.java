/*
 * Opens the recommended-gamepad activity against the loopback server and checks three things: the
 * rows it builds, the purchase panel that a pad row opens and closes, and the activity the first
 * row starts. setUp only sets debug mode and a DES key and starts the server; no handler is
 * registered here. Row texts are read through the text helper.
 */
package cn.elreza.tv.gamebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.AppBootstrap;
import cn.elreza.ko.core.R;
import cn.elreza.ko.util.EncryptUtils;
import cn.elreza.stub.server.LoopbackServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recommended-gamepad screen: the supported-list entry first, then each pad from the server; a pad opens its
 * purchase panel, which goes when focus leaves; the entry opens the supported list.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendGamePadScreenTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppBootstrap.getInstance().debugMode = true; // behind the app-key check
        EncryptUtils.setDesKey("recommend-test-key"); // the key the passed check would set
        LoopbackServer.start();
    }

    @Test
    public void padsListedAfterTheSupportedEntryAndOpenTheirPanel() throws Exception {
        RecommendGamePadActivity screen = Robolectric.buildActivity(RecommendGamePadActivity.class).setup().get();
        LinearLayout items = (LinearLayout) screen.findViewById(R.id.recommend_game_pad_ll_items_container);
        // Rows are added once the server answers, so the loop waits up to 500 rounds of 10 ms with
        // main-looper idles until the container has a child.
        for (int i = 0; i < 500 && items.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // two pads served: the entry and both pads, in server order
        assertEquals(3, items.getChildCount());
        assertEquals(app.getText(R.string.ko_game_pad_supported_list), text(items.getChildAt(0), R.id.my_game_pad_item_tips));
        assertEquals("PadCo", text(items.getChildAt(1), R.id.my_game_pad_item_player));
        assertEquals("Arcade Stick", text(items.getChildAt(2), R.id.my_game_pad_item_pad_type));

        // Clicking the third row, which is the second pad, fills the panel with that pad's brand.
        items.getChildAt(2).performClick();
        RelativeLayout panel = (RelativeLayout) screen.findViewById(R.id.container_of_buying_recommentd_game_pad_view);
        assertEquals("JoyWorks", ((TextView) panel.findViewById(R.id.game_pad_brand)).getText().toString());
        // Focus loss is simulated by calling the row's own listener with false; the panel must
        // then hold no children.
        items.getChildAt(2).getOnFocusChangeListener().onFocusChange(items.getChildAt(2), false);
        assertEquals(0, panel.getChildCount());

        // The first row is the supported-list entry. The activity its click starts is taken from
        // the shadow's queue of started intents.
        items.getChildAt(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(GamePadSupportedListActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Returns the text of the view with the given id inside a row. It fails with a
     * ClassCastException if that view is not a TextView, and with a NullPointerException if the
     * row has no such id.
     */
    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
