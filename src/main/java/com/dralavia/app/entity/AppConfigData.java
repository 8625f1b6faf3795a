/*
 * Holds app-wide configuration values: four long timing settings, an album price, an official
 * flag, an agora string and a stay time. The class has no logic beyond getters, setters and a
 * toString that prints every field for logging. Only stayTime carries a Gson @SerializedName
 * annotation, which maps the JSON key stay_time onto its camel-case Java name.
 */
package com.dralavia.app.entity;

import com.google.gson.annotations.SerializedName;

public class AppConfigData {
  private long call_transfer;
  private long cost_timing;
  private long first_timing;
  private long heartbeat;
  private int  album_price;
  private int  official;
  private String agora;

  public String getAgora() {
    return agora;
  }

  public int getAlbum_price() {
    return album_price;
  }

  public long getCall_transfer() {
    return call_transfer;
  }

  public long getCost_timing() {
    return cost_timing;
  }

  public long getFirst_timing() {
    return first_timing;
  }

  public long getHeartbeat() {
    return heartbeat;
  }

  public int getOfficial() {
    return official;
  }

  /**
   * Returns the stayTime field, which is declared with its mapping annotation at the end of the
   * class.
   */
  public long getStayTime() {
    return stayTime;
  }

  public void setAgora(String agora) {
    this.agora = agora;
  }

  public void setAlbum_price(int album_price) {
    this.album_price = album_price;
  }

  public void setCall_transfer(long call_transfer) {
    this.call_transfer = call_transfer;
  }

  public void setCost_timing(long cost_timing) {
    this.cost_timing = cost_timing;
  }

  public void setFirst_timing(long first_timing) {
    this.first_timing = first_timing;
  }

  public void setHeartbeat(long heartbeat) {
    this.heartbeat = heartbeat;
  }

  public void setOfficial(int official) {
    this.official = official;
  }

  public void setStayTime(long stayTime) {
    this.stayTime = stayTime;
  }

  /**
   * Lists all seven other fields followed by stayTime. agora is wrapped in single quotes, so a
   * null shows as 'null', while numbers print bare, as in heartbeat=30.
   */
  @Override
  public String toString() {
    return new StringBuilder("AppConfigData{call_transfer=")
          .append(call_transfer)
          .append(", cost_timing=")
          .append(cost_timing)
          .append(", first_timing=")
          .append(first_timing)
          .append(", heartbeat=")
          .append(heartbeat)
          .append(", album_price=")
          .append(album_price)
          .append(", official=")
          .append(official)
          .append(", agora='")
          .append(agora)
          .append('\'')
          .append(", stayTime=")
          .append(stayTime)
          .append('}')
          .toString();
  }

  /**
   * Gson reads and writes this field under the key stay_time instead of stayTime; it defaults to 0
   * when the key is absent.
   */
  @SerializedName("stay_time")
  private long stayTime = 0;
}
