/*
 * Gson- and Java-serializable record of one user's behavior on one story: vote, timings, comment
 * visit, exit and source feed. Each field is serialized under a short JSON key.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostUserBehavior implements Serializable, Structure {

	@SerializedName("v")
	private int vote;
	@SerializedName("etv")
	private int elapsedTimeBeforeVote;
	@SerializedName("tet")
	private int totalElapsedTime;
	@SerializedName("c")
	private boolean commentsAfterRead;
	@SerializedName("e")
	private boolean exitAfterRead;
	@SerializedName("f")
	private String feedType;

	public int getElapsedTimeBeforeVote() {
		return elapsedTimeBeforeVote;
	}

	public String getFeedType() {
		return feedType;
	}

	public int getTotalElapsedTime() {
		return totalElapsedTime;
	}

	public int getVote() {
		return vote;
	}

	public boolean isCommentsAfterRead() {
		return commentsAfterRead;
	}

	public boolean isExitAfterRead() {
		return exitAfterRead;
	}

	public void setCommentsAfterRead(boolean commentsAfterRead) {
		this.commentsAfterRead = commentsAfterRead;
	}

	public void setElapsedTimeBeforeVote(int elapsedTimeBeforeVote) {
		this.elapsedTimeBeforeVote = elapsedTimeBeforeVote;
	}

	public void setExitAfterRead(boolean exitAfterRead) {
		this.exitAfterRead = exitAfterRead;
	}

	public void setFeedType(String feedType) {
		this.feedType = feedType;
	}

	public void setTotalElapsedTime(int totalElapsedTime) {
		this.totalElapsedTime = totalElapsedTime;
	}

	public void setVote(int vote) {
		this.vote = vote;
	}

	@Override
	public String toString() {
		return "{" +
				"vote=" + vote +
				", elapsedTimeBeforeVote=" + elapsedTimeBeforeVote +
				", totalElapsedTime=" + totalElapsedTime +
				", commentsAfterRead=" + commentsAfterRead +
				", exitAfterRead=" + exitAfterRead +
				", feedType='" + feedType + '\'' +
				'}';
	}
}
