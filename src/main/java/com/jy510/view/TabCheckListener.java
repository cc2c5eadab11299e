/*
 * Slides the tab indicator by a horizontal translation when the checked radio button changes. The
 * distances are sums of button widths, and checking the same id as the current one starts no
 * animation.
 */
package com.jy510.view;

import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener{
    final HorizontalListview listView;

    TabCheckListener(HorizontalListview listView) {
        this.listView = listView;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        AnimationSet animSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = null;
        int currentIndex = group.getCheckedRadioButtonId();// 当前的RadioButtonId
        group.check(checkedId);// 改变状态
        int fromX = 0;
        // Radio button ids are taken to start at 666, so buttonWidths is indexed by id minus 666.
        for (int i = 666; i < currentIndex; i++) {
            fromX += (Integer) listView.buttonWidths.get(i-666);
        }
        int toX = 0;
        for (int i = currentIndex; i < checkedId; i++) {
            toX += (Integer) listView.buttonWidths.get(i-666);
        }
        // Example with widths 100, 120, 80: going from 667 to 669 gives fromX 100 and toX
        // 120+80=200, so the indicator moves 100 to 200; going from 669 to 667 gives fromX 220 and
        // toX 0, so it animates 0 to 220.
        if (checkedId > currentIndex) {
            translateAnimation=new TranslateAnimation(fromX, toX, 0, 0);
        } else if (currentIndex > checkedId) {
            translateAnimation=new TranslateAnimation(toX, fromX, 0, 0);
        }
        if (translateAnimation == null) {
            return;
        }
        animSet.addAnimation(translateAnimation);
        animSet.setFillAfter(true); // 动画介束后保持最后的状态
        animSet.setDuration(300);
        listView.indicator.startAnimation(animSet);
    }
}
