package cn.elreza.ko.tv.novice;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;

/**
 * Per-game battle data of the battle games: the group type (0 versus, 1 four-player stage mode,
 * 2 two-man stage mode), the lobby load tip, the novice-guide flag key, the background sound key
 * and the picture teaching steps.
 */
public class GameInfo {

    public static final int KOF97 = 100011;
    public static final int FLIGHT_BOX = 100680;
    public static final int SANGUO = 101923;
    public static final int XIYOU = 101926;

    public static int getGroupType(int gameId) {
        switch (gameId) {
            case SANGUO:
            case XIYOU:
                return 1;
            case FLIGHT_BOX:
                return 2;
            default:
                return 0;
        }
    }

    public static int getLoadTips(int gameId) {
        switch (gameId) {
            case SANGUO:
            case XIYOU:
                return R.string.ko_lobby_res_load_tips_sg_xy;
            case FLIGHT_BOX:
                return R.string.ko_lobby_res_load_tips_1945;
            default:
                return R.string.ko_lobby_res_load_tips;
        }
    }

    /** 1: the game has the emulator novice teaching (GameLauncher.startGame opens it); 0: it has none. */
    public static int getNoviceEnabled(int gameId) {
        return gameId == KOF97 || gameId == SANGUO || gameId == XIYOU ? 1 : 0;
    }

    /** Key of the boolean "novice guide shown" flag of a game. */
    public static String getNoviceFlagKey(int gameId) {
        return "ko_novice_guide_shown_" + gameId;
    }

    /** Name of the game's background sound in the lobby resource package. */
    public static String getBackgroundKey(int gameId) {
        switch (gameId) {
            case KOF97:
                return "ko_kof97";
            case FLIGHT_BOX:
                return "ko_1945";
            case SANGUO:
                return "ko_sanguo";
            case XIYOU:
                return "ko_xiyou";
            default:
                return "";
        }
    }

    /** Voice-session signing key of the game: none is shipped, so the session server refuses. */
    public static String getGameToken(int gameId) {
        return "";
    }

    public static int getStepCount(int gameId) {
        return getTeachTitles(gameId).length;
    }

    public static int[] getTeachTitles(int gameId) {
        if (gameId == FLIGHT_BOX) {
            return new int[]{R.string.ko_flight_box_teach_step1_title, R.string.ko_flight_box_teach_step2_title,
                    R.string.ko_flight_box_teach_step3_title};
        }
        return new int[]{R.string.ko_1945_teach_step1_title, R.string.ko_1945_teach_step2_title,
                R.string.ko_1945_teach_step3_title, R.string.ko_1945_teach_step4_title};
    }

    public static int[] getTeachContents(int gameId) {
        if (gameId == FLIGHT_BOX) {
            return new int[]{R.string.ko_flight_box_teach_step1_content, R.string.ko_flight_box_teach_step2_content,
                    R.string.ko_flight_box_teach_step3_content};
        }
        return new int[]{R.string.ko_1945_teach_step1_content, R.string.ko_1945_teach_step2_content,
                R.string.ko_1945_teach_step3_content, R.string.ko_1945_teach_step4_content};
    }

    /** Step pictures from the lazy resource pack: ko_teach_<gameId>_step<n>.png. */
    public static String[] getTeachUrls(int gameId) {
        String[] urls = new String[getStepCount(gameId)];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = ResourceLoader.getDrawableUri("ko_teach_" + gameId + "_step" + (i + 1) + ".png");
        }
        return urls;
    }
}
