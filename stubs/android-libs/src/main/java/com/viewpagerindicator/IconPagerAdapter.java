// Stand-in for ViewPagerIndicator's IconPagerAdapter (com.viewpagerindicator; the registry serves
// only an apklib): a pager adapter that also gives an icon for each page.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);

    int getCount();
}
