package cn.elreza.stub.host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * Host stand-in for the browser engine, with no JavaScript engine: loadUrl of an http page fetches it over the JVM's
 * network (the loopback server, through the http proxy settings), runs the calls {@code [window.]name.method(args)}
 * that the page's inline scripts hold on the objects given to addJavascriptInterface (their @JavascriptInterface
 * methods, by argument count; string, number and true/false/null literals), on a thread of its own as a device's
 * JavaScript bridge does, then calls the WebViewClient's onPageStarted / onPageFinished (onReceivedError if the
 * page can't be had) on the main thread. Other URLs (local files) are only recorded. A "javascript:" URL runs its
 * calls the same way against the loaded page; {@code document.getElementById('x') != null} there tells whether the
 * page holds an element with that id.
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {

    private static final Pattern SCRIPT = Pattern.compile("<script>(.*?)</script>", Pattern.DOTALL);
    private static final Pattern CALL = Pattern.compile(
            "(?:window\\.)?(\\w+)\\.(\\w+)\\(((?:'[^']*'|\"[^\"]*\"|[^'\"()])*)\\)");
    private static final Pattern ARG = Pattern.compile("'([^']*)'|\"([^\"]*)\"|([^,\\s][^,]*?)\\s*(?:,|$)");
    private static final Pattern HAS_ID = Pattern.compile(
            "document\\.getElementById\\(['\"]([^'\"]*)['\"]\\)\\s*!=\\s*null");

    @RealObject
    private WebView realView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile String page = "";

    @Implementation
    @Override
    protected void loadUrl(String url) {
        if (url.startsWith("javascript:")) {
            new Thread(() -> run(url.substring("javascript:".length())), "JavaBridge").start();
            return;
        }
        super.loadUrl(url);
        if (!url.startsWith("http")) {
            return;
        }
        main.post(() -> client().onPageStarted(realView, url, null));
        new Thread(() -> {
            try {
                page = fetch(url);
            } catch (IOException e) {
                page = "";
                main.post(() -> client().onReceivedError(realView, WebViewClient.ERROR_CONNECT, e.toString(), url));
            }
            Matcher script = SCRIPT.matcher(page);
            while (script.find()) {
                run(script.group(1));
            }
            main.post(() -> client().onPageFinished(realView, url));
        }, "WebViewLoader").start();
    }

    private WebViewClient client() {
        return getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
    }

    /** Fetches the page as a browser asks for it: spaces and non-ASCII characters of the URL percent-encoded. */
    private static String fetch(String url) throws IOException {
        StringBuilder ascii = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            ascii.append(b > 32 && b < 127 ? String.valueOf((char) b) : String.format("%%%02X", b & 0xff));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(ascii.toString()).openConnection();
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    private void run(String script) {
        Matcher has = HAS_ID.matcher(script);
        StringBuffer resolved = new StringBuffer();
        while (has.find()) {
            Pattern element = Pattern.compile("id=['\"]" + Pattern.quote(has.group(1)) + "['\"]");
            has.appendReplacement(resolved, String.valueOf(element.matcher(page).find()));
        }
        has.appendTail(resolved);
        Matcher call = CALL.matcher(resolved);
        while (call.find()) {
            Object target = getJavascriptInterface(call.group(1));
            if (target != null) {
                invoke(target, call.group(2), args(call.group(3)));
            }
        }
    }

    private static List<String> args(String list) {
        List<String> args = new ArrayList<>();
        Matcher arg = ARG.matcher(list.trim());
        while (arg.find()) {
            String quoted = arg.group(1) != null ? arg.group(1) : arg.group(2);
            args.add(quoted != null ? "'" + quoted : arg.group(3));
        }
        return args;
    }

    private static void invoke(Object target, String name, List<String> args) {
        for (Method method : target.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (method.getName().equals(name) && types.length == args.size()
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = value(types[i], args.get(i));
                }
                try {
                    method.invoke(target, values);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name + args, e);
                }
                return;
            }
        }
    }

    /** A literal as the bridge hands it to a Java parameter (a quote mark starts a string literal). */
    private static Object value(Class<?> type, String literal) {
        String text = literal.startsWith("'") ? literal.substring(1) : literal;
        if ("null".equals(literal)) {
            return null;
        } else if (type == String.class) {
            return text;
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        double number = Double.parseDouble(text);
        if (type == int.class) {
            return (int) number;
        } else if (type == long.class) {
            return (long) number;
        } else if (type == float.class) {
            return (float) number;
        }
        return number;
    }
}
