/*
 * Groups one anchor's detail data: the AnchorBean itself, an album list, label groups, a profile,
 * an int checkLike value and an albums-unlocked flag. This plain holder is not Parcelable. Each
 * getter returns the stored reference unchanged, the references stay null until set, and checkLike
 * and albums_unlock default to 0 and false.
 */
package com.dralavia.app.entity;

import java.util.ArrayList;
import java.util.List;

public class AnchorData {
  private AnchorBean            anchor;
  private ArrayList<AlbumBean>  albums;
  private List<LabelParent>     labels;
  private ProfileBean           profile;
  private int                   checkLike;
  /**
   * Exposed through isAlbums_unlock and setAlbums_unlock; it starts as false.
   */
  private boolean                 albums_unlock ;

  public AnchorBean getAnchor() {
    return anchor;
  }

  public ArrayList<AlbumBean> getAlbums() {
    return albums;
  }

  public List<LabelParent> getLabels() {
    return labels;
  }

  public ProfileBean getProfile() {
    return profile;
  }

  public int getCheckLike() {
    return checkLike;
  }

  public boolean isAlbums_unlock() {
    return albums_unlock ;
  }

  public void setAlbums(ArrayList<AlbumBean> albums) {
    this.albums = albums;
  }

  public void setAlbums_unlock(boolean albums_unlock ) {
    this.albums_unlock  = albums_unlock ;
  }

  public void setAnchor(AnchorBean anchor) {
    this.anchor = anchor;
  }

  public void setCheckLike(int checkLike) {
    this.checkLike = checkLike;
  }
  public void setLabels(List<LabelParent> labels) {
    this.labels = labels;
  }
  public void setProfile(ProfileBean profile) {
    this.profile = profile;
  }

}
