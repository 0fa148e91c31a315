package ru.brilaro.android.server;

import android.net.Uri;

import com.briletec.server.http.HttpRequest;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request to baseUrl + path; a GET unless a subclass sets another method. data is a flat key/value
 * list of params; files and content uris added to the params go out as parts of a multipart body.
 */
public class BaseApiRequest extends HttpRequest {

    public BaseApiRequest(String baseUrl, String path, Object... data) {
        super(baseUrl + path);
        setHttpMethod("GET");
        if (data != null && data.length > 0) {
            buildParams(data);
        }
    }

    public BaseApiRequest(BaseApiRequest r) {
        super(r);
    }

    @SuppressWarnings("unchecked")
    private BaseApiRequest addParam(String name, Object value) {
        Map<Object, Object> params = new LinkedHashMap<>();
        if (getParams() instanceof Map) {
            params.putAll((Map<Object, Object>) getParams());
        }
        params.put(name, value);
        setParams(params);
        return this;
    }

    public BaseApiRequest addFile(String name, File file) {
        return addParam(name, file);
    }

    public BaseApiRequest addUri(String name, Uri uri) {
        return addParam(name, uri);
    }

    @Override
    protected BaseApiRequest copy() {
        return new BaseApiRequest(this);
    }
}
