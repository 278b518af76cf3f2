/*
 * Supplies the emoji ViewPager with exactly one page, a new EmojiFragment built each time getItem
 * is called.
 */
package com.belraren.common.widget.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belraren.common.widget.emoji.EmojiFragment;

public class KeyBoardEmojiPagerAdapter extends FragmentPagerAdapter {

    public KeyBoardEmojiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return EmojiFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 1;
    }
}
