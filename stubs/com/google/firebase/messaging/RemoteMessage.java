// Stand-in for Firebase's RemoteMessage, which is served only as an AAR: a plain Parcelable.
package com.google.firebase.messaging;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteMessage implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
