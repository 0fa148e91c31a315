/*
 * Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar), which no registry
 * serves. Small working replacement with only the members the app calls: an OkHttp CookieJar that
 * keeps cookies in memory and persists the persistent ones in SharedPreferences.
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in the SharedPreferences file "CookiePersistence", one entry per cookie: the key
 * names the cookie, the value is its Set-Cookie form.
 */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    /** Cookies that no longer parse are left out. */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : preferences.getAll().values()) {
            if (value instanceof String) {
                Cookie cookie = decode((String) value);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), encode(cookie));
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|"
                + cookie.name() + (cookie.hostOnly() ? "|host" : "");
    }

    /** The cookie's own Set-Cookie form, after the URL it was set for. */
    private static String encode(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "\n"
                + cookie.toString();
    }

    private static Cookie decode(String value) {
        int split = value.indexOf('\n');
        if (split < 0) {
            return null;
        }
        HttpUrl url = HttpUrl.parse(value.substring(0, split));
        return url == null ? null : Cookie.parse(url, value.substring(split + 1));
    }
}
