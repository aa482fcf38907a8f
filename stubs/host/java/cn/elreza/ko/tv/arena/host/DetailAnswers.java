package cn.elreza.ko.tv.arena.host;

import cn.elreza.stub.server.LoopbackServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * Host stand-in answers of the sns server's `tv/connectLogin.do`, which the game detail page asks four times with
 * msgID 5 (game detail + banner notices), 3 (history count), 2 (notice slots) and 6 (recent rounds). The reply is
 * {"msgID": id, "msgData": ...} with msgData taken per msgID from the data file loopback/connectLogin.msgs.json;
 * the detail of msgID 5 carries the asked gameID. An unknown msgID answers "no data".
 * Call {@link #register()} after LoopbackServer.start().
 */
public final class DetailAnswers {

    private DetailAnswers() {
    }

    public static void register() {
        LoopbackServer.register("connectLogin.do", request -> {
            JsonObject messages = LoopbackServer.data("connectLogin.msgs.json");
            String msgId = request.param("msgID");
            JsonElement data = msgId == null ? null : messages.get(msgId);
            if (data == null) {
                return LoopbackServer.Reply.fail(1, 105, "no data");
            }
            if (data.isJsonObject() && data.getAsJsonObject().has("mainNotices") && request.param("gameID") != null) {
                data.getAsJsonObject().addProperty("gameID", Integer.parseInt(request.param("gameID")));
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("msgID", Integer.parseInt(msgId));
            reply.add("msgData", data);
            return LoopbackServer.Reply.ok(reply.toString());
        });
    }
}
