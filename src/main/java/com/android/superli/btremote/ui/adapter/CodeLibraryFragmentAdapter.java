/*
 * Supplies the pages of a ViewPager: the keyboard page at position 0, the media page at 1 and a
 * HID tip page at every later position. The page count and the titles come from the pageTitles
 * varargs. The device name, address and enabled flag given at construction are handed to the
 * fragments it creates.
 */
package com.android.superli.btremote.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.superli.btremote.ui.fragment.CodeKeyboardFragmen;
import com.android.superli.btremote.ui.fragment.CodeMediaFragmen;
import com.android.superli.btremote.ui.fragment.HidTipFragmen;

public class CodeLibraryFragmentAdapter extends FragmentPagerAdapter {
    private String deviceName;
    private String deviceAddress;
    private String[] pageTitles;
    private boolean enabled;
    public CodeLibraryFragmentAdapter(FragmentManager fm, String deviceName,String deviceAddress,boolean enabled, String... pageTitles) {
        super(fm);
        this.enabled=enabled;
        this.deviceName=deviceName;
        this.deviceAddress=deviceAddress;
        this.pageTitles=pageTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the first two pages get the address and the enabled flag, and the tip page gets
        // just the name. With fewer than three titles the tip page is never created.
        if(position==0){
            return CodeKeyboardFragmen.newInstance(deviceName,deviceAddress,enabled);
        }else if(position==1) {
            return CodeMediaFragmen.newInstance(deviceName, deviceAddress, enabled);
        }else{
            return HidTipFragmen.newInstance(deviceName);
        }
    }

    @Override
    public int getCount() {
        // The number of titles passed in sets the page count, so passing none gives an empty
        // pager.
        return pageTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

}
