/*
 * Empty abstract base type, usable only through concrete subclasses.
 */
package ru.brilaro.android.data.comment.model;

public abstract class CommentModel {
}
