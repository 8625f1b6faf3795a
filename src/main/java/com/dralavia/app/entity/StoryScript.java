/*
 * Represents one story-script step with an id, a finished flag and a list of answer Options, each
 * linking an answer text to a script_id. Both classes are Parcelables. The outer parcel stores the
 * options as a typed list through Options.CREATOR, so the write and read orders of the two classes
 * must stay in step.
 */
package com.dralavia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryScript implements Parcelable {

    public String id = "";
    public boolean finished = false;
    public List<Options> options;

    public static class Options implements Parcelable {
        /**
         * Gson reads this field from script_id, while answer maps by its own name.
         */
        @SerializedName("script_id")
        public int scriptId;
        public String answer;

        public Options(Parcel in) {
            scriptId = in.readInt();
            answer = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(scriptId);
            dest.writeString(answer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Options> CREATOR = new Creator<Options>() {
            @Override
            public Options createFromParcel(Parcel in) {
                return new Options(in);
            }

            @Override
            public Options[] newArray(int size) {
                return new Options[size];
            }
        };
    }

    /**
     * Reads id, finished and then options, in write order. createTypedArrayList returns null if a
     * null list was written; otherwise it returns a new ArrayList built with Options.CREATOR.
     */
    public StoryScript(Parcel in) {
        id = in.readString();
        finished = in.readByte() != 0;
        options = in.createTypedArrayList(Options.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // The boolean travels as a single byte and reads back as true for any non-zero value.
        dest.writeByte((byte) (finished ? 1 : 0));
        dest.writeTypedList(options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StoryScript> CREATOR = new Creator<StoryScript>() {
        @Override
        public StoryScript createFromParcel(Parcel in) {
            return new StoryScript(in);
        }

        @Override
        public StoryScript[] newArray(int size) {
            return new StoryScript[size];
        }
    };
}
