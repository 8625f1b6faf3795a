/*
 * Wraps a list of StatisticRecord entries behind a getter and setter and implements Parcelable.
 * Its CREATOR builds each instance through the Parcel constructor, and newArray creates typed
 * arrays. The only declared constructor takes a Parcel.
 */
package com.dralavia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StatisticData implements Parcelable {
    private List<StatisticRecord> records;

    public List<StatisticRecord> getRecords() {
        return records;
    }

    public void setRecords(List<StatisticRecord> records) {
        this.records = records;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public StatisticData(Parcel in) {
    }

    public static final Parcelable.Creator<StatisticData> CREATOR = new Parcelable.Creator<StatisticData>() {
        @Override
        public StatisticData createFromParcel(Parcel source) {
            return new StatisticData(source);
        }

        @Override
        public StatisticData[] newArray(int size) {
            return new StatisticData[size];
        }
    };
}
