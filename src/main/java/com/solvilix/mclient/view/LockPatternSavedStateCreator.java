/*
 * Implements the raw Parcelable.Creator for LockPatternView.SavedState. Both untyped methods
 * delegate to typed helpers that rebuild the state from a Parcel or allocate a null-filled array
 * of the requested size.
 */
package com.solvilix.mclient.view;

import android.os.Parcel;
import android.os.Parcelable;

class LockPatternSavedStateCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return createSavedState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public LockPatternView.SavedState createSavedState(Parcel in) {
        return new LockPatternView.SavedState(in);
    }

    public LockPatternView.SavedState[] newSavedStateArray(int size) {
        return new LockPatternView.SavedState[size];
    }

}
