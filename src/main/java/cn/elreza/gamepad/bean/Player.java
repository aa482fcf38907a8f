/*
 * A Parcelable player made of an integer id and a GamePad. writeToParcel writes the id and then
 * the gamePad, and the parcel constructor, reached through PlayerCreator, reads them back in that
 * same order. The two orders must stay matched.
 */
package cn.elreza.gamepad.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.elreza.gamepad.vo.GamePad;

public class Player implements Parcelable {
    public static final Creator<Player> CREATOR = new PlayerCreator();
    public int id;
    public GamePad gamePad;

    public Player() {
    }

    Player(Parcel parcel) {
        this.id = parcel.readInt();
        // GamePad's own class loader is passed so the nested parcelable can be resolved.
        this.gamePad = (GamePad) parcel.readParcelable(GamePad.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public GamePad getGamePad() {
        return this.gamePad;
    }

    public int getId() {
        return this.id;
    }

    public void setGamePad(GamePad gamePad) {
        this.gamePad = gamePad;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.id);
        // Always passes PARCELABLE_WRITE_RETURN_VALUE to the gamePad, whatever flags this call
        // received.
        parcel.writeParcelable(this.gamePad, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }
}
