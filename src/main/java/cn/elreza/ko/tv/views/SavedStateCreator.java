/*
 * Rebuilds CirclePageIndicator.SavedState objects from a Parcel and creates arrays of them, as a
 * Parcelable.Creator must.
 */
package cn.elreza.ko.tv.views;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new CirclePageIndicator.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CirclePageIndicator.SavedState[size];
    }
}
