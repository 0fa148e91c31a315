package com.briletec.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers for links and sharing, plus the small parsers and date helpers the app uses on values
 * that come from the server as text or as Unix seconds.
 */
public class UrlUtils {

    /** Opens the url in whatever app handles it; nothing happens when no app can. */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void openLink(Context context, String url) {
        openUrl(context, url);
    }

    /** Opens the app's own page in the store, where a newer version can be installed. */
    public static void openLink(Context context) {
        openMarket(context);
    }

    public static void openInBrowser(Context context, String url) {
        openUrl(context, url);
    }

    public static void linkClick(Context context, String url) {
        openUrl(context, url);
    }

    /** Opens the url in a browser tab shown over the app. */
    public static void openInWebView(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) return;
        try {
            CustomTabsIntent tab = new CustomTabsIntent.Builder().build();
            if (!(context instanceof android.app.Activity)) tab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tab.launchUrl(context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            openUrl(context, url);
        }
    }

    public static void openMarket(Context context) {
        if (context == null) return;
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /** Offers the text to other apps through the system chooser with the given title. */
    public static void shareText(Context context, String text, String title) {
        if (context == null) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof android.app.Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    public static void share(Context context, String text, String title) {
        shareText(context, text, title);
    }

    public static void shareUrl(Context context, String url, String title) {
        shareText(context, url, title);
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static int parseInt(String value, int defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String value, float defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** "1"/"0" as well as "true"/"false"; anything else gives the default. */
    public static boolean parseBoolean(String value, boolean defaultValue) {
        if (value == null) return defaultValue;
        String v = value.trim();
        if (v.equals("1") || v.equalsIgnoreCase("true")) return true;
        if (v.equals("0") || v.equalsIgnoreCase("false")) return false;
        return defaultValue;
    }

    /** The moment of a Unix time in seconds. */
    public static Date toDate(long seconds) {
        return new Date(seconds * 1000L);
    }

    public static Date toDate(int seconds) {
        return toDate((long) seconds);
    }

    public static Date parseDate(int seconds) {
        return toDate((long) seconds);
    }

    public static Calendar createCalendar() {
        return Calendar.getInstance();
    }

    public static Calendar currentCalendar() {
        return Calendar.getInstance();
    }

    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Keeps the app in one of its supported languages: when the device language is not one of
     * them, the first supported one is used for the app's resources.
     */
    @SuppressWarnings("deprecation")
    public static void applyLocales(Context context, List<String> supportedLocales) {
        if (supportedLocales == null || supportedLocales.isEmpty()) return;
        Locale current = Locale.getDefault();
        if (supportedLocales.contains(current.getLanguage())) return;
        Locale locale = new Locale(supportedLocales.get(0));
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Size in bytes of the content or file behind the uri; -1 when it cannot be told. */
    public static long getFileSize(Context context, Uri uri) {
        if (uri == null) return -1;
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File file = new File(uri.getPath());
            return file.exists() ? file.length() : -1;
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (RuntimeException ignored) {
        }
        return -1;
    }

    public static long getContentLength(Context context, Uri uri) {
        return getFileSize(context, uri);
    }
}
