/*
 * Holds an anchor's public profile (identity, media links, country, VIP and pricing flags, three
 * lists of AlbumVideoBean and a location) and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor form a matched pair: 30 values go out and
 * come back in one fixed sequence. Equality and hashing rest on id alone, so collections treat two
 * instances with the same id as one anchor, whatever their other fields hold.
 */
package com.dralavia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Objects;

public class AnchorBean implements Parcelable {
  /**
   * Android looks up this static field by name to unparcel; newArray only allocates a null-filled
   * array of the given length.
   */
  public static final Creator<AnchorBean> CREATOR =
      new Parcelable.Creator<AnchorBean>() {
        @Override
        public AnchorBean createFromParcel(Parcel parcel) {
          return new AnchorBean(parcel);
        }

        @Override
        public AnchorBean[] newArray(int i) {
          return new AnchorBean[i];
        }
      };

  /**
   * Leaves every field at its Java default (null, 0, 0f or false) so the values can be assigned
   * afterwards through the setters.
   */
  public AnchorBean() {
  }

  private ArrayList<AlbumVideoBean> constellation_videos;
  private ArrayList<AlbumVideoBean> album_videos;
  private ArrayList<AlbumVideoBean> call_videos;
  private LocationBean location;
  private String version;
  private String country_code;
  private String country_name;
  private String country_icon;
  private int    id;
  private String nickname;
  private String avatar;
  private int    gender;
  private int    user_id;
  private String birthday;
  private String introduction;
  private String offical_desc;
  private String media_id;
  private String weight;
  private String height;
  private String cover;
  private int levels;
  private int recovery;
  private int type;
  private int role;
  private int login_type;
  private int vip_state;
  private String vip_expire_at;// vip过期时间
  private int online;
  private int price;
  private float distance;
  /**
   * Exposed through isLike_state and setLike_state; it starts as false.
   */
  private boolean like_state;
  /**
   * Two independent flags describe the same idea, a boolean and a 0/1 int; nothing here keeps them
   * in step, so a setter on one leaves the other unchanged.
   */
  private boolean free; //true 表示该用户是免费用户
  private int is_free;//表示该用户是免费用户否  , 0 否  1 是
  private String free_video;
  private String cover_video;
  private int sub_item;

  /**
   * Reads the album_videos field despite the singular accessor name; the list reference is
   * returned directly, so changes made through it alter this bean.
   */
  public ArrayList<AlbumVideoBean> getAlbumVideo() {
    return album_videos;
  }

  public String getAvatar() {
    return avatar;
  }

  public String getBirthday() {
    return birthday;
  }

  public ArrayList<AlbumVideoBean> getCall_videos() {
    return call_videos;
  }

  public ArrayList<AlbumVideoBean> getConstellation_videos() {
    return constellation_videos;
  }

  public String getCountry_code() {
    return country_code;
  }

  public String getCountry_icon() {
    return country_icon;
  }

  public String getCountry_name() {
    return country_name;
  }

  public String getCover() {
    return cover;
  }

  public String getCover_video() {
    return cover_video;
  }

  public float getDistance() {
    return distance;
  }

  public String getFree_video() {
    return free_video;
  }

  public int getGender() {
    return gender;
  }

  public String getHeight() {
    return height;
  }

  public int getId() {
    return id;
  }

  public String getIntroduction() {
    return introduction;
  }

  public int getIs_free() {
    return is_free;
  }

  public int getLevels() {
    return levels;
  }

  public LocationBean getLocation() {
    return location;
  }

  public int getLogin_type() {
    return login_type;
  }

  public String getMedia_id() {
    return media_id;
  }

  public String getNickname() {
    return nickname;
  }

  public String getOffical_desc() {
    return offical_desc;
  }

  public int getOnline() {
    return online;
  }

  public int getPrice() {
    return price;
  }

  public int getRecovery() {
    return recovery;
  }

  public int getRole() {
    return role;
  }

  public int getSub_item() {
    return sub_item;
  }

  public int getType() {
    return type;
  }

  public int getUser_id() {
    return user_id;
  }

  public String getVersion() {
    return version;
  }

  public String getVip_expire_at() {
    return vip_expire_at;
  }

  public int getVip_state() {
    return vip_state;
  }

  public String getWeight() {
    return weight;
  }

  public boolean isFree() {
    return free;
  }

  public boolean isLike_state() {
    return like_state;
  }

  /**
   * Stores the caller's list itself, not a copy; later changes to that list show through
   * getAlbumVideo.
   */
  public void setAlbumVideo(ArrayList<AlbumVideoBean> album_video) {
    this.album_videos = album_video;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public void setBirthday(String birthday) {
    this.birthday = birthday;
  }

  public void setCall_videos(ArrayList<AlbumVideoBean> call_videos) {
    this.call_videos = call_videos;
  }

  public void setConstellation_videos(ArrayList<AlbumVideoBean> constellation_videos) {
    this.constellation_videos = constellation_videos;
  }

  public void setCountry_code(String country_code) {
    this.country_code = country_code;
  }

  public void setCountry_icon(String country_icon) {
    this.country_icon = country_icon;
  }

  public void setCountry_name(String country_name) {
    this.country_name = country_name;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public void setCover_video(String cover_video) {
    this.cover_video = cover_video;
  }

  public void setDistance(float distance) {
    this.distance = distance;
  }

  public void setFree(boolean free) {
    this.free = free;
  }

  public void setFree_video(String free_video) {
    this.free_video = free_video;
  }

  public void setGender(int gender) {
    this.gender = gender;
  }

  public void setHeight(String height) {
    this.height = height;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setIntroduction(String introduction) {
    this.introduction = introduction;
  }

  public void setIs_free(int is_free) {
    this.is_free = is_free;
  }

  public void setLevels(int levels) {
    this.levels = levels;
  }

  public void setLike_state(boolean like_state) {
    this.like_state = like_state;
  }

  public void setLocation(LocationBean location) {
    this.location = location;
  }

  public void setLogin_type(int login_type) {
    this.login_type = login_type;
  }

  public void setMedia_id(String media_id) {
    this.media_id = media_id;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public void setOffical_desc(String offical_desc) {
    this.offical_desc = offical_desc;
  }

  public void setOnline(int online) {
    this.online = online;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public void setRecovery(int recovery) {
    this.recovery = recovery;
  }

  public void setRole(int role) {
    this.role = role;
  }

  public void setSub_item(int sub_item) {
    this.sub_item = sub_item;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUser_id(int user_id) {
    this.user_id = user_id;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public void setVip_expire_at(String vip_expire_at) {
    this.vip_expire_at = vip_expire_at;
  }

  public void setVip_state(int vip_state) {
    this.vip_state = vip_state;
  }

  public void setWeight(String weight) {
    this.weight = weight;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes 30 values in a fixed order that the Parcel constructor must match field for field and
   * type for type. Moving or adding a write here without the same change there misaligns every
   * later value.
   */
  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(id);
    parcel.writeString(nickname);
    parcel.writeString(avatar);
    parcel.writeInt(gender);
    parcel.writeInt(user_id);
    parcel.writeString(birthday);
    parcel.writeString(introduction);
    parcel.writeString(offical_desc);
    parcel.writeString(media_id);
    parcel.writeString(weight);
    parcel.writeString(height);
    parcel.writeString(cover);
    parcel.writeInt(recovery);
    parcel.writeInt(type);
    parcel.writeInt(login_type);
    parcel.writeInt(vip_state);
    parcel.writeString(vip_expire_at);
    parcel.writeInt(online);
    parcel.writeInt(price);
    parcel.writeFloat(distance);
    parcel.writeInt(role);
    // A boolean travels as one byte, 1 for true and 0 for false; the constructor decodes it by
    // testing for non-zero.
    parcel.writeByte((byte) (free ? 1 : 0));
    parcel.writeInt(is_free);
    parcel.writeString(free_video);
    parcel.writeString(country_icon);
    parcel.writeString(cover_video);
    parcel.writeInt(levels);
    parcel.writeInt(sub_item);
    parcel.writeString(country_name);
    parcel.writeString(country_code);
  }

  /**
   * Mirrors writeToParcel exactly: distance is read as a float and free as a byte, and everything
   * else as an int or string where it was written.
   */
  public AnchorBean(Parcel parcel) {
    id = parcel.readInt();
    nickname = parcel.readString();
    avatar = parcel.readString();
    gender = parcel.readInt();
    user_id = parcel.readInt();
    birthday = parcel.readString();
    introduction = parcel.readString();
    offical_desc = parcel.readString();
    media_id = parcel.readString();
    weight = parcel.readString();
    height = parcel.readString();
    cover = parcel.readString();
    recovery = parcel.readInt();
    type = parcel.readInt();
    login_type = parcel.readInt();
    vip_state = parcel.readInt();
    vip_expire_at = parcel.readString();
    online = parcel.readInt();
    price = parcel.readInt();
    distance = parcel.readFloat();
    role = parcel.readInt();
    // Any non-zero byte counts as true, so only an exact 0 gives false.
    free = parcel.readByte() != (byte) 0;
    is_free = parcel.readInt();
    free_video = parcel.readString();
    country_icon = parcel.readString();
    cover_video = parcel.readString();
    levels = parcel.readInt();
    sub_item = parcel.readInt();
    country_name = parcel.readString();
    country_code = parcel.readString();
  }

  /**
   * Compares only id. Two beans with id 7 but different nicknames are equal, so a HashSet or
   * List.contains treats them as the same anchor.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass() rather than using instanceof means an instance of a subclass is never
    // equal to a plain AnchorBean.
    if (o == null || getClass() != o.getClass()) return false;

    AnchorBean anchorBean = (AnchorBean) o;

    return id == anchorBean.id;
  }

  @Override
  public int hashCode() {
    // Consistent with equals because it hashes only id: Objects.hash(7) gives 31 * 1 + 7 = 38 for
    // any bean with id 7.
    return Objects.hash(id);
  }
}
