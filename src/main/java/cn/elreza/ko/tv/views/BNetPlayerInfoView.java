/*
 * Shows up to four player slots for a networked match. Each slot has a name, a player icon drawn
 * in color when the player is ready and in gray otherwise, and a signal image chosen from a ping
 * value. Each constructor inflates the layout into this view and collects the child views into
 * four-entry arrays indexed by slot 0 to 3, which all the public setters use. Signal images are
 * loaded through ResourceLoader file names and ImageUtils, while player icons use packaged
 * drawables.
 */
package cn.elreza.ko.tv.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageUtils;

public class BNetPlayerInfoView extends RelativeLayout
{

    /**
     * Each per-slot array holds four entries ordered player 1 to 4, so an index outside 0 to 3
     * makes the setters throw ArrayIndexOutOfBoundsException.
     */
    private TextView[] nameViews;
    private View[] playerIconViews;

    private RelativeLayout player1Layout;
    private RelativeLayout player2Layout;
    private RelativeLayout player3Layout;
    private RelativeLayout player4Layout;
    private RelativeLayout[] playerLayouts;

    private View player1Icon;
    private View player2Icon;
    private View player3Icon;
    private View player4Icon;

    private ImageView ping1Image;
    private ImageView ping2Image;
    private ImageView ping3Image;
    private ImageView ping4Image;

    private LinearLayout bottomStatusLayout;
    private LinearLayout signalLayout1;
    private LinearLayout signalLayout2;
    private LinearLayout signalLayout3;
    private LinearLayout signalLayout4;
    private LinearLayout[] signalLayouts;

    private TextView player1Name;
    private TextView player2Name;
    private TextView player3Name;
    private TextView player4Name;

    private ImageView[] pingImages;

    /**
     * Colored icon for each slot, used by setPlayerInfo when the player is ready; the position
     * matches the slot index.
     */
    private static final int[] playerIcons = new int[]{
        R.drawable.ko_player_1, R.drawable.ko_player_2,
        R.drawable.ko_player_3, R.drawable.ko_player_4
    };

    /**
     * Gray counterparts, shown for a slot whose player is not ready.
     */
    private static final int[] playerIconsGray = new int[] {
        R.drawable.ko_player_1_gray, R.drawable.ko_player_2_gray,
        R.drawable.ko_player_3_gray, R.drawable.ko_player_4_gray
    };

    private String[] playerIconNames = new String[] {
        "vs_ico_p1.png", "vs_ico_p2.png",
        "vs_ico_p3.png", "vs_ico_p4.png"
    };

    private String[] playerIconGrayNames = new String[] {
        "vs_ico_p1_gray.png", "vs_ico_p2_gray.png",
        "vs_ico_p3_gray.png", "vs_ico_p4_gray.png"
    };

    private Context context;
    private Activity activity;

    public BNetPlayerInfoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        bindContext(context);
        initViews(context, this);
    }

    public BNetPlayerInfoView(Context context) {
        super(context);
        bindContext(context);
        initViews(context, this);
    }


    public BNetPlayerInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        bindContext(context);
        initViews(context, this);
    }


    /**
     * Keeps the context, and also the Activity when the view is hosted directly in one; otherwise
     * activity stays null.
     */
    private void bindContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    private void initViews(Context context, ViewGroup container) {
        // With attachToRoot set to true, the inflated children are added to this view, so the
        // findViewById calls below find them on this.
        LayoutInflater.from(context).inflate(R.layout.ko_bnet_player_info_view, container, true);
        // In the layout editor this returns before any lookups or image loading, so the arrays
        // stay null there and the setters would fail if called.
        if (isInEditMode()) return;

        player1Layout = (RelativeLayout) findViewById(R.id.bnet_player_info_lyt_player1);
        player2Layout = (RelativeLayout) findViewById(R.id.bnet_player_info_lyt_player2);
        player3Layout = (RelativeLayout) findViewById(R.id.bnet_player_info_lyt_player3);
        player4Layout = (RelativeLayout) findViewById(R.id.bnet_player_info_lyt_player4);
        playerLayouts = new RelativeLayout[]{player1Layout, player2Layout, player3Layout, player4Layout};

        signalLayout1 = (LinearLayout) findViewById(R.id.battle_player_ll_signal1);
        signalLayout2 = (LinearLayout) findViewById(R.id.battle_player_ll_signal2);
        signalLayout3 = (LinearLayout) findViewById(R.id.battle_player_ll_signal3);
        signalLayout4 = (LinearLayout) findViewById(R.id.battle_player_ll_signal4);
        signalLayouts = new LinearLayout[]{signalLayout1, signalLayout2, signalLayout3, signalLayout4};

        bottomStatusLayout = (LinearLayout) findViewById(R.id.fba_bnet_lyt_bottom_status);

        ping1Image = (ImageView) findViewById(R.id.fba_bnet_iv_p1_ping);
        // Every ping image starts on the strongest signal icon, the same one a ping of 0 to 32
        // gets, until setPingLevel is called.
        String iconPath = ResourceLoader.getDrawableUri("vs_ico_signal_5.png");
        ImageUtils.getInstance().showImage(iconPath, ping1Image);

        ping2Image = (ImageView) findViewById(R.id.fba_bnet_iv_p2_ping);
        ImageUtils.getInstance().showImage(iconPath, ping2Image);

        ping3Image = (ImageView) findViewById(R.id.fba_bnet_iv_p3_ping);
        ImageUtils.getInstance().showImage(iconPath, ping3Image);

        ping4Image = (ImageView) findViewById(R.id.fba_bnet_iv_p4_ping);
        ImageUtils.getInstance().showImage(iconPath, ping4Image);

        pingImages = new ImageView[]{ping1Image, ping2Image, ping3Image, ping4Image};

        player1Name = (TextView) findViewById(R.id.fba_bnet_iv_p1_name);
        player2Name = (TextView) findViewById(R.id.fba_bnet_iv_p2_name);
        player3Name = (TextView) findViewById(R.id.fba_bnet_iv_p3_name);
        player4Name = (TextView) findViewById(R.id.fba_bnet_iv_p4_name);
        nameViews = new TextView[]{player1Name, player2Name, player3Name, player4Name};

        player1Icon = findViewById(R.id.fba_bnet_iv_p1_icon);
        ResourceLoader.getDrawableUri("vs_ico_p1_gray.png");

        player2Icon = findViewById(R.id.fba_bnet_iv_p2_icon);
        ResourceLoader.getDrawableUri("vs_ico_p1_gray.png");

        player3Icon = findViewById(R.id.fba_bnet_iv_p3_icon);
        ResourceLoader.getDrawableUri("vs_ico_p1_gray.png");

        player4Icon = findViewById(R.id.fba_bnet_iv_p4_icon);
        playerIconViews = new View[]{player1Icon, player2Icon, player3Icon, player4Icon};
    }

    /**
     * A ping of -1 means no reading and hides the slot's signal image. Any other value shows it
     * and picks an icon by range: e.g. 40 falls in 33 to 48 and gets signal_4, and 100 gets
     * signal_1. A negative value other than -1 also gets signal_1, because it fails every range
     * test.
     */
    public final void setPingLevel(int index, int ping) {
        if (ping!=-1 ) {
            pingImages[index].setVisibility(View.VISIBLE);

            String iconName;
            if (ping >= 0 && ping <= 32) {
                iconName = "vs_ico_signal_5.png";
            } else if (ping > 32 && ping <= 48) {
                iconName = "vs_ico_signal_4.png";
            } else if (ping > 48 && ping <= 64) {
                iconName = "vs_ico_signal_3.png";
            } else if (ping > 64 && ping <= 96) {
                iconName = "vs_ico_signal_2.png";
            } else {
                iconName = "vs_ico_signal_1.png";
            }

            String iconPath = ResourceLoader.getDrawableUri(iconName);
            ImageUtils.getInstance().showImage(iconPath, pingImages[index], 0);
        } else {
            pingImages[index].setVisibility(View.GONE);
        }
    }

    /**
     * The name is set in both cases. A ready player gets the colored icon and a visible signal
     * image, a waiting one gets the gray icon and the signal image is hidden. A later setPingLevel
     * call with a ping other than -1 shows the signal image again, even for a player who is not
     * ready.
     */
    public final void setPlayerInfo(int playerIndex, String playerName, boolean isReady) {
        if (isReady) {
            nameViews[playerIndex].setText(playerName);
            playerIconViews[playerIndex].setBackgroundResource(playerIcons[playerIndex]);
            pingImages[playerIndex].setVisibility(View.VISIBLE);
        } else {
            nameViews[playerIndex].setText(playerName);
            pingImages[playerIndex].setVisibility(View.GONE);
            playerIconViews[playerIndex].setBackgroundResource(playerIconsGray[playerIndex]);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the bar's space is released in the layout while it is
     * hidden.
     */
    public void setBottomStatusVisible(boolean show) {
        if (show) {
            bottomStatusLayout.setVisibility(VISIBLE);
        } else {
            bottomStatusLayout.setVisibility(GONE);
        }
    }

    /**
     * Only the value 2 changes anything: it hides slots 3 and 4. This method never sets a slot
     * back to visible, so other values leave the current visibility as it is.
     */
    public void setMaxPlayers(int maxPlayers) {
        if (maxPlayers == 2) {
            playerLayouts[2].setVisibility(GONE);
            playerLayouts[3].setVisibility(GONE);
        }
    }
}
