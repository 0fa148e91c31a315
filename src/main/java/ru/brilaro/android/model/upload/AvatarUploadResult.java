package ru.brilaro.android.model.upload;

/**
 * Answer of file.upload for an avatar: its large size.
 */
public class AvatarUploadResult {

    private UploadedFile large;

    public UploadedFile getLarge() {
        return large;
    }
}
