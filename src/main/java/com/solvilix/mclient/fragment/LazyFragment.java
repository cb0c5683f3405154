/*
 * Fragment base that follows the user-visible hint and calls loadContent every time the fragment
 * becomes visible, so subclasses load data when shown rather than when created.
 */
package com.solvilix.mclient.fragment;

import android.support.v4.app.Fragment;

/**
 * 基础片段的加载控制，通过可见性控制fragment进行懒加载
 *
 */
public abstract class LazyFragment extends Fragment  {

	protected boolean visibleToUser;		//  可见屏标识
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		if (getUserVisibleHint()) {
			visibleToUser = true;
			onUserVisible();
		} else {
			visibleToUser = false;
			onUserHidden();
		}
	}

	protected void onUserVisible() {
		loadContent();
	}

	protected void onUserHidden() {
	}
	
	protected abstract void loadContent();
}
