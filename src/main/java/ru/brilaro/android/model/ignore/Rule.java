/*
 * Models one ignore rule: lists of tags, communities, keywords and users, plus an expiry time in
 * epoch seconds, with Gson names where the JSON key differs. Alongside that data it keeps editing
 * state: a removal flag, an action string and the selected radio button id. getCheckId picks that
 * button and getPeriod turns it into a period string. valid() must run before the id getters
 * whenever lists may be null.
 */
package ru.brilaro.android.model.ignore;

import androidx.annotation.IdRes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import ru.brilaro.android.R;
import ru.brilaro.android.model.addeddata.AddedCommunity;
import ru.brilaro.android.model.addeddata.AddedTag;
import ru.brilaro.android.model.addeddata.AddedUser;

public class Rule implements Serializable {
	public static final String ACTION_ADD = "add";
	public static final String ACTION_UPDATE = "update";

	public static final String PERIOD_WEEK = "week";
	public static final String PERIOD_MONTH = "month";
	public static final String PERIOD_3_MONTHS = "3-months";
	public static final String PERIOD_FOREVER = "forever";

	/**
	 * Each of the three factories builds a rule with id -1, expiry 0 and exactly one entry in the
	 * matching list; every other list is empty and non-null.
	 */
	public static Rule fromCommunity(AddedCommunity community) {
		return new Rule(-1,
				new ArrayList<>(),
				new ArrayList<>(Collections.singletonList(community)),
				new ArrayList<>(),
				new ArrayList<>(),
				0);
	}

	public static Rule fromTag(AddedTag tag) {
		return new Rule(-1,
				new ArrayList<>(Collections.singletonList(tag.getName())),
				new ArrayList<>(),
				new ArrayList<>(),
				new ArrayList<>(),
				0);
	}

	public static Rule fromUser(AddedUser user) {
		return new Rule(-1,
				new ArrayList<>(),
				new ArrayList<>(),
				new ArrayList<>(),
				new ArrayList<>(Collections.singletonList(user)),
				0);
	}

	private int id;
	private ArrayList<String> tags;
	private ArrayList<AddedCommunity> communities;
	private ArrayList<String> keywords;
	@SerializedName("authors")
	private ArrayList<AddedUser> users;
	@SerializedName("valid_until")
	private long validUntil;
	private boolean isRemoved = false;
	private String action;
	private Integer checkId = null;

	public Rule() {
	}

	public Rule(int id, ArrayList<String> tags, ArrayList<AddedCommunity> communities,
			ArrayList<String> keywords,
			ArrayList<AddedUser> users,
			long validUntil) {
		this.id = id;
		this.tags = tags;
		this.communities = communities;
		this.keywords = keywords;
		this.users = users;
		this.validUntil = validUntil;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * With no explicit choice, an expiry above zero selects btnNotChange and zero or less selects
	 * btnAlways; a value set through setCheckId always wins.
	 */
	@IdRes
	public int getCheckId() {
		// rules that already have an expiry date preselect a separate option
		return checkId == null ? (validUntil > 0 ? R.id.btnNotChange : R.id.btnAlways) : checkId;
	}

	public ArrayList<AddedCommunity> getCommunities() {
		return communities;
	}

	public ArrayList<Integer> getCommunitiesIds() {
		final ArrayList<Integer> ids = new ArrayList<>();
		for (AddedCommunity community : communities) {
			ids.add(community.getId());
		}
		return ids;
	}

	public int getId() {
		return id;
	}

	public ArrayList<String> getKeywords() {
		return keywords;
	}

	/**
	 * btnNotChange and any other unlisted id fall through to null.
	 */
	public String getPeriod() {
		switch (getCheckId()) {
			case R.id.btnWeek:
				return PERIOD_WEEK;
			case R.id.btnMonth:
				return PERIOD_MONTH;
			case R.id.btnThreeMonth:
				return PERIOD_3_MONTHS;
			case R.id.btnAlways:
				return PERIOD_FOREVER;
		}

		return null;
	}

	public ArrayList<String> getTags() {
		return tags;
	}

	public ArrayList<AddedUser> getUsers() {
		return users;
	}

	public ArrayList<Integer> getUsersIds() {
		final ArrayList<Integer> ids = new ArrayList<>();
		for (AddedUser user : users) {
			ids.add(user.getId());
		}
		return ids;
	}

	/**
	 * Subtracts the whole-day counts since the epoch, with days ending at UTC midnight, and adds
	 * one day if seconds remain beyond them. For example, with now at 20:00 of day 100 and expiry
	 * at 22:00 of day 102, 2 days plus 7200 seconds remain, giving 3. An expiry at 06:00 of day
	 * 102 leaves -50400, giving 2. With validUntil 0 the result is negative.
	 */
	public int getValidDays() {
		final long now = System.currentTimeMillis();
		int passedDays = (int) (TimeUnit.SECONDS.toDays(getValidUntil()) -
				TimeUnit.SECONDS.toDays(now / 1000));
		return
				getValidUntil() - now / 1000 -
						TimeUnit.DAYS.toSeconds(passedDays) > 0
						? ++passedDays : passedDays;
	}

	public long getValidUntil() {
		return validUntil;
	}

	public boolean isRemoved() {
		return isRemoved;
	}

	public void setCheckId(int checkId) {
		this.checkId = checkId;
	}

	public void setRemoved(boolean removed) {
		isRemoved = removed;
	}

	/**
	 * Replaces any null list with an empty one. getCommunitiesIds and getUsersIds iterate without
	 * a null check, so call this first on a rule built by Gson or the no-arg constructor.
	 */
	public void valid() {
		if (tags == null) {
			tags = new ArrayList<>();
		}
		if (communities == null) {
			communities = new ArrayList<>();
		}
		if (keywords == null) {
			keywords = new ArrayList<>();
		}
		if (users == null) {
			users = new ArrayList<>();
		}
	}
}
