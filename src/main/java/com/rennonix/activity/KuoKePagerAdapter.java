/*
 * Serves KuoKeActivity's fragments list to the pager, so page count, order and contents follow
 * that list. FragmentPagerAdapter calls getItem only for positions it has not built yet.
 */
package com.rennonix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class KuoKePagerAdapter extends FragmentPagerAdapter
{

	public KuoKePagerAdapter(KuoKeActivity activity, FragmentManager manager)
	{
		super(manager);
		this.activity = activity;
	}

	@Override
	public final int getCount()
	{
		return activity.fragments.size();
	}

	@Override
	public final Fragment getItem(int position)
	{
		return activity.fragments.get(position);
	}

	final KuoKeActivity activity;
}
