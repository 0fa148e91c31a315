/*
 * Rebuilds a zzal from a Parcel holding one Bundle field. Headers are read until the bound
 * returned by ParcelReader.beginObjectHeader. newArray supplies zzal arrays of the requested size.
 */
package analytics.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzal;

import parceling.ParcelReader;

public final class EventParamsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzal[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int beginObjectHeader = ParcelReader.beginObjectHeader(parcel);
        Bundle bundle = null;
        // Only field id 1 is kept and is read as a Bundle; other ids go to skipUnknownField, and
        // if id 1 never appears, zzal receives null.
        while (parcel.dataPosition() < beginObjectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            if (ParcelReader.getFieldId(readHeader) != 1) {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                bundle = ParcelReader.readBundle(parcel, readHeader);
            }
        }
        ParcelReader.finishObjectHeader(parcel, beginObjectHeader);
        return new zzal(bundle);
    }
}
