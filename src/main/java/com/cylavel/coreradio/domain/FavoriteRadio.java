/*
 * Persistent marker for a favorite station, stored by ORMLite in the favorite_radio table with the
 * id as primary key and a creation time. It compares and hashes on both fields. It passes between
 * components as a Parcelable that holds just those two longs.
 */
package com.cylavel.coreradio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "favorite_radio")
public class FavoriteRadio implements Parcelable{
    public static final String ID = "";

    /**
     * id = true makes this column the table's primary key, so each id can appear in only one row.
     */
    @DatabaseField(columnName = "id", id = true)
    private long id;

    /**
     * Shared by the annotation below, so the column name is spelled once.
     */
    public static final String CREATED_AT = "created_at";

    @DatabaseField(columnName = CREATED_AT)
    private long createdAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;

        if(obj instanceof FavoriteRadio){
            FavoriteRadio favoriteRadio = (FavoriteRadio) obj;

            return (createdAt == favoriteRadio.createdAt)
                    && (id == favoriteRadio.id);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. For id 4294967301
        // (2^32 + 5) the halves are 1 and 5, giving 4.
        int result = (int) (id ^ (id >>> 32));

        result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));

        return result;
    }

    @Override
    public String toString() {
        return "FavoriteRadio{" +
                "id=" + id +
                ", createdAt=" + createdAt +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id and then createdAt, and the private Parcel constructor reads them back in that
        // order.
        dest.writeLong(this.id);
        dest.writeLong(this.createdAt);
    }

    public FavoriteRadio() {
    }

    private FavoriteRadio(Parcel in) {
        this.id = in.readLong();
        this.createdAt = in.readLong();
    }

    public static final Parcelable.Creator<FavoriteRadio> CREATOR = new Parcelable.Creator<FavoriteRadio>() {
        @Override
        public FavoriteRadio createFromParcel(Parcel source) {
            return new FavoriteRadio(source);
        }

        @Override
        public FavoriteRadio[] newArray(int size) {
            return new FavoriteRadio[size];
        }
    };
}
