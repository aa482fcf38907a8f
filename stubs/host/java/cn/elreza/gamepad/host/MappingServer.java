package cn.elreza.gamepad.host;

import cn.elreza.stub.server.LoopbackServer;

import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host stand-in for the gamepad mapping server (gpMappingCollector, on the loopback server): "opt=update"
 * stores the uploaded mapping under its descriptor, "opt=get" answers with the mapping stored for the
 * descriptor asked for, or HTTP 404 when there is none. Bodies are Base64 JSON, as the sdk's RequestSigner
 * writes them; answers go out URL-encoded.
 */
public final class MappingServer {
    private static final Map<String, String> MAPPINGS = new ConcurrentHashMap<>();

    public static void register() {
        LoopbackServer.register("gpMappingCollector", request -> {
            String json = new String(Base64.getMimeDecoder().decode(request.param("data")), StandardCharsets.UTF_8);
            String descriptor = JsonParser.parseString(json).getAsJsonObject().get("descriptor").getAsString();
            if ("update".equals(request.param("opt"))) {
                MAPPINGS.put(descriptor, json);
                return LoopbackServer.Reply.file("ok".getBytes(StandardCharsets.UTF_8));
            }
            String stored = MAPPINGS.get(descriptor);
            if (stored == null) {
                return LoopbackServer.Reply.http(404);
            }
            String body = Base64.getEncoder().encodeToString(stored.getBytes(StandardCharsets.UTF_8));
            return LoopbackServer.Reply.file(URLEncoder.encode(body, "UTF-8").getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The mapping the server holds for a descriptor (MappingBean JSON), or null. */
    public static String get(String descriptor) {
        return MAPPINGS.get(descriptor);
    }

    public static void put(String descriptor, String mappingJson) {
        MAPPINGS.put(descriptor, mappingJson);
    }

    public static void clear() {
        MAPPINGS.clear();
    }
}
