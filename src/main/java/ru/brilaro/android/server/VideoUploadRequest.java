package ru.brilaro.android.server;

public class VideoUploadRequest extends BaseApiRequest {

    /**
     * Always a POST to the API host from ApiHostConfig.
     */
    public VideoUploadRequest(Object... data) {
        super(ApiHostConfig.getApiV1Url(), "video.upload", data);
        setHttpMethod("POST");
    }
}
