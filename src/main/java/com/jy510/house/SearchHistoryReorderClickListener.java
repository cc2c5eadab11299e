/*
 * Handles a tap on an existing history row. The entry moves to the front, the reordered history is
 * saved as JSON under IndexSearchKeyword, and the entry's type decides which search screen opens
 * with its keyword. The routing matches the suggestion click listener, so a change to one type's
 * target belongs in both.
 */
package com.jy510.house;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.jy510.entity.KeyItemInfo;
import com.jy510.util.ListViewUtils;
import com.jy510.util.SharedPrefsUtils;

class SearchHistoryReorderClickListener implements AdapterView.OnItemClickListener {
    final IndexSearchActivity activity;

    SearchHistoryReorderClickListener(IndexSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long arg3) {
        // 将选中的历史记录移到最前
        KeyItemInfo selectItem = (KeyItemInfo) activity.item_list.get(position);
        // Removing by object and re-adding at 0 moves the row; for example, history [a, b, c] with
        // a tap on c becomes [c, a, b].
        activity.item_list.remove(selectItem);
        activity.item_list.add(0, selectItem);
        // The list is refreshed before navigating, so it already shows the new order when the user
        // returns.
        activity.searchAdapter.notifyDataSetChanged();
        ListViewUtils.setListViewHeight(activity.listview);
        // 保存到本地
        SharedPrefsUtils.putString(activity, "IndexSearchKeyword", new Gson().toJson(
                activity.item_list));

//        flags: 楼盘主题的关键词搜索"fang"，二手房帖子主题的关键词搜索"esf"，租房帖子主题的关键词搜索"rent"，
//        新房楼盘主题的关键词搜索"lpinfo"，问答主题的关键词搜索"question"，规范新闻主题的关键词搜索"gfnews"，发展新闻主题的关键词搜索"fznews"，
        // 跳转相关页面
        if (selectItem.getType().equals("fang")) { // 楼盘主题
            // fang opens the market search with keywords, while esf, rent, lpinfo and question
            // pass the value as key; an unmatched type opens nothing.
            Intent intent = new Intent(activity, HouseMarketLpActivity.class);
            intent.putExtra("keywords", selectItem.getKey());
            activity.startActivity(intent);
        } else if (selectItem.getType().equals("esf")) {// 二手房帖子
            Intent intent = new Intent(activity, OldHouseActivity.class);
            intent.putExtra("key", selectItem.getKey());
            activity.startActivity(intent);
        } else if (selectItem.getType().equals("rent")) {// 租房帖子主题
            Intent intent = new Intent(activity, RentHouseActivity.class);
            intent.putExtra("key", selectItem.getKey());
            activity.startActivity(intent);
        } else if (selectItem.getType().equals("lpinfo")) {// 新房楼盘主题
            Intent intent = new Intent(activity, NewHouseActivity.class);
            intent.putExtra("key", selectItem.getKey());
            activity.startActivity(intent);
        } else if (selectItem.getType().equals("question")) {// 问答主题
            Intent intent = new Intent(activity, SearchQuestionActivity.class);
            intent.putExtra("key", selectItem.getKey());
            activity.startActivity(intent);
        } else if (selectItem.getType().equals("gfnews")) {// 规范新闻
            Intent intent = new Intent(activity, NewsListActivity.class);
            // fromid tells the two news types apart in the one list screen: 124 for gfnews and 79
            // for fznews.
            intent.putExtra("fromid", "124");
            intent.putExtra("keywords", selectItem.getKey());
            activity.startActivity(intent);
        } else if (selectItem.getType().equals("fznews")) { // 发展新闻消息
            Intent intent = new Intent(activity, NewsListActivity.class);
            intent.putExtra("fromid", "79");
            intent.putExtra("keywords", selectItem.getKey());
            activity.startActivity(intent);
        }
    }
}
