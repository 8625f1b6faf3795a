/*
 * Carries one constellation match result that Gson fills from JSON and that Android components can
 * pass to each other as a Parcelable. The outer object holds a counter, a countdown, the user's
 * constellation, one ConstellationAnchor profile and a Config. Both nested types are Parcelables
 * in their own right and are written inside the outer parcel. Each class reads its fields back in
 * exactly the order its writeToParcel writes them, so a new field has to be added at the same
 * position in both methods.
 */
package com.dralavia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ConstellationUser implements Parcelable {

    /**
     * This field has no SerializedName, so Gson matches it by its own name, my_constellation.
     */
    public int my_constellation;
    public ConstellationAnchor user;
    @SerializedName("today_times")
    public int todayTimes;
    @SerializedName("count_down")
    public long countDown = 0;

    public Config config;

    public static class ConstellationAnchor implements Parcelable {

        public int id;
        @SerializedName("nickname")
        public String name;
        public String avatar;
        @SerializedName("cover_url")
        public String coverUrl;
        @SerializedName("cover_video_url")
        public String coverVideoUrl;
        @SerializedName("constellation_score")
        public int constellationScore;
        @SerializedName("match_star_total_num")
        public int matchStarTotalNum = 6;
        @SerializedName("match_star_num")
        public int matchStarNum = 0;
        @SerializedName("country_icon")
        public String countryImg;
        public int gender;
        public int price;
        public int online;
        public String birthday;
        public int constellation;
        @SerializedName("like_state")
        public boolean likeState;
        @SerializedName("likes")
        public int likeNum = 0;

        /**
         * Reads fields in the order writeToParcel writes them, which differs from declaration
         * order (coverUrl comes before avatar). Any field initializer value, such as
         * matchStarTotalNum = 6, is replaced by the value read from the parcel.
         */
        public ConstellationAnchor(Parcel in) {
            id = in.readInt();
            name = in.readString();
            coverUrl = in.readString();
            avatar = in.readString();
            coverVideoUrl = in.readString();
            gender = in.readInt();
            birthday = in.readString();
            online = in.readInt();
            countryImg = in.readString();
            price = in.readInt();
            // likeState travels as a single byte, and any non-zero byte reads back as true.
            likeState = in.readByte() != 0;
            likeNum = in.readInt();
            constellation = in.readInt();
            constellationScore = in.readInt();
            matchStarNum = in.readInt();
            matchStarTotalNum = in.readInt();
        }

        /**
         * This order is the contract the Parcel constructor above depends on: sixteen values in
         * all, with the boolean packed into one byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(coverUrl);
            dest.writeString(avatar);
            dest.writeString(coverVideoUrl);
            dest.writeInt(gender);
            dest.writeString(birthday);
            dest.writeInt(online);
            dest.writeString(countryImg);
            dest.writeInt(price);
            dest.writeByte((byte) (likeState ? 1 : 0));
            dest.writeInt(likeNum);
            dest.writeInt(constellation);
            dest.writeInt(constellationScore);
            dest.writeInt(matchStarNum);
            dest.writeInt(matchStarTotalNum);
        }


        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ConstellationAnchor> CREATOR = new Creator<ConstellationAnchor>() {
            @Override
            public ConstellationAnchor createFromParcel(Parcel in) {
                return new ConstellationAnchor(in);
            }

            @Override
            public ConstellationAnchor[] newArray(int size) {
                return new ConstellationAnchor[size];
            }
        };
    }

    public static class Config implements Parcelable {
        public boolean voice = false;

        @SerializedName("like_rate")
        public int likeRate = 7;

        @SerializedName("call_page_rate")
        public int callPageRate = 8;

        /**
         * Reads voice as a byte and then the two rates, mirroring writeToParcel below; the
         * initializer values 7 and 8 are overwritten.
         */
        public Config(Parcel in) {
            voice = in.readByte() != 0;
            likeRate = in.readInt();
            callPageRate = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (voice ? 1 : 0));
            dest.writeInt(likeRate);
            dest.writeInt(callPageRate);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Config> CREATOR = new Creator<Config>() {
            @Override
            public Config createFromParcel(Parcel in) {
                return new Config(in);
            }

            @Override
            public Config[] newArray(int size) {
                return new Config[size];
            }
        };
    }

    /**
     * The read order must mirror writeToParcel: todayTimes, countDown, my_constellation, user,
     * then config.
     */
    public ConstellationUser(Parcel in) {
        todayTimes = in.readInt();
        countDown = in.readLong();
        my_constellation = in.readInt();
        user = in.readParcelable(ConstellationAnchor.class.getClassLoader());
        config = in.readParcelable(Config.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records the concrete class name ahead of the object's own fields, which is
     * why the constructor passes a class loader to readParcelable. A null user or config is
     * written as a null marker and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(todayTimes);
        dest.writeLong(countDown);
        dest.writeInt(my_constellation);
        dest.writeParcelable(user, flags);
        dest.writeParcelable(config, flags);
    }

    public static final Creator<ConstellationUser> CREATOR = new Creator<ConstellationUser>() {
        @Override
        public ConstellationUser createFromParcel(Parcel in) {
            return new ConstellationUser(in);
        }

        @Override
        public ConstellationUser[] newArray(int size) {
            return new ConstellationUser[size];
        }
    };
}
