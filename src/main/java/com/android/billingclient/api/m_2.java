package com.android.billingclient.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The weather requests' query-string builder (an app class despite its package): kind 1 collects
 * parameters in order, and {@link #b} gives them as "k1=v1&k2=v2". Values are URL-encoded; a
 * missing (null) value is written as "null", which the request layer takes as "do not send".
 */
public final class m_2 {
    public final int kind;
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public m_2(int kind) {
        this.kind = kind;
    }

    /** Adds (or replaces) one parameter. */
    public static void a(m_2 builder, String key, String value) {
        builder.params.put(key, value);
    }

    /** The query string of the parameters added so far. */
    public static String b(m_2 builder) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : builder.params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=');
            String value = e.getValue();
            if (value == null) {
                sb.append("null");
            } else {
                try {
                    sb.append(URLEncoder.encode(value, "UTF-8"));
                } catch (UnsupportedEncodingException ignored) {
                    sb.append(value);
                }
            }
        }
        return sb.toString();
    }
}
