/*
 * Supplies the two pages of the lists pager: position 0 builds a fresh VehicleListFragment and
 * position 1 a RadarListFragment, with tab titles from string resources. As a
 * FragmentStatePagerAdapter it asks getItem only for pages it holds no saved fragment for, and
 * getCount limits positions to 0 and 1.
 */
package com.prironia.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.prironia.R;

public class ListsFragment$ListSectionPageAdapter extends FragmentStatePagerAdapter {

        /**
         * Used only to resolve the tab title strings.
         */
        private Context context;

        public ListsFragment$ListSectionPageAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 0: // vehicle list
                    fragment = VehicleListFragment.newInstance();
                    break;
                case 1: // radar list
                    fragment = RadarListFragment.newInstance();
                    break;
                default:
                    // Positions outside 0..1 cannot come from the pager while getCount returns 2,
                    // so reaching here is a programming error.
                    throw new IllegalStateException("Illegal position. Pager supports 2 fragments");
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title;
            switch (position) {
                case 0:
                    title = context.getString(R.string.tab_list);
                    break;
                case 1:
                    title = context.getString(R.string.tab_radar);
                    break;
                default:
                    // Other positions fall back to the base title instead of failing like getItem.
                    title = super.getPageTitle(position);
                    break;
            }
            return title;
        }

        @Override
        public int getCount() {
            return 2;
        }

    }
