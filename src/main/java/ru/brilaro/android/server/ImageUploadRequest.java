package ru.brilaro.android.server;

public class ImageUploadRequest extends BaseApiRequest {

    /**
     * Always a POST to the API host from ApiHostConfig.
     */
    public ImageUploadRequest(Object... data) {
        super(ApiHostConfig.getApiV1Url(), "file.upload", data);
        setHttpMethod("POST");
    }
}
