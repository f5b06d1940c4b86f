/*
 * Calls Baidu's translate endpoint with a blocking HTTP GET and returns the raw response body.
 * Each request is signed with the MD5 of appid, the query, a salt and the secret key, and the salt
 * also travels in the URL so the server can check the sign. The method blocks, so run it off the
 * main thread.
 */
package com.galrivia.translatecnen.baiduTranslate;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Baidu's general translate API. Its address can be set with the system property baidu.translate.url.
 */
public class TransApi {
    private static final String TRANS_API_HOST = "https://fanyi-api.baidu.com/api/trans/vip/translate";

    private final String appid;
    private final String securityKey;

    public TransApi(String appid, String securityKey) {
        this.appid = appid;
        this.securityKey = securityKey;
    }

    /**
     * @return the answer's body, or null when there is none
     */
    public String getTransResult(String query, String from, String to) {
        // A time-based salt makes the sign differ for each request made in a different
        // millisecond.
        String salt = String.valueOf(System.currentTimeMillis());
        try {
            // The sign is computed over the raw query, while the URL carries the URL-encoded
            // query. The from and to values are appended without encoding, so they must already be
            // URL-safe codes.
            String url = System.getProperty("baidu.translate.url", TRANS_API_HOST)
                    + "?q=" + URLEncoder.encode(query, "UTF-8") + "&from=" + from + "&to=" + to + "&appid=" + appid
                    + "&salt=" + salt + "&sign=" + md5(appid + query + salt + securityKey);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            // Both waits are limited to 10 seconds, so a request can block for at most about 20
            // seconds before it fails.
            connection.setReadTimeout(10000);
            // getInputStream throws for HTTP error statuses of 400 and above, so those also end in
            // the catch below.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            }
        } catch (Exception e) {
            // Encoding, network, timeout and HTTP-status failures all return null, so a caller
            // cannot tell them apart.
            return null;
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // A signum of 1 keeps the number positive, and %032x pads it with zeros. For example, a
        // digest starting with 0x0a gives "0a…" at a full 32 characters, where plain toString(16)
        // would drop the zero and give 31.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
