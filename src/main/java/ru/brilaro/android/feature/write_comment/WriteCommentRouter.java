/*
 * Declares camera and gallery picking actions; implementers supply the behaviour.
 */
package ru.brilaro.android.feature.write_comment;

public interface WriteCommentRouter {
    void pickFromCamera();

    void pickFromGallery();
}
