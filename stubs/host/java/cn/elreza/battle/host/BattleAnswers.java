package cn.elreza.battle.host;

import cn.elreza.stub.server.LoopbackServer;

import com.calvilio.engine.sdk.bean.CalviLioScore;
import com.calvilio.host.PayServers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Host stand-in answers of the battle server on the loopback server: `getbattledetail.do` gives
 * one player record per id asked for (userids "a,b"), in the fields both callers read (the battle
 * detail of the lobby and the players' stats of the battle net). A record counts the player's
 * games over of the game (gameid) that the lobby server has given: rounds played, and for a versus
 * round wins, losses, draws (a/b/c) and points (ext0), for a stage the best score (a) and the sums
 * of b and c; all of them today's; and the products in the player's bag on the pay server
 * ({@link PayServers}). The battle net's request (a token request: GET userID) reads an
 * encrypted answer, the lobby's (GET userid) a plain one.
 * Call {@link #register()} after LoopbackServer.start().
 */
public final class BattleAnswers {

    private BattleAnswers() {
    }

    public static void register() {
        LoopbackServer.register("getbattledetail.do", request -> {
            List<Map<String, Object>> players = new ArrayList<>();
            String ids = request.param("userids");
            String game = request.param("gameid");
            List<CalviLioScore> seen = LobbyServer.get().getScores(game == null ? 0 : Integer.parseInt(game.trim()));
            if (ids != null) {
                for (String id : ids.split(",")) {
                    if (id.trim().isEmpty() || "null".equals(id.trim())) {
                        continue;
                    }
                    int userId = Integer.parseInt(id.trim());
                    int rounds = 0;
                    int a = 0;
                    int b = 0;
                    int c = 0;
                    int points = 0;
                    for (CalviLioScore score : seen) {
                        if (score.userID != userId) {
                            continue;
                        }
                        rounds++;
                        if (score.a + score.b + score.c == 1) {
                            a += score.a;
                            points += score.ext0;
                        } else {
                            a = Math.max(a, score.a);
                        }
                        b += score.b;
                        c += score.c;
                    }
                    Map<String, Object> player = new HashMap<>();
                    player.put("userid", userId);
                    player.put("userID", userId);
                    player.put("nickname", "玩家" + userId);
                    player.put("userName", "玩家" + userId);
                    player.put("clienttype", 3);
                    player.put("sdkversion", 5);
                    player.put("totalRound", rounds);
                    player.put("a", a);
                    player.put("b", b);
                    player.put("c", c);
                    player.put("daya", a);
                    player.put("dayb", b);
                    player.put("dayc", c);
                    player.put("ext0", points);
                    player.put("scoreA", a);
                    player.put("scoreB", b);
                    player.put("scoreC", c);
                    player.put("defeatCount", 0);
                    player.put("rankFirst", 0);
                    player.put("rankSecond", 0);
                    player.put("rankThird", 0);
                    List<Map<String, Object>> products = new ArrayList<>();
                    for (Map.Entry<Integer, Integer> have : PayServers.products(userId).entrySet()) {
                        Map<String, Object> product = new HashMap<>();
                        product.put("gameID", game == null ? 0 : Integer.parseInt(game.trim()));
                        product.put("productID", have.getKey());
                        product.put("count", have.getValue());
                        products.add(product);
                    }
                    player.put("products", products);
                    players.add(player);
                }
            }
            LoopbackServer.Reply reply = LoopbackServer.Reply.ok(players);
            return request.param("userID") != null ? reply.encrypted() : reply;
        });
    }
}
