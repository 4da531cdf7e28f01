// Stands in for the Android support library (FragmentPagerAdapter, short name): each page is a fragment added to the pager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class o extends PagerAdapter {
    private final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    public Fragment getItem(int position) {
        return a(position);
    }

    public Fragment a(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return b();
    }

    public int b() {
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return b(position);
    }

    public CharSequence b(int position) {
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (!fragment.isAdded()) {
            manager.beginTransaction()
                    .add(container.getId(), fragment, "android:switcher:" + container.getId() + ":" + position)
                    .commitNowAllowingStateLoss();
        }
        return fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
