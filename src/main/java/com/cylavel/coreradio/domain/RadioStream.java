/*
 * Describes one playable stream of a radio as a rank and a URL. It is parceled in that order so it
 * can travel inside a Radio's typed stream list, where Radio sorts streams by rank to set the play
 * order.
 */
package com.cylavel.coreradio.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class RadioStream implements Parcelable {
    private int rank;
    private String url;

    public RadioStream() {

    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Two streams are equal when their ranks match and their URLs are equal or both null. Because
     * getClass is compared, a subclass instance never equals a plain stream.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RadioStream that = (RadioStream) o;

        if (rank != that.rank) return false;
        return !(url != null ? !url.equals(that.url) : that.url != null);

    }

    @Override
    public int hashCode() {
        int result = rank;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RadioStream{" +
                "rank=" + rank +
                ", url='" + url +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes rank then URL; the private Parcel constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rank);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<RadioStream> CREATOR = new Parcelable.Creator<RadioStream>() {
        @Override
        public RadioStream createFromParcel(Parcel in) {
            return new RadioStream(in);
        }

        @Override
        public RadioStream[] newArray(int size) {
            return new RadioStream[size];
        }
    };

    private RadioStream(Parcel in) {
        rank = in.readInt();
        url = in.readString();
    }
}
