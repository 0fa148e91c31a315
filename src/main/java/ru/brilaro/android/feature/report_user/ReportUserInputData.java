/*
 * Immutable value carrying the id of the user being reported, compared and hashed only by that id.
 */
package ru.brilaro.android.feature.report_user;

public final class ReportUserInputData {
    private final int userId;

    public ReportUserInputData(int userId) {
        this.userId = userId;
    }

    public final int getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReportUserInputData)) {
            return false;
        }
        ReportUserInputData other = (ReportUserInputData) o;
        return this.userId == other.userId;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash: userId 42 hashes to 42, consistent with equals comparing only
        // the id.
        return this.userId;
    }

    @Override
    public String toString() {
        return "ReportUserInputData(userId=" + this.userId + ")";
    }
}
