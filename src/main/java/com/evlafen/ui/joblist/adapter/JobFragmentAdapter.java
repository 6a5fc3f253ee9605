/*
 * Supplies fragments and their page titles to a FragmentPagerAdapter from two parallel lists
 * filled by addFragment. Each call appends to both lists, so index i of one always matches index i
 * of the other. All pages must be added before the pager asks for the count.
 */
package com.evlafen.ui.joblist.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class JobFragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> listFragments = new ArrayList<>();
    private ArrayList<String> lstFragmentTitle = new ArrayList<>();

    public JobFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        listFragments.add(fragment);
        lstFragmentTitle.add(title);
    }

    @Override
    public int getCount() {
        return listFragments != null ? listFragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return listFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return lstFragmentTitle.get(position);
    }
}
