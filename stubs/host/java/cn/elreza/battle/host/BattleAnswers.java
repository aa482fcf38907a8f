package cn.elreza.battle.host;

import cn.elreza.stub.server.LoopbackServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host stand-in answers of the battle server on the loopback server: `getbattledetail.do` gives
 * one player record per id asked for (userids "a,b"), in the fields both callers read (the battle
 * detail of the lobby and the players' stats of the battle net). The battle net's request (a
 * token request: GET userID) reads an encrypted answer, the lobby's (GET userid) a plain one.
 * Call {@link #register()} after LoopbackServer.start().
 */
public final class BattleAnswers {

    private BattleAnswers() {
    }

    public static void register() {
        LoopbackServer.register("getbattledetail.do", request -> {
            List<Map<String, Object>> players = new ArrayList<>();
            String ids = request.param("userids");
            if (ids != null) {
                for (String id : ids.split(",")) {
                    if (id.trim().isEmpty() || "null".equals(id.trim())) {
                        continue;
                    }
                    int userId = Integer.parseInt(id.trim());
                    Map<String, Object> player = new HashMap<>();
                    player.put("userid", userId);
                    player.put("userID", userId);
                    player.put("nickname", "玩家" + userId);
                    player.put("userName", "玩家" + userId);
                    player.put("clienttype", 3);
                    player.put("sdkversion", 5);
                    player.put("a", 0);
                    player.put("b", 0);
                    player.put("c", 0);
                    player.put("scoreA", 0);
                    player.put("scoreB", 0);
                    player.put("scoreC", 0);
                    player.put("defeatCount", 0);
                    player.put("rankFirst", 0);
                    player.put("rankSecond", 0);
                    player.put("rankThird", 0);
                    player.put("products", new ArrayList<>());
                    players.add(player);
                }
            }
            LoopbackServer.Reply reply = LoopbackServer.Reply.ok(players);
            return request.param("userID") != null ? reply.encrypted() : reply;
        });
    }
}
