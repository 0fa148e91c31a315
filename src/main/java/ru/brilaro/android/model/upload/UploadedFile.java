package ru.brilaro.android.model.upload;

import com.google.gson.annotations.SerializedName;

/**
 * One size of an uploaded image in the answer of file.upload.
 */
public class UploadedFile {

    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("file_name")
    private String fileName;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getUrl() {
        return fileUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
