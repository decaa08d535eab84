/*
 * Carries three ints of a view through save and restore, written after the superclass state. The
 * Parcel constructor reads j, k and l in the same order writeToParcel writes them, so changing one
 * order without the other swaps the values.
 */
package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {

    public int j;
    public int l;
    public int k;

    public PositionSavedState(Parcel in) {
        super(in);
        this.j = in.readInt();
        this.k = in.readInt();
        this.l = in.readInt();
    }

    /**
     * The fields start at 0 until they are assigned.
     */
    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.j);
        dest.writeInt(this.k);
        dest.writeInt(this.l);
    }

    public static final Parcelable.Creator<PositionSavedState> CREATOR = new Parcelable.Creator<PositionSavedState>() { public PositionSavedState createFromParcel(Parcel in) {return new PositionSavedState(in);} public PositionSavedState[] newArray(int size) {return new PositionSavedState[size];}};
}
