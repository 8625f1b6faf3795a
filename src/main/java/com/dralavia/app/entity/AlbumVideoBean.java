/*
 * Pairs a video link with an image link and makes the pair Parcelable so it can travel inside
 * AnchorBean lists or on its own. writeToParcel writes video then img, and the Parcel constructor
 * reads them back in that order.
 */
package com.dralavia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumVideoBean implements Parcelable {
  public static final Creator<AlbumVideoBean> CREATOR =
      new Parcelable.Creator<AlbumVideoBean>() {
        @Override
        public AlbumVideoBean createFromParcel(Parcel parcel) {
          return new AlbumVideoBean(parcel);
        }

        @Override
        public AlbumVideoBean[] newArray(int i) {
          return new AlbumVideoBean[i];
        }
      };

  /**
   * Leaves both links null so they can be filled in later through the setters.
   */
  public AlbumVideoBean() {
  }

  private String video;
  private String img;

  public String getImg() {
    return img;
  }

  public String getVideo() {
    return video;
  }

  public void setImg(String img) {
    this.img = img;
  }

  public void setVideo(String video) {
    this.video = video;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(video);
    parcel.writeString(img);
  }

  /**
   * The read order must mirror writeToParcel (video first, then img), or the two strings come back
   * swapped.
   */
  public AlbumVideoBean(Parcel parcel) {
    video = parcel.readString();
    img = parcel.readString();
  }
}
