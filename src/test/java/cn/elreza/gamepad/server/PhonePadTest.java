package cn.elreza.gamepad.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.elreza.gamepad.ConfigBuilder;
import cn.elreza.gamepad.GamePadManager;
import cn.elreza.gamepad.android.BaseActivity;
import cn.elreza.gamepad.virtual.IOnVGPRequestDataListenerAidl$Stub;
import cn.elreza.gamepad.virtual.IVGPSImp;
import cn.elreza.gamepad.virtual.VGPIntent;
import cn.elreza.gamepad.virtual.VirtualGamdPadService;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * A phone on loopback used as a gamepad: it talks to the box's UDP server on port 31121 the way
 * the phone app does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhonePadTest {

    /** The screen: two focusable views, one above the other; keys that reach it are recorded and left to the window. */
    public static class PadScreen extends BaseActivity {
        /**
         * The key codes that reached onKeyDown, in arrival order.
         */
        final List<Integer> keysDown = new ArrayList<>();
        View top;
        View bottom;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout views = new LinearLayout(this);
            views.setOrientation(LinearLayout.VERTICAL);
            top = new View(this);
            bottom = new View(this);
            // Two focusable 100x100 views stacked vertically, so DOWN from top moves the focus to
            // bottom.
            for (View v : new View[] {top, bottom}) {
                v.setFocusable(true);
                views.addView(v, new LinearLayout.LayoutParams(100, 100));
            }
            setContentView(views);
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            keysDown.add(keyCode);
            // Passing the key on to super keeps the window's default handling, such as focus
            // moves.
            return super.onKeyDown(keyCode, event);
        }
    }

    private Application app;
    private ServiceController<VirtualGamdPadService> service;
    private DatagramSocket phone;
    /**
     * Game ids passed to startMyGameById, in order.
     */
    private final List<Integer> launched = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Field instance = GamePadManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Nulls the static singleton so this test gets a new manager.
        instance.set(null, null);
        // Android creates the bound service and hands out what its onBind returns; Robolectric needs it said.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new VGPIntent().setPackage(app.getPackageName()),
                new ComponentName(app, VirtualGamdPadService.class), IVGPSImp.mBinder);
        // as KoCoreApplicationImpl does at start: the sdk with the virtual gamepad, then the game list proxy
        GamePadManager.config(new ConfigBuilder().configVirtualGamePadExtand());
        GamePadManager.getInstance(app).setVGPGameRequestDataProxy(new IOnVGPRequestDataListenerAidl$Stub() {
            @Override
            public void startMyGameById(int gameId) {
                launched.add(gameId);
            }

            @Override
            public List<MGameSummary> onRequestMyGameList() {
                List<MGameSummary> games = new ArrayList<>();
                // Six games with ids 101 to 106, named game1 to game6, which is what the paging
                // test counts on.
                for (int i = 1; i <= 6; i++) {
                    games.add(new MGameSummary(100 + i, "game" + i, "en" + i, "", 4.5f, "zh"));
                }
                return games;
            }

            @Override
            public void startKoTvGamebox() {
            }
        });
        service = Robolectric.buildService(VirtualGamdPadService.class).create();
        // Runs the work the service's creation posted before the phone sends anything.
        shadowOf(Looper.getMainLooper()).idle();
        phone = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        // The short timeout keeps receive from blocking, so its loop can keep idling the looper.
        phone.setSoTimeout(50);
    }

    @After
    public void tearDown() throws Exception {
        phone.close();
        // The thread is read before destroy, then joined for up to 2 s, so the server loop has
        // ended, or the time has run out, before the next test.
        Thread loop = GamePadServer.getInstance().thread;
        GamePadManager.getInstance().destory();
        service.destroy();
        if (loop != null) {
            loop.join(2000);
        }
    }

    private void send(GameMessage message) throws Exception {
        byte[] bytes = message.toByteArray();
        phone.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName("127.0.0.1"), 31121));
    }

    /** Waits for the next reply of this type, letting the box's main thread run meanwhile. */
    private GameMessage receive(int type) throws Exception {
        // Replies of any other type are dropped; for example, receive(9) skips a type 4 that
        // arrives first.
        long end = System.currentTimeMillis() + 5000;
        byte[] buf = new byte[8192];
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                phone.receive(packet);
            } catch (SocketTimeoutException e) {
                continue;
            }
            byte[] data = new byte[packet.getLength()];
            // Copies only the bytes received, because the 8192-byte buffer is reused on the next
            // pass.
            System.arraycopy(buf, 0, data, 0, data.length);
            GameMessage reply = GameMessage.parse(data);
            if (reply.type == type) {
                return reply;
            }
        }
        throw new AssertionError("no reply of type " + type);
    }

    private static GameMessage message(int type) {
        GameMessage message = new GameMessage();
        message.type = type;
        return message;
    }

    private GameMessage join() throws Exception {
        // The type 4 reply carries the game info, including the player id the box assigned.
        GameMessage join = message(3);
        join.extra = new ExtraFields();
        join.extra.name = "phone";
        join.extra.product = "pad";
        join.extra.version = "1.2";
        send(join);
        return receive(4);
    }

    private void press(int buttons) throws Exception {
        // Type 7 with eventType 1 and action -1, where data holds the pressed buttons; each call
        // sends the full state, so press(0) releases everything.
        GameMessage event = message(7);
        event.padEvent = new PadEventMessage();
        event.padEvent.eventType = 1;
        event.padEvent.action = -1;
        event.padEvent.data = buttons;
        send(event);
    }

    @Test
    public void phoneDiscoversJoinsAsPlayerOneAndItsButtonsReachTheScreen() throws Exception {
        // setup brings the activity to resumed, and top takes the focus so that DOWN has somewhere
        // to move.
        ActivityController<PadScreen> screen = Robolectric.buildActivity(PadScreen.class).setup();
        screen.get().top.requestFocus();

        send(message(1));
        GameMessage info = receive(2);
        assertNotNull(info.serverInfo.hostName);

        GameMessage game = join();
        // The first phone to join becomes player 0, and it is the only player.
        assertEquals(0, game.gameInfo.playerInfo.playerId);
        assertEquals(1, GamePadManager.getInstance().getCurrentPlayerList().length);

        press(0x10); // A down
        press(0);    // A up
        long end = System.currentTimeMillis() + 5000;
        // The key passes from UDP through the server to the main thread, so both real time and
        // looper time have to advance.
        while (screen.get().keysDown.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // the screen is in system mode: the pad's A acts as D-pad center
        assertEquals(KeyEvent.KEYCODE_DPAD_CENTER, (int) screen.get().keysDown.get(0));

        press(0x2); // DOWN, which the screen leaves to the window: the focus moves down, as on a device
        press(0);
        end = System.currentTimeMillis() + 5000;
        while (!screen.get().bottom.isFocused() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // keysDown.get(1) is the second key to arrive, after the centre key.
        assertEquals(KeyEvent.KEYCODE_DPAD_DOWN, (int) screen.get().keysDown.get(1));
        assertTrue(screen.get().bottom.isFocused());
    }

    @Test
    public void phoneListsGamesPageByPageAndLaunchesOne() throws Exception {
        join();
        send(message(8));
        GameMessage first = receive(9);
        GameMessage second = receive(9);
        assertEquals(1, first.gameList.page);
        assertEquals(2, second.gameList.page);
        MGameSummary[] firstPage = new Gson().fromJson(first.gameList.content, MGameSummary[].class);
        MGameSummary[] secondPage = new Gson().fromJson(second.gameList.content, MGameSummary[].class);
        // Six games in pages of four give four and then two, so the second page starts with game5.
        assertEquals(4, firstPage.length);
        assertEquals(2, secondPage.length);
        assertEquals("game5", secondPage[0].gameName);

        GameMessage launch = message(10);
        launch.playerInfo = new PlayerInfoMessage();
        // The game id travels in playerInfo.playerId; secondPage[1] is game6, id 106.
        launch.playerInfo.playerId = secondPage[1].gameId;
        send(launch);
        long end = System.currentTimeMillis() + 5000;
        while (launched.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Integer.valueOf(106), launched.get(0));
    }

    @Test
    public void gameStartedAndEndedOnTheBoxReachThePhone() throws Exception {
        join();
        // The box reports name KOF97, 12 and 3; the phone sees 12 as status and 3 as type.
        GamePadManager.getInstance().getVirTualGameManger().notifyGameEntered("KOF97", 12, 3);
        GameMessage entered = receive(4);
        assertEquals("KOF97", entered.gameInfo.playerInfo.name);
        assertEquals(3, entered.gameInfo.playerInfo.type);
        assertEquals(12, entered.gameInfo.playerInfo.status);
        GamePadManager.getInstance().getVirTualGameManger().notifyGameExited();
        // An exited game reaches the phone as status 9999 in another type 4 message.
        assertEquals(9999, receive(4).gameInfo.playerInfo.status);
    }

    @Test
    public void phoneThatGoesQuietIsDroppedAndStaysDropped() throws Exception {
        Robolectric.buildActivity(PadScreen.class).setup();
        join();
        String address = phone.getLocalSocketAddress().toString();
        assertNotNull(GamePadManager.getInstance().getVirtualGamePad(address));
        // keep-alive after 5 s: still there 10 s after joining
        waitChecking(5000);
        // A second join acts as the keep-alive.
        join();
        waitChecking(5000);
        assertNotNull(GamePadManager.getInstance().getVirtualGamePad(address));
        // then quiet: dropped once 9 s passed without a keep-alive
        waitChecking(5500);
        assertNull(GamePadManager.getInstance().getVirtualGamePad(address));
        assertEquals(0, GamePadManager.getInstance().getCurrentPlayerList().length);
        // another phone (another address) joins: the dropped one does not come back with it
        phone.close();
        phone = new DatagramSocket(0, InetAddress.getByName("127.0.0.2"));
        phone.setSoTimeout(50);
        join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GamePadManager.getInstance().getVirtualGamePad(address));
        assertEquals(1, GamePadManager.getInstance().getCurrentPlayerList().length);
    }

    /** Lets real time pass while the box's 3 s timeout check runs on its main thread. */
    private static void waitChecking(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Thread.sleep(250);
        }
    }
}
