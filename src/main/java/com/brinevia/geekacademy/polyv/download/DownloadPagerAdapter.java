/*
 * Supplies two download tabs: position 0 is the shared DownloadCourseListFragment2 controller and
 * position 1 the shared DownloadFragment instance, titled as VIP courses and career courses.
 * Because getCount returns 2, requests stay within the handled cases; any other position yields
 * null.
 */
package com.brinevia.geekacademy.polyv.download;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brinevia.geekacademy.ui.fragment.BaseFragment;
import com.brinevia.geekacademy.ui.fragment.DownloadCourseListFragment2;

public class DownloadPagerAdapter extends FragmentPagerAdapter {
	public DownloadPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment = null;
		switch (position) {
			case 0:
				fragment = DownloadCourseListFragment2.initController();
				break;
			case 1:
				fragment = DownloadFragment.initController();
				break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String pageTitle = null;
		switch (position) {
			case 0:
				pageTitle = "vip课程";
				break;
			case 1:
				pageTitle = "职业课程";
				break;
		}
		return pageTitle;
	}
}
