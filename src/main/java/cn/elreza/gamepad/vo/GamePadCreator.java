/*
 * Rebuilds GamePad objects from a Parcel through GamePad's Parcel constructor, and makes typed
 * GamePad arrays for Android's Parcelable machinery.
 */
package cn.elreza.gamepad.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for the class 'GamePad'
 */
public final class GamePadCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GamePad(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new GamePad[size];
    }
}
