/*
 * Holds a balance, a consumed amount and a duration, filled by Gson and passed between components
 * as a Parcelable. The Parcel constructor reads balance, consumed and duration in the same order
 * writeToParcel writes them.
 */
package com.dralavia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DeductionData implements Parcelable {
    /**
     * Gson fills this field from either a balance key or a diamonds key, so both payload shapes
     * land in the same field.
     */
    @SerializedName(value = "balance",alternate = "diamonds")private int balance;

    private int consumed;

    private long duration;

    public int getBalance() {
        return balance;
    }

    public int getConsumed() {
        return consumed;
    }

    public long getDuration() {
        return duration;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setConsumed(int consumed) {
        this.consumed = consumed;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.balance);
        dest.writeInt(this.consumed);
        dest.writeLong(this.duration);
    }

    /**
     * Constructor for plain creation; all fields start at zero until set.
     */
    public DeductionData() {
    }

    public DeductionData(Parcel in) {
        this.balance = in.readInt();
        this.consumed = in.readInt();
        this.duration = in.readLong();
    }

    public static final Creator<DeductionData> CREATOR = new Creator<DeductionData>() {
        @Override
        public DeductionData createFromParcel(Parcel source) {
            return new DeductionData(source);
        }

        @Override
        public DeductionData[] newArray(int size) {
            return new DeductionData[size];
        }
    };
}
