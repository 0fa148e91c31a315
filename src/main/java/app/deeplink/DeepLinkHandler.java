/*
 * Abstract base for objects that act on a deep link and its parsed data.
 */
package app.deeplink;

import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

public abstract class DeepLinkHandler {

    public abstract void handle(final Uri uri, final Map query, final JSONObject property);
}
