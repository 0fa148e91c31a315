package com.briletec.server.http;

import android.os.Parcel;

import java.net.HttpCookie;

/**
 * A cookie of the legacy "CookieStore" preferences: a parcel (name, value, domain, path, max-age,
 * secure, creation time) stored as a hex string.
 */
public class HttpCookieParcelable {

    private final HttpCookie cookie;
    private final long whenCreated;

    private HttpCookieParcelable(HttpCookie cookie, long whenCreated) {
        this.cookie = cookie;
        this.whenCreated = whenCreated;
    }

    /**
     * Null when the text is not such a parcel.
     */
    public static HttpCookieParcelable decode(String encoded) {
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = new byte[encoded.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(encoded.substring(i * 2, i * 2 + 2), 16);
            }
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            HttpCookie cookie = new HttpCookie(parcel.readString(), parcel.readString());
            cookie.setDomain(parcel.readString());
            cookie.setPath(parcel.readString());
            cookie.setMaxAge(parcel.readLong());
            cookie.setSecure(parcel.readInt() != 0);
            return new HttpCookieParcelable(cookie, parcel.readLong());
        } catch (Exception e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public HttpCookie getCookie() {
        return cookie;
    }

    public long getWhenCreated() {
        return whenCreated;
    }

    /**
     * Expired when its max-age has passed since it was created; a negative max-age never expires.
     */
    public boolean hasExpired() {
        long maxAge = cookie.getMaxAge();
        return maxAge >= 0 && System.currentTimeMillis() > whenCreated + maxAge * 1000L;
    }
}
