package com.elvevex.tonghui.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvevex.tonghui.utils.httpUtils.RetrofitClient;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Consumer;

/**
 * A RequestParams posted through RetrofitClient reaches the server named by tonghui.server.base at
 * the relative url, as a form with every parameter, and the reply is parsed into the asked class.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsPostTest {

    public static class Reply {
        String stat;
        String basedatamd5;
    }

    private HttpServer server;
    private final AtomicReference<String> receivedPath = new AtomicReference<>();
    private final AtomicReference<String> receivedBody = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            receivedPath.set(exchange.getRequestURI().getPath());
            receivedBody.set(readAll(exchange.getRequestBody()));
            byte[] reply = "{\"stat\":\"0\",\"basedatamd5\":\"abc\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        System.setProperty("tonghui.server.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/platform/v2.3/");
    }

    @After
    public void stopServer() {
        System.clearProperty("tonghui.server.base");
        server.stop(0);
    }

    @Test
    public void postsAllParamsToTheConfiguredBaseAndParsesTheReply() throws Exception {
        RequestParams params = new RequestParams(RuntimeEnvironment.getApplication(), new Gson());
        params.setRequestUrl("service/base/api/m.basedata.check.php");
        params.addParam("os", "2");
        params.addParam("showrows", 20);
        params.addParams(new RequestParams.Entry() {
            @Override
            public Map<String, String> getRequestParamMap() {
                Map<String, String> map = new HashMap<>();
                map.put("cityid", "10");
                map.put("longitude", null);
                return map;
            }
        });

        final AtomicReference<Reply> reply = new AtomicReference<>();
        RetrofitClient.getInstance().post(params.getRequestUrl(), params.getParams(), Reply.class)
                .subscribe(new Consumer<Reply>() {
                    @Override
                    public void accept(Reply r) {
                        reply.set(r);
                    }
                });
        long deadline = System.currentTimeMillis() + 10000;
        while (reply.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertNotNull(reply.get());
        assertEquals("0", reply.get().stat);
        assertEquals("abc", reply.get().basedatamd5);
        assertEquals("/platform/v2.3/service/base/api/m.basedata.check.php", receivedPath.get());
        Map<String, String> form = parseForm(receivedBody.get());
        assertEquals("2", form.get("os"));
        assertEquals("20", form.get("showrows"));
        assertEquals("10", form.get("cityid"));
        assertTrue(form.containsKey("longitude"));
        assertEquals("", form.get("longitude"));
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws Exception {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }
}
