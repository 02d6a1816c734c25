/*
 * Play-history record for a station, stored by ORMLite in the history_radio table with the id as
 * primary key, a play count and a creation time. equals and hashCode cover all three fields. The
 * Parcelable methods write and read them in one fixed order: id, numPlayed, createAt.
 */
package com.cylavel.coreradio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "history_radio")
public class HistoryRadio implements Parcelable {
    public static final String ID = "";
    /**
     * Column names are public constants, so the annotations below and any queries use one
     * spelling.
     */
    public static final String NUM_PLAYED = "num_played";
    public static final String CREATED_AT = "created_at";

    @DatabaseField(columnName = "id", id = true)
    private long id;

    @DatabaseField(columnName = NUM_PLAYED)
    private int numPlayed;

    /**
     * The Java field is named createAt, but it is stored in the created_at column through the
     * CREATED_AT constant.
     */
    @DatabaseField(columnName = CREATED_AT)
    private long createAt;

    public HistoryRadio() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    public int getNumPlayed() {
        return numPlayed;
    }

    public void setNumPlayed(int numPlayed) {
        this.numPlayed = numPlayed;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;

        if(obj instanceof HistoryRadio){
            HistoryRadio historyRadio = (HistoryRadio) obj;

            // Two records are equal only when id, play count and creation time all match, so the
            // same station with a different play count is not equal.
            return (createAt == historyRadio.createAt)
                    && (id == historyRadio.id)
                    && numPlayed == historyRadio.numPlayed;
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Each long is folded into an int by XOR of its two halves, and numPlayed is added as is,
        // with a factor of 31 between steps. For example, id 0, numPlayed 2 and createAt 0 give 31
        // * 2 + 0 = 62.
        int result = (int) (id ^ (id >>> 32));

        result = 31 * result +numPlayed;
        result = 31 * result + (int) (createAt ^ (createAt >>> 32));

        return result;
    }

    @Override
    public String toString() {
        return "HistoryRadio{" +
                "id=" + id +
                ", numPlayed=" + numPlayed +
                ", createAt=" + createAt +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.numPlayed);
        dest.writeLong(this.createAt);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Reading the int before a long here
     * would misalign every later read.
     */
    private HistoryRadio(Parcel in) {
        this.id = in.readLong();
        this.numPlayed = in.readInt();
        this.createAt = in.readLong();
    }

    /**
     * Creator the framework calls to rebuild records from a Parcel.
     */
    public static final Parcelable.Creator<HistoryRadio> CREATOR = new Parcelable.Creator<HistoryRadio>() {
        @Override
        public HistoryRadio createFromParcel(Parcel source) {
            return new HistoryRadio(source);
        }

        @Override
        public HistoryRadio[] newArray(int size) {
            return new HistoryRadio[size];
        }
    };
}
