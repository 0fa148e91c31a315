/*
 * Migrates cookies from an older "CookieStore" preferences file into the shared-preferences cookie
 * storage that this class extends, and does so once per construction. The upgrade reads every
 * legacy entry and keeps only string values whose key contains "|". It decodes each one to an
 * HttpCookieParcelable, drops expired or undecodable ones, turns the rest into OkHttp cookies and
 * saves them together.
 */
package com.briletec.server.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;

public class HttpCookiePersistor extends SharedPrefsCookiePersistor {

    private static final String COOKIE_PREFS = "CookieStore";
    private static final String SEPARATOR = "|";

    public HttpCookiePersistor(Context context) {
        super(context);
        // Runs after super so that the storage saveAll writes to is already set up.
        upgrade(context);
    }

    private static Cookie convert(HttpCookieParcelable cookieParcelable) {
        Cookie cookie = null;
        try {
            Cookie.Builder cookieBuilder = new Cookie.Builder();
            // Expiry is creation time plus max-age converted to milliseconds, e.g. created at
            // 1,000,000 ms with max-age 60 s gives 1,060,000 ms.
            cookieBuilder.name(cookieParcelable.getCookie().getName()).value(cookieParcelable.getCookie().getValue()).expiresAt(cookieParcelable.getWhenCreated() + TimeUnit.SECONDS.toMillis(cookieParcelable.getCookie().getMaxAge())).domain(cookieParcelable.getCookie().getDomain()).path(cookieParcelable.getCookie().getPath());
            if (cookieParcelable.getCookie().getSecure()) {
                cookieBuilder.secure();
            }
            cookie = cookieBuilder.build();
        } catch (Exception e) {
            // Any builder exception leaves cookie null, and upgrade then skips that entry.
            e.printStackTrace();
        }
        return cookie;
    }

    // Moves cookies from the legacy "CookieStore" preferences into the persistor's storage
    private void upgrade(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
        Map<String, ?> all = sharedPreferences.getAll();
        if (all.isEmpty()) {
            return;
        }
        List<Cookie> cookies = new ArrayList<>();
        for (String key : all.keySet()) {
            Object object = all.get(key);
            // Entries whose key lacks the separator or whose value is not a String are ignored.
            if (object != null && object instanceof String && key.contains(SEPARATOR)) {
                HttpCookieParcelable cookie = HttpCookieParcelable.decode((String) object);
                if (cookie != null && !cookie.hasExpired()) {
                    Cookie tmp = convert(cookie);
                    if (tmp != null) {
                        cookies.add(tmp);
                    }
                }
            }
        }
        // The legacy file is cleared only when at least one cookie was migrated; if every entry
        // was expired or unreadable, the file stays and is scanned again on the next construction.
        if (!cookies.isEmpty()) {
            saveAll(cookies);
            sharedPreferences.edit().clear().apply();
        }
    }
}
