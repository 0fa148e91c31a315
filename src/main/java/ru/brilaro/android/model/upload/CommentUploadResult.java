package ru.brilaro.android.model.upload;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of file.upload for a comment image: the server's temporary name and link of the stored
 * file, which the comment then refers to.
 */
public class CommentUploadResult {

    @SerializedName("tmp_file_name")
    private String tmpFileName;
    @SerializedName("tmp_file_url")
    private String tmpFileUrl;

    public String getTmpFileName() {
        return tmpFileName;
    }

    public String getTmpFileUrl() {
        return tmpFileUrl;
    }
}
