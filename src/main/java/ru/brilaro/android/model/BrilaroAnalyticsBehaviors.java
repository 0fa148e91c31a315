package ru.brilaro.android.model;

import java.util.HashMap;

/**
 * key - story id, value - behavior analytics
 */
public class BrilaroAnalyticsBehaviors extends HashMap<Integer, PostUserBehavior> {
}
