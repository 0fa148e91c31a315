/*
 * Rebuilds a zzbf from a Parcel. It reads tagged fields until the data position reaches the bound
 * returned by ParcelReader.beginObjectHeader, then passes name, payload, origin and timestamp to
 * the zzbf constructor. newArray supplies zzbf arrays of the requested size.
 */
package analytics.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.measurement.internal.zzba;
import com.google.android.gms.measurement.internal.zzbf;

import parceling.ParcelReader;

public final class ConditionalPropertyCreator implements Parcelable.Creator {

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int beginObjectHeader = ParcelReader.beginObjectHeader(parcel);
        String name = null;
        zzba payload = null;
        String origin = null;
        long timestamp = 0;
        // Each header carries a field id: 2 is name, 3 is a zzba read with zzba.CREATOR, 4 is
        // origin and 5 is timestamp, and any other id goes to skipUnknownField. Fields never seen
        // stay null or 0, and a repeated id overwrites the earlier value, so a parcel with only
        // fields 2 and 5 yields zzbf(name, null, null, timestamp).
        while (parcel.dataPosition() < beginObjectHeader) {
            int readHeader = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(readHeader);
            if (fieldId == 2) {
                name = ParcelReader.readString(parcel, readHeader);
            } else if (fieldId == 3) {
                payload = (zzba) ParcelReader.readParcelable(parcel, readHeader, zzba.CREATOR);
            } else if (fieldId == 4) {
                origin = ParcelReader.readString(parcel, readHeader);
            } else if (fieldId != 5) {
                ParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                timestamp = ParcelReader.readLong(parcel, readHeader);
            }
        }
        ParcelReader.finishObjectHeader(parcel, beginObjectHeader);
        return new zzbf(name, payload, origin, timestamp);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzbf[size];
    }
}
