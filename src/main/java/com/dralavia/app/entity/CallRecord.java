/*
 * Records one call or transaction entry: source and destination ids, the source's name and avatar,
 * a diamond amount, a deduction, a trade type, an app id, an extra id and a creation time. It is a
 * plain mutable holder with no checks, so any int, including zero or a negative value, is stored
 * and returned unchanged.
 */
package com.dralavia.app.entity;

public class CallRecord {
  private int app_id;
  /**
   * Kept as a String; nothing here parses or validates it as a date.
   */
  private String created_at;
  /**
   * Stored independently of diamonds; no relation between the two is computed or enforced.
   */
  private int deduction;
  private int diamonds;
  private int dst_id;
  private String extra_id;
  private String src_avatar;
  private int    src_id;
  private String src_name;
  private int trade_type;

  public int getApp_id() {
    return app_id;
  }

  public String getCreated_at() {
    return created_at;
  }

  public int getDeduction() {
    return deduction;
  }

  public int getDiamonds() {
    return diamonds;
  }

  public int getDst_id() {
    return dst_id;
  }

  public String getExtra_id() {
    return extra_id;
  }

  public String getSrc_avatar() {
    return src_avatar;
  }

  public int getSrc_id() {
    return src_id;
  }

  public String getSrc_name() {
    return src_name;
  }

  public int getTrade_type() {
    return trade_type;
  }

  public void setApp_id(int app_id) {
    this.app_id = app_id;
  }

  public void setCreated_at(String created_at) {
    this.created_at = created_at;
  }

  public void setDeduction(int deduction) {
    this.deduction = deduction;
  }

  public void setDiamonds(int diamonds) {
    this.diamonds = diamonds;
  }

  public void setDst_id(int dst_id) {
    this.dst_id = dst_id;
  }

  public void setExtra_id(String extra_id) {
    this.extra_id = extra_id;
  }

  public void setSrc_avatar(String src_avatar) {
    this.src_avatar = src_avatar;
  }

  public void setSrc_id(int src_id) {
    this.src_id = src_id;
  }

  public void setSrc_name(String src_name) {
    this.src_name = src_name;
  }

  public void setTrade_type(int trade_type) {
    this.trade_type = trade_type;
  }
}
