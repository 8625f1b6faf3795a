/*
 * Holds a user's account balances as plain mutable state: diamond count, free calls and cards,
 * remaining video seconds and reward seconds, plus a nested FreeGiftData and VipMsgLimit. Each
 * getter returns its field as is and each setter overwrites it with no checks, so zero or negative
 * counts are stored unchanged and the two object fields stay null until set.
 */
package com.dralavia.app.entity;

public class AccountData {

  /** 用户拥有的钻石数量 */
  private int      diamonds;
  /** 用户可免费拨打的次数 */
  private int      free_calls;
  private int      free_cards;
  private FreeGiftData                 props;
  /** 剩余视频总时长单位为秒 */
  private int      seconds;
  /**
   * 视频聊天结束后奖励追加秒数
   */
  private int      seconds_reward;
  /**
   * Kept as an int rather than a boolean; whatever number is set is returned unchanged.
   */
  private int      skip_vip_limit_message;
  private VipMsgLimit vip_limit_message;

  public int getDiamonds() {
    return diamonds;
  }

  public int getFree_calls() {
    return free_calls;
  }

  public int getFree_cards() {
    return free_cards;
  }

  public FreeGiftData getProps() {
    return props;
  }

  public int getSeconds() {
    return seconds;
  }

  public int getSeconds_reward() {
    return seconds_reward;
  }

  public int getSkip_vip_limit_message() {
    return skip_vip_limit_message;
  }

  public VipMsgLimit getVip_limit_message() {
    return vip_limit_message;
  }

  public void setDiamonds(int diamonds) {
    this.diamonds = diamonds;
  }

  public void setFree_calls(int free_calls) {
    this.free_calls = free_calls;
  }

  public void setFree_cards(int free_cards) {
    this.free_cards = free_cards;
  }

  public void setProps(FreeGiftData props) {
    this.props = props;
  }

  public void setSeconds(int seconds) {
    this.seconds = seconds;
  }

  public void setSeconds_reward(int seconds_reward) {
    this.seconds_reward = seconds_reward;
  }

  public void setSkip_vip_limit_message(int skip_vip_limit_message) {
    this.skip_vip_limit_message = skip_vip_limit_message;
  }

  public void setVip_limit_message(VipMsgLimit vip_limit_message) {
    this.vip_limit_message = vip_limit_message;
  }

}
