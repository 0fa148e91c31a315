/*
 * Serializable holder of three integers read from the gif, mp4 and webm keys and exposed only
 * through getters.
 */
package ru.brilaro.android.model;

import java.io.Serializable;

public class AnimationFormat implements Serializable {
    private int gif;
    private int mp4;
    private int webm;

    public int getGif() {
        return gif;
    }

    public int getMp4() {
        return mp4;
    }

    public int getWebm() {
        return webm;
    }
}
