/*
 * Describes one advertisement slot (title, four image links, redirect target, placement and
 * timestamps) and carries it between Android components as a Parcelable. CREATOR and the Parcel
 * constructor rebuild an instance by reading values in exactly the sequence writeToParcel writes
 * them. isExpire compares the current clock against the begin and end Dates to decide whether the
 * ad is outside its live window.
 */
package com.dralavia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class AdsBean implements Parcelable {
  /**
   * Android finds this static field by name when unparceling; newArray only allocates an array of
   * the requested length filled with nulls.
   */
  public static final Creator<AdsBean> CREATOR =
      new Parcelable.Creator<AdsBean>() {
        @Override
        public AdsBean createFromParcel(Parcel parcel) {
          return new AdsBean(parcel);
        }

        @Override
        public AdsBean[] newArray(int i) {
          return new AdsBean[i];
        }
      };

  /**
   * Reads 17 values in the same order and with the same types that writeToParcel writes them.
   * Inserting, removing or reordering a field on one side without the other shifts every later
   * value, so they must always be edited together.
   */
  public AdsBean(Parcel parcel) {
    id = parcel.readInt();
    title = parcel.readString();
    big_pic = parcel.readString();
    mid_pic = parcel.readString();
    small_pic = parcel.readString();
    wide_pic = parcel.readString();
    app_id = parcel.readInt();
    type = parcel.readInt();
    state = parcel.readInt();
    sortv = parcel.readInt();
    redirect = parcel.readString();
    redirect_type = parcel.readInt();
    space = parcel.readString();
    position = parcel.readInt();
    deleted_at = parcel.readString();
    created_time = parcel.readInt();
    updated_time = parcel.readInt();
  }

  private int    id;
  private String title;
  private String big_pic;
  private String mid_pic;
  private String small_pic;
  private String wide_pic;//广告超宽图片链接
  /**
   * begin_ts and end_ts bound the window that isExpire checks; both stay null until set.
   */
  private Date begin_ts;
  private Date end_ts;
  private int    app_id;
  private int    type;
  private int    state;
  private Date created_at;
  private Date updated_at;
  private String deleted_at;
  private int    sortv;
  private String redirect;//点击广告侧跳转地址
  private int    redirect_type;//广告点击类型
  private String space;//广告位置名称
  private int    position;//广告位置id
  private int    created_time;
  private int    updated_time;

  public int getApp_id() {
    return app_id;
  }

  public Date getBegin_ts() {
    return begin_ts;
  }

  public String getBig_pic() {
    return big_pic;
  }

  public Date getCreated_at() {
    return created_at;
  }

  public int getCreated_time() {
    return created_time;
  }

  public String getDeleted_at() {
    return deleted_at;
  }

  public Date getEnd_ts() {
    return end_ts;
  }

  public int getId() {
    return id;
  }

  public String getMid_pic() {
    return mid_pic;
  }

  public int getPosition() {
    return position;
  }

  public String getRedirect() {
    return redirect;
  }

  public int getRedirect_type() {
    return redirect_type;
  }

  public String getSmall_pic() {
    return small_pic;
  }

  public int getSortv() {
    return sortv;
  }

  public String getSpace() {
    return space;
  }

  public int getState() {
    return state;
  }

  public String getTitle() {
    return title;
  }

  public int getType() {
    return type;
  }

  public Date getUpdated_at() {
    return updated_at;
  }

  public int getUpdated_time() {
    return updated_time;
  }

  public String getWide_pic() {
    return wide_pic;
  }

  /**
   * 广告位是否过期
   *
   * @return true 已过期
   */
  public boolean isExpire() {
    try {
      long now = System.currentTimeMillis();
      // Both bounds are exclusive. With begin=1000, end=5000: now=3000 passes both tests and gives
      // false (not expired), while now=5000 or now=1000 gives true. A null begin_ts or end_ts
      // throws NullPointerException here, which the empty catch swallows.
      return !(now < getEnd_ts().getTime() && now > getBegin_ts().getTime());
    } catch (Exception e) {
    }
    // Reached only after an exception, so an ad missing either date always counts as expired.
    return true;
  }

  public void setApp_id(int app_id) {
    this.app_id = app_id;
  }

  public void setBegin_ts(Date begin_ts) {
    this.begin_ts = begin_ts;
  }

  public void setBig_pic(String big_pic) {
    this.big_pic = big_pic;
  }

  public void setCreated_at(Date created_at) {
    this.created_at = created_at;
  }

  public void setCreated_time(int created_time) {
    this.created_time = created_time;
  }

  public void setDeleted_at(String deleted_at) {
    this.deleted_at = deleted_at;
  }

  public void setEnd_ts(Date end_ts) {
    this.end_ts = end_ts;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setMid_pic(String mid_pic) {
    this.mid_pic = mid_pic;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setRedirect(String redirect) {
    this.redirect = redirect;
  }

  public void setRedirect_type(int redirect_type) {
    this.redirect_type = redirect_type;
  }

  public void setSmall_pic(String small_pic) {
    this.small_pic = small_pic;
  }

  public void setSortv(int sortv) {
    this.sortv = sortv;
  }

  public void setSpace(String space) {
    this.space = space;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUpdated_at(Date updated_at) {
    this.updated_at = updated_at;
  }

  public void setUpdated_time(int updated_time) {
    this.updated_time = updated_time;
  }

  public void setWide_pic(String wide_pic) {
    this.wide_pic = wide_pic;
  }

  /**
   * Returns 0 because the parcel holds only ints and strings, with no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The flags argument i is never read; the write sequence here is the contract the Parcel
   * constructor reads back.
   */
  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(id);
    parcel.writeString(title);
    parcel.writeString(big_pic);
    parcel.writeString(mid_pic);
    parcel.writeString(small_pic);
    parcel.writeString(wide_pic);
    parcel.writeInt(app_id);
    parcel.writeInt(type);
    parcel.writeInt(state);
    parcel.writeInt(sortv);
    parcel.writeString(redirect);
    parcel.writeInt(redirect_type);
    parcel.writeString(space);
    parcel.writeInt(position);
    parcel.writeString(deleted_at);
    parcel.writeInt(created_time);
    parcel.writeInt(updated_time);
  }
}
