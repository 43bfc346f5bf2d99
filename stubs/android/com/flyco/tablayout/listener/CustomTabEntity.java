// Stand-in for FlycoTabLayout (2.x API): one tab of CommonTabLayout, its title and its two icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
