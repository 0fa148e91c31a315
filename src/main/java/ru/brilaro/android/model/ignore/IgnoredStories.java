/*
 * Defines the ignore-rule type names and two static helpers over them, plus a serializable holder
 * of a total count and a list of Rule objects. conform tests whether a rule has an entry of the
 * given kind that starts with the typed text; TYPE_ALL tries the four convoluted kinds in turn.
 * getTypeText maps the same five types to header strings, so both switches cover the same set.
 */
package ru.brilaro.android.model.ignore;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import ru.brilaro.android.R;
import ru.brilaro.android.model.addeddata.AddedCommunity;
import ru.brilaro.android.model.addeddata.AddedUser;

public class IgnoredStories implements Serializable {
	public static final String TYPE_ALL = "all";
	public static final String TYPE_COMPLEX = "complex";
	public static final String TYPE_SIMPLE_USER = "simple-user";
	public static final String TYPE_SIMPLE_TAG = "simple-tag";
	public static final String TYPE_SIMPLE_COMMUNITY = "simple-community";
	public static final String TYPE_SIMPLE_KEYWORD = "simple-keyword";
	public static final String TYPE_CONVOLUTED_USER = "convoluted-user";
	public static final String TYPE_CONVOLUTED_TAG = "convoluted-tag";
	public static final String TYPE_CONVOLUTED_COMMUNITY = "convoluted-community";
	public static final String TYPE_CONVOLUTED_KEYWORD = "convoluted-keyword";

	/**
	 * Matching is a case-sensitive startsWith prefix test. For example, tags ["cats", "dogs"] with
	 * text "ca" give true, while "at" gives false. Empty or null text matches any rule whose list
	 * of that kind is non-empty. type must not be null, because a switch on a null String throws.
	 * The simple and complex types reach default and give false.
	 */
	public static boolean conform(Rule rule, String type, String text) {
		if (rule == null) {
			return false;
		}

		switch (type) {
			case TYPE_CONVOLUTED_TAG:
				if (rule.getTags() == null) {
					return false;
				}
				if (TextUtils.isEmpty(text) && rule.getTags().size() > 0) {
					return true;
				}
				for (String tag : rule.getTags()) {
					if (!TextUtils.isEmpty(tag) && tag.startsWith(text)) {
						return true;
					}
				}
				return false;
			case TYPE_CONVOLUTED_USER:
				if (rule.getUsers() == null) {
					return false;
				}
				if (TextUtils.isEmpty(text) && rule.getUsers().size() > 0) {
					return true;
				}
				// Users and communities whose name is empty or null are skipped rather than
				// matched.
				for (AddedUser user : rule.getUsers()) {
					if (!TextUtils.isEmpty(user.getName()) && user.getName().startsWith(text)) {
						return true;
					}
				}
				return false;
			case TYPE_CONVOLUTED_COMMUNITY:
				if (rule.getCommunities() == null) {
					return false;
				}
				if (TextUtils.isEmpty(text) && rule.getCommunities().size() > 0) {
					return true;
				}
				for (AddedCommunity community : rule.getCommunities()) {
					if (!TextUtils.isEmpty(community.getName()) && community.getName().startsWith(text)) {
						return true;
					}
				}
				return false;
			case TYPE_CONVOLUTED_KEYWORD:
				if (rule.getKeywords() == null) {
					return false;
				}
				if (TextUtils.isEmpty(text) && rule.getKeywords().size() > 0) {
					return true;
				}
				for (String tag : rule.getKeywords()) {
					if (!TextUtils.isEmpty(tag) && tag.startsWith(text)) {
						return true;
					}
				}
				return false;
			case TYPE_ALL:
				return conform(rule, TYPE_CONVOLUTED_TAG, text) ||
						conform(rule, TYPE_CONVOLUTED_USER, text) ||
						conform(rule, TYPE_CONVOLUTED_COMMUNITY, text) ||
						conform(rule, TYPE_CONVOLUTED_KEYWORD, text);
			default:
				return false;
		}
	}

	/**
	 * Returns null for the simple and complex types, so callers must check before showing the
	 * text; a null type throws in the switch.
	 */
	@Nullable
	public static String getTypeText(Context context, String type) {
		switch (type) {
			case TYPE_CONVOLUTED_TAG:
				return context.getString(R.string.ignore_list_header_tag);
			case TYPE_CONVOLUTED_USER:
				return context.getString(R.string.ignore_list_header_user);
			case TYPE_CONVOLUTED_COMMUNITY:
				return context.getString(R.string.ignore_list_header_community);
			case TYPE_CONVOLUTED_KEYWORD:
				return context.getString(R.string.ignore_list_header_keyword);
			case TYPE_ALL:
				return context.getString(R.string.ignore_list_header_all);
		}

		return null;
	}

	private int total;
	private ArrayList<Rule> rules;

	public ArrayList<Rule> getRules() {
		return rules;
	}

	public int getTotal() {
		return total;
	}
}
