/*
 * Parcelable creator for Player. createFromParcel delegates to Player's parcel constructor, and
 * newArray returns a Player array of the requested size with every slot null.
 */
package cn.elreza.gamepad.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PlayerCreator implements Parcelable.Creator {
    PlayerCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new Player(parcel);
    }

    public final Object[] newArray(int size) {
        return new Player[size];
    }
}
