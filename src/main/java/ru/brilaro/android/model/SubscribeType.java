/*
 * Subscription kinds as distinct powers of two, so they combine as bit flags.
 */
package ru.brilaro.android.model;

public class SubscribeType {
    public static final int USERS = 1;
    public static final int TAGS = 2;
    public static final int COMMUNITIES = 4;
}
