/*
 * Supplies the class-loader-aware parcel callbacks for LazyViewPager.SavedState. The untyped
 * interface methods delegate to typed helpers that either build a state from the parcel and loader
 * or allocate an array.
 */
package com.solvilix.mclient.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class LazyViewPagerSavedStateCreator implements ParcelableCompatCreatorCallbacks {

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        return createSavedState(in, loader);
    }

    @Override
    public Object[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public LazyViewPager.SavedState createSavedState(Parcel in, ClassLoader loader) {
        return new LazyViewPager.SavedState(in, loader);
    }

    public LazyViewPager.SavedState[] newSavedStateArray(int size) {
        // The array holds size null entries.
        return new LazyViewPager.SavedState[size];
    }

}
