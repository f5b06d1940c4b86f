// Stand-in for Baidu's general translate API server (api/trans/vip/translate), which can't be reached here:
// a small HTTP server on loopback that checks each request's sign as the real one does and answers in its JSON
// form, translating between Chinese and Vietnamese with a small word list.
package com.baidu.fanyi;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TranslateServer implements HttpHandler {
    private static final String PATH = "/api/trans/vip/translate";
    // Chinese and Vietnamese, longer words first
    private static final String[][] WORDS = {
            {"你好", "xin chào"}, {"谢谢", "cảm ơn"}, {"再见", "tạm biệt"}, {"中国", "trung quốc"},
            {"越南", "việt nam"}, {"朋友", "bạn bè"}, {"我", "tôi"}, {"你", "bạn"}, {"爱", "yêu"}, {"是", "là"}};

    private final String appId;
    private final String securityKey;
    private final HttpServer server;

    /** Starts the server on a free port of the loopback address, for the app registered with appId and securityKey. */
    public TranslateServer(String appId, String securityKey) throws IOException {
        this.appId = appId;
        this.securityKey = securityKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this);
        server.start();
    }

    /** The address to give the app in the system property baidu.translate.url. */
    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            int equals = pair.indexOf('=');
            params.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        String q = params.get("q");
        String sign = md5(appId + q + params.get("salt") + securityKey);
        JSONObject answer = new JSONObject();
        if (!sign.equals(params.get("sign"))) {
            answer.fluentPut("error_code", "54001").fluentPut("error_msg", "Invalid Sign");
        } else {
            String dst = translate(q, "zh".equals(params.get("from")));
            answer.fluentPut("from", params.get("from")).fluentPut("to", params.get("to")).fluentPut("trans_result",
                    Collections.singletonList(new JSONObject().fluentPut("src", q).fluentPut("dst", dst)));
        }
        byte[] body = answer.toJSONString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String translate(String q, boolean fromChinese) {
        String text = fromChinese ? q : q.toLowerCase(Locale.ROOT);
        for (String[] word : WORDS) {
            text = fromChinese ? text.replace(word[0], " " + word[1] + " ") : text.replace(word[1], word[0]);
        }
        return fromChinese ? text.trim().replaceAll("\\s+", " ") : text.replaceAll("\\s+", "");
    }

    private static String md5(String text) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
