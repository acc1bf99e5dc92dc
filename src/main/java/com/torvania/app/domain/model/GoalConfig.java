/*
 * Carries one goal's settings and lets Android pass them between components as a Parcelable. The
 * settings are a goal type, a target kind, a numeric target amount, a target Duration, a period
 * type and a period count, and any of them may be null. writeToParcel and the Parcel constructor
 * form a pair: each handles the six fields in the same fixed order, with a presence byte before
 * each one. The CREATOR passes incoming parcels to that constructor.
 */
package com.torvania.app.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.torvania.app.domain.entity.GoalType;
import com.torvania.app.domain.entity.PeriodType;
import com.torvania.app.domain.entity.TrackingTargetType;

import org.joda.time.Duration;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
public class GoalConfig implements Parcelable {

    private GoalType type;
    private TrackingTargetType targetType;
    private Integer targetAmount;
    private Duration targetDuration;
    private PeriodType periodType;
    private Integer periodAmount;

    public GoalConfig() {
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getPeriodAmount() {
        return periodAmount;
    }

    public PeriodType getPeriodType() {
        return periodType;
    }

    public Integer getTargetAmount() {
        return targetAmount;
    }

    public Duration getTargetDuration() {
        return targetDuration;
    }

    public TrackingTargetType getTargetType() {
        return targetType;
    }

    public GoalType getType() {
        return type;
    }

    public void setPeriodAmount(Integer periodAmount) {
        this.periodAmount = periodAmount;
    }

    public void setPeriodType(PeriodType periodType) {
        this.periodType = periodType;
    }

    public void setTargetAmount(Integer targetAmount) {
        this.targetAmount = targetAmount;
    }

    public void setTargetDuration(Duration targetDuration) {
        this.targetDuration = targetDuration;
    }

    public void setTargetType(TrackingTargetType targetType) {
        this.targetType = targetType;
    }

    public void setType(GoalType type) {
        this.type = type;
    }

    /**
     * Each field is written as a byte, 0 for null or 1 for present, followed by the value when it
     * is present. Enums are written as their ordinal int and the Duration as its millisecond long.
     * For example, with only type set, the parcel holds 1, the ordinal, then five 0 bytes. The
     * order must stay identical to the reading constructor's.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (type == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(type.ordinal());
        }
        if (targetType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(targetType.ordinal());
        }
        if (targetAmount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(targetAmount);
        }
        if (targetDuration == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(targetDuration.getMillis());
        }
        if (periodType == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(periodType.ordinal());
        }

        if (periodAmount == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(periodAmount);
        }
    }

    /**
     * Required by Parcelable: Android calls createFromParcel when unparcelling and newArray when
     * it needs an array of this type.
     */
    public static final Parcelable.Creator<GoalConfig> CREATOR = new Parcelable.Creator<GoalConfig>() {
        @Override
        public GoalConfig createFromParcel(Parcel parcel) {
            return new GoalConfig(parcel);
        }

        @Override
        public GoalConfig[] newArray(int size) {
            return new GoalConfig[size];
        }
    };

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. A presence byte of 0
     * restores null, and any other value makes it read the payload.
     */
    public GoalConfig(Parcel parcel) {
        if (parcel.readByte() == 0) {
            this.type = null;
        } else {
            // The ordinal is looked up in values(), so the constants must keep the same order
            // between writing and reading. An ordinal past the end of the array throws
            // ArrayIndexOutOfBoundsException.
            this.type = GoalType.values()[parcel.readInt()];
        }

        if (parcel.readByte() == 0) {
            this.targetType = null;
        } else {
            this.targetType = TrackingTargetType.values()[parcel.readInt()];
        }

        if (parcel.readByte() == 0) {
            this.targetAmount = null;
        } else {
            this.targetAmount = parcel.readInt();
        }

        if (parcel.readByte() == 0) {
            this.targetDuration = null;
        } else {
            // Rebuilds the Duration from the millisecond count that getMillis wrote.
            this.targetDuration = new Duration(parcel.readLong());
        }

        if (parcel.readByte() == 0) {
            this.periodType = null;
        } else {
            this.periodType = PeriodType.values()[parcel.readInt()];
        }

        if (parcel.readByte() == 0) {
            this.periodAmount = null;
        } else {
            this.periodAmount = parcel.readInt();
        }
    }
}
