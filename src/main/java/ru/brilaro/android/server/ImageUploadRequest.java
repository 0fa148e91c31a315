package ru.brilaro.android.server;

public class ImageUploadRequest extends ApiRequest2 {

    /**
     * Always a POST to the fixed upload host, not the one from ApiHostConfig.
     */
    public ImageUploadRequest(Object... data) {
        super("https://upload.example/api2/v1/", "file.upload", data);
        setHttpMethod("POST");
    }
}
