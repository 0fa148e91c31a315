/*
 * Groups one user's story rules and comment-ignore entries, and answers only from the first
 * element of each list. The get(0) getters throw on an empty list. The two isIgnored checks first
 * guard against null and empty lists, then compare the first entry's id with the given one.
 */
package ru.brilaro.android.model.ignore;

import java.io.Serializable;
import java.util.ArrayList;

import ru.brilaro.android.model.addeddata.AddedUser;

public class UserInIgnoreList implements Serializable {
	private ArrayList<Rule> storyRules;
	private ArrayList<AddedUser> commentUsers;

	public UserInIgnoreList(ArrayList<Rule> storyRules,
			ArrayList<AddedUser> commentUsers) {

		this.storyRules = storyRules;
		this.commentUsers = commentUsers;
	}

	public AddedUser getCommentUser() {
		return commentUsers.get(0);
	}

	public ArrayList<AddedUser> getCommentUsers() {
		return commentUsers;
	}

	public Rule getRule() {
		return storyRules.get(0);
	}

	public int getRuleId() {
		return storyRules.get(0).getId();
	}

	public ArrayList<Rule> getStoryRules() {
		return storyRules;
	}

	public boolean isIgnoredInComments(int userId) {
		return commentUsers != null && !commentUsers.isEmpty() &&
				commentUsers.get(0).getId() == userId;
	}

	public boolean isIgnoredInStories(int userId) {
		return storyRules != null && !storyRules.isEmpty() &&
				storyRules.get(0).getUsers() != null && !storyRules.get(0).getUsers().isEmpty() &&
				storyRules.get(0).getUsers().get(0).getId() == userId;
	}
}
