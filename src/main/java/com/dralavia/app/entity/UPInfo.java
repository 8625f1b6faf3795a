/*
 * Holds three strings, version, link and tips, with getters, setters and Parcelable support. The
 * Parcel form writes link, tips and then version, which is not declaration order, and the Parcel
 * constructor reads them back in that same order. Changing either side alone shifts every value
 * into the wrong field.
 */
package com.dralavia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UPInfo implements Parcelable {

    private String version ;
    private String link ;
    private String tips ;

    public String getLink() {
        return link;
    }

    public String getTips() {
        return tips;
    }

    public String getVersion() {
        return version;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.link);
        dest.writeString(this.tips);
        dest.writeString(this.version);
    }

    /**
     * No-argument constructor; all three strings start null until set.
     */
    public UPInfo() {
    }

    public UPInfo(Parcel in) {
        this.link = in.readString();
        this.tips = in.readString();
        this.version = in.readString();
    }

    public static final Creator<UPInfo> CREATOR = new Creator<UPInfo>() {
        @Override
        public UPInfo createFromParcel(Parcel source) {
            return new UPInfo(source);
        }

        @Override
        public UPInfo[] newArray(int size) {
            return new UPInfo[size];
        }
    };
}
