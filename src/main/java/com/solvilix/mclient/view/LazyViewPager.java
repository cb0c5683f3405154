/*
 * Extends ViewPager with a nested page record and its own saved-state type; nothing beyond the
 * constructor is overridden. SavedState stores the current position and the adapter's parcelable
 * state after the base state and reads them back in the same order.
 */
package com.solvilix.mclient.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager with its own page record (ordered by PositionComparator) and its own saved state
 * (created by LazyViewPagerSavedStateCreator).
 */
public class LazyViewPager extends ViewPager {

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static class ItemInfo {
		int position;
	}

	public static class SavedState extends View.BaseSavedState {
		int position;
		Parcelable adapterState;

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			// A null loader falls back to this class's loader so readParcelable can still resolve
			// the adapter state's class.
			if (loader == null) {
				loader = getClass().getClassLoader();
			}
			position = in.readInt();
			adapterState = in.readParcelable(loader);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			// Must match the reading constructor's order: base state, position, then adapter
			// parcelable.
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat
				.newCreator(new LazyViewPagerSavedStateCreator());
	}
}
