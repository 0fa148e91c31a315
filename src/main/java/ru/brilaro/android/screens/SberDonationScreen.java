/*
 * Defines a closed family of two parcelable values, ProfileScreen and PostScreen, each recording
 * which screen a donation was started from and a snapshot of that screen's counters. The private
 * base constructor limits subclasses to the nested classes, so callers can branch on the two types
 * with instanceof. Each subclass writes its fields to a Parcel in a fixed order, and its Creator
 * reads them back in that same order, so the two methods must change together.
 */
package ru.brilaro.android.screens;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Sealed class emulation */
public abstract class SberDonationScreen implements Parcelable {
    // Prohibits inheritance in any other classes.
    private SberDonationScreen() {}

    /**
     * Snapshot of an author's profile: the author id, the rating and three counts, all fixed at
     * construction.
     */
    public static final class ProfileScreen extends SberDonationScreen {
        private final int authorId;
        private final double rating;
        private final int commentsCount;
        private final int postsCount;
        private final int subscribersCount;

        public ProfileScreen(int authorId, double rating, int commentsCount, int postsCount, int subscribersCount) {
            super();
            this.authorId = authorId;
            this.rating = rating;
            this.commentsCount = commentsCount;
            this.postsCount = postsCount;
            this.subscribersCount = subscribersCount;
        }

        public final int getAuthorId() {
            return authorId;
        }

        public final int getCommentsCount() {
            return commentsCount;
        }

        public final int getPostsCount() {
            return postsCount;
        }

        public final int getSubscribersCount() {
            return subscribersCount;
        }

        /**
         * Returns 0 because the parcel holds only plain numbers and strings, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Compares rating with Double.compare rather than ==, so two NaN ratings count as equal
         * and 0.0 differs from -0.0; this matches hashCode, which hashes the raw bits of the
         * double.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ProfileScreen) {
                    ProfileScreen pp = (ProfileScreen)other;
                    if ((authorId == pp.authorId)
                            && Double.compare(rating, pp.rating) == 0
                            && commentsCount == pp.commentsCount
                            && postsCount == pp.postsCount
                            && subscribersCount == pp.subscribersCount) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = authorId;
            // Folds the 64-bit pattern of rating into an int by XOR-ing its high half onto its low
            // half, so both halves affect the hash; ratings equal under Double.compare have equal
            // bits.
            long temp = Double.doubleToLongBits(rating);
            result = 31 * result + (int)(temp ^ temp >>> 32);
            result = 31 * result + commentsCount;
            result = 31 * result + postsCount;
            result = 31 * result + subscribersCount;
            return result;
        }

        @Override
        public String toString() {
            return "ProfileScreen(authorId=" + authorId + ", rating=" + rating + ", commentsCount=" + commentsCount + ", postsCount=" + postsCount + ", subscribersCount=" + subscribersCount + ")";
        }

        /**
         * Field order here is the wire format: authorId, rating, commentsCount, postsCount,
         * subscribersCount. createFromParcel reads the same sequence, so reordering, adding or
         * removing a write here without the matching read shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if (null != parcel) {
                parcel.writeInt(authorId);
                parcel.writeDouble(rating);
                parcel.writeInt(commentsCount);
                parcel.writeInt(postsCount);
                parcel.writeInt(subscribersCount);
            } else {
                throw new NullPointerException("parcel");
            }
        }

        public static final class ProfileScreenCreator implements Parcelable.Creator {

            @Override
            public final Object createFromParcel(Parcel in) {
                // Java evaluates constructor arguments left to right, so the reads consume the
                // parcel in the order writeToParcel produced them; a null parcel raises
                // NullPointerException instead of being read.
                if (in != null)
                    return new ProfileScreen(in.readInt(),
                            in.readDouble(),
                            in.readInt(),
                            in.readInt(),
                            in.readInt());
                throw new NullPointerException("in");
            }


            @Override
            public final Object[] newArray(int size) {
                return new ProfileScreen[size];
            }
        }

        /**
         * Android finds the reader for a Parcelable through a public static field named CREATOR,
         * so this field's name must stay as it is.
         */
        public static final Creator CREATOR = (Creator) (new ProfileScreenCreator());
    }

    /**
     * Snapshot of a post: its author, its id, its vote counts, its comment count, the names of its
     * item types and an optional advert id.
     */
    public static final class PostScreen extends SberDonationScreen {
        private final int authorId;
        private final int postId;
        private final int pluses;
        private final int minuses;
        private final int commentsCount;
        private final List<String> postType;
        private final Integer advertId;

        public PostScreen(int authorId, int postId, int pluses, int minuses, int commentsCount,
                           List<String> postType, Integer advertId) {
            super();
            // postType is required, while advertId may be null to mean the post carries no custom
            // advert.
            if (postType == null) throw new NullPointerException();
            this.authorId = authorId;
            this.postId = postId;
            this.pluses = pluses;
            this.minuses = minuses;
            this.commentsCount = commentsCount;
            this.postType = postType;
            this.advertId = advertId;
        }

        public final int getAuthorId() {
            return authorId;
        }

        public final int getPostId() {
            return postId;
        }

        public final int getPluses() {
            return pluses;
        }

        public final int getMinuses() {
            return minuses;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public final int getCommentsCount() {
            return commentsCount;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof PostScreen) {
                    PostScreen paramsScreen = (PostScreen) other;
                    return (authorId == paramsScreen.authorId) &&
                            postId == paramsScreen.postId &&
                            pluses == paramsScreen.pluses &&
                            minuses == paramsScreen.minuses &&
                            commentsCount == paramsScreen.commentsCount &&
                            (postType == null ? paramsScreen.postType == null : postType.equals(paramsScreen.postType)) &&
                            (advertId == null ? paramsScreen.advertId == null : advertId.equals(paramsScreen.advertId));
                }
                return false;
            }
            return true;
        }

        public final List<String> getPostType() {
            return postType;
        }

        public final Integer getAdvertId() {
            return advertId;
        }

        @Override
        public int hashCode() {
            int result = authorId;
            result = 31 * result + postId;
            result = 31 * result + pluses;
            result = 31 * result + minuses;
            result = 31 * result + commentsCount;
            result = 31 * result + (postType != null ? postType.hashCode() : 0);
            result = 31 * result + (advertId != null ? advertId.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "PostScreen(authorId=" + authorId + ", postId=" + postId + ", pluses=" + pluses + ", minuses=" + minuses + ", commentsCount=" + commentsCount + ", postType=" + postType + ", advertId=" + advertId + ")";
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if (null != parcel) {
                parcel.writeInt(authorId);
                parcel.writeInt(postId);
                parcel.writeInt(pluses);
                parcel.writeInt(minuses);
                parcel.writeInt(commentsCount);
                // writeStringList stores the list's length and then each string;
                // createStringArrayList on the reading side rebuilds it as a new ArrayList.
                parcel.writeStringList(postType);
                // A present advert id is written as a 1 flag followed by the value, an absent one as a single 0
                Integer advert = advertId;
                int value = 0;
                if (advert != null) {
                    parcel.writeInt(1);
                    value = advert;
                }

                // Example: advertId 42 produces the ints 1 then 42; null produces just 0, because
                // the flag write is skipped and value stays 0.
                parcel.writeInt(value);
            } else {
                throw new NullPointerException("parcel");
            }
        }

        public static final class PostScreenCreator implements Parcelable.Creator {

            @Override
            public final Object createFromParcel(Parcel in) {
                if (in != null) {
                    // The last argument first reads the presence flag, and only when it is
                    // non-zero reads a second int as the advert id. This mirrors the
                    // one-or-two-int layout writeToParcel uses, so an absent id consumes exactly
                    // one int.
                    return new PostScreen(in.readInt(),
                            in.readInt(),
                            in.readInt(),
                            in.readInt(),
                            in.readInt(),
                            (List)in.createStringArrayList(),
                            in.readInt() != 0?Integer.valueOf(in.readInt()):null);
                } else {
                    throw new NullPointerException("in");
                }
            }

            @Override
            public final Object[] newArray(int size) {
                return new PostScreen[size];
            }
        }

        public static final Parcelable.Creator CREATOR = new PostScreenCreator();
    }
}
