/*
 * Empty abstract base type that declares no members of its own.
 */
package ru.brilaro.android.model.comment;

public abstract class CommentBase {
}
