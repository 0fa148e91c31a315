/*
 * Serializable store of layout figures for a post: post and title heights that start at -1, plus a
 * visible count and counts of hidden images, videos and votes that start at 0. Values are only
 * kept as they are set; nothing here computes or checks them, so -1 stays distinct from any
 * measured height of 0 or more.
 */
package ru.brilaro.android.model.post;

import java.io.Serializable;

public class PostViewData implements Serializable {
    private int postHeight = -1;
    private int titleHeight = -1;
    private int visibleCount = 0;
    private int hidedImages = 0;
    private int hidedVideos = 0;
    private int hidedVotes = 0;

    public int getHidedImages() {
        return hidedImages;
    }

    public int getHidedVideos() {
        return hidedVideos;
    }

    public int getHidedVotes() {
        return hidedVotes;
    }

    public int getPostHeight() {
        return postHeight;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public void setHidedImages(int hidedImages) {
        this.hidedImages = hidedImages;
    }

    public void setHidedVideos(int hidedVideos) {
        this.hidedVideos = hidedVideos;
    }

    public void setHidedVotes(int hidedVotes) {
        this.hidedVotes = hidedVotes;
    }

    public void setPostHeight(int postHeight) {
        this.postHeight = postHeight;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }
}
