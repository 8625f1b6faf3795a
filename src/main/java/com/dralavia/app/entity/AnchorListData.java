/*
 * Carries a total count together with a page of AnchorBean entries and makes the pair Parcelable.
 * writeToParcel puts total first and then the list, and the Parcel constructor reads them back in
 * that order, rebuilding each element through AnchorBean.CREATOR.
 */
package com.dralavia.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnchorListData implements Parcelable {
  public static final Creator<AnchorListData> CREATOR =
      new Parcelable.Creator<AnchorListData>() {
        @Override
        public AnchorListData createFromParcel(Parcel parcel) {
          return new AnchorListData(parcel);
        }

        @Override
        public AnchorListData[] newArray(int i) {
          return new AnchorListData[i];
        }
      };

  /**
   * Stored separately from list, so it need not equal list.size().
   */
  private int total;
  private List<AnchorBean> list;

  public List<AnchorBean> getList() {
    return list;
  }

  public int getTotal() {
    return total;
  }

  public void setList(List<AnchorBean> list) {
    this.list = list;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(total);
    // Each element is written through its own AnchorBean.writeToParcel; a null list is encoded as
    // length -1.
    parcel.writeTypedList(list);
  }

  public AnchorListData(Parcel parcel) {
    total = parcel.readInt();
    // Returns null when the writer sent a null list, so getList can return null after a round
    // trip.
    list = parcel.createTypedArrayList(AnchorBean.CREATOR);
  }
}
