/*
 * A mutable prize record that is written to and read from a Parcel by hand. writeToParcel and
 * createFromParcel must use the same field order: name, price, weight, isActive, isClicked, id.
 * The two Booleans travel as Ints.
 */
package uz.mymax.borigabaraka.gamemodel

import android.os.Parcel
import android.os.Parcelable

data class Prize(
    var name: String,
    var price: Int,
    var weight: Int,
    var isActive: Boolean,
    var isClicked: Boolean = false,
    var id: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(price)
        parcel.writeInt(weight)
        // Booleans are written as 1 or 0, and the reader turns any non-zero value back into true.
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(if (isClicked) 1 else 0)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Prize> {
        override fun createFromParcel(parcel: Parcel): Prize {
            // The arguments are read in constructor order to match the write order. If the Parcel
            // holds a null name, the !! throws.
            return Prize(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<Prize?> {
            return arrayOfNulls(size)
        }
    }
}
