/*
 * Payment option that can travel in Intents and Bundles as a Parcelable, with nullable name, text
 * and icon.
 */
package com.dralavia.app.entity

import android.os.Parcel
import android.os.Parcelable

data class Payment(
    val name: String?,
    val text: String?,
    val settle_style: Int,
    val icon: String?,
    val type: Int
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them, so any change must be made in
     * both.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(text)
        parcel.writeInt(settle_style)
        parcel.writeString(icon)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up the creator by the name CREATOR, so the companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<Payment> {
        override fun createFromParcel(parcel: Parcel): Payment = Payment(parcel)
        override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
    }
}
