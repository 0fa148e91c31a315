/*
 * Kind tag passed up by each media item: IMAGE by CommentImageItem, VIDEO by CommentVideoItem.
 */
package ru.brilaro.android.model.comment;

public enum  CommentItemType {
    IMAGE,
    VIDEO;
}
