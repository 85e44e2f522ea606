/*
 * Builds GET paths against a fixed host, passing each query value through enc, and fetches them
 * with get, which returns the body as a UTF-8 string. Each public method blocks and yields null on
 * a non-200 status or on any exception, so callers must run it off the main thread and check for
 * null.
 */
package com.zalrodor.dealj.retrofit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 同步的 HTTP GET 请求，须在子线程中调用。失败（非 200 或异常）时返回 null。
 */
public class HTTPRequestHelper {

    private static final String HOST = "http://api.hostname.example";

    //新闻数量
    public static String getNewsCount(String agentcode, String level, String nt01From, String nt02From) {
        return get("/api/news/count?agentcode=" + enc(agentcode) + "&level=" + enc(level)
                + "&nt01From=" + enc(nt01From) + "&nt02From=" + enc(nt02From));
    }

    //批量行情，stockIds 以逗号分隔
    public static String getBatchFutures(String stockIds, String bourseCode) {
        return get("/api/quote/batch?stockIds=" + enc(stockIds) + "&bourseCode=" + enc(bourseCode));
    }

    private static String enc(String value) {
        try {
            // A null value becomes an empty parameter, e.g. a null level gives "&level=". Java
            // always supports UTF-8, so the catch is not expected to run.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static String get(String path) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(HOST + path).openConnection();
            // Both limits are 10 seconds, so a stalled connect or read ends in an exception and a
            // null result.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
