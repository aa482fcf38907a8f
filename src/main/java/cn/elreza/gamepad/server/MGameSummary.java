/*
 * Parcelable game entry: writeToParcel flattens the six fields, and CREATOR rebuilds an object
 * from them in the same order.
 */
package cn.elreza.gamepad.server;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game of the box's list as a phone pad sees it; its field names are the JSON keys of a list
 * page.
 */
public class MGameSummary implements Parcelable {
    public static final Creator<MGameSummary> CREATOR = new Creator<MGameSummary>() {
        @Override
        public MGameSummary createFromParcel(Parcel parcel) {
            // The reads must follow writeToParcel's order exactly: an int, three strings, a float,
            // then a string. Java evaluates the arguments left to right, which keeps that order.
            // Changing one side without the other shifts every later field.
            return new MGameSummary(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readFloat(), parcel.readString());
        }

        @Override
        public MGameSummary[] newArray(int size) {
            return new MGameSummary[size];
        }
    };

    public int gameId;
    public String gameName;
    public String enName;
    public String icoUrl;
    public float rate;
    public String language;

    /**
     * Leaves gameId at 0, rate at 0.0f and the strings null.
     */
    public MGameSummary() {
    }

    public MGameSummary(int gameId, String gameName, String enName, String icoUrl, float rate, String language) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.enName = enName;
        this.icoUrl = icoUrl;
        this.rate = rate;
        this.language = language;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(gameId);
        parcel.writeString(gameName);
        parcel.writeString(enName);
        parcel.writeString(icoUrl);
        parcel.writeFloat(rate);
        parcel.writeString(language);
    }
}
