/*
 * Shows a full-screen filter popup with three fixed menus, each a title over a grid of choices.
 * buildMenus creates the menu data in code, and the constructor sizes selectedPositions to match
 * it, so every menu starts on its first entry. MenuAdapter draws one row per menu and hands grid
 * taps to MenuGridItemClickListener, which writes the chosen cell back. The clear and confirm
 * buttons reset or read those indices, and confirm reports them through SelectCallback. The close
 * listener on list_layout dismisses the window.
 */
package com.jy510.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jy510.entity.MoreInfo;
import com.jy510.entity.MoreItemInfo;
import com.jy510.house.R;

import java.util.ArrayList;

@SuppressLint({ "ViewConstructor", "InflateParams" })
public class TwoArrayPopWindow extends PopupWindow {
    private View rootView;
    private ListView listView;
    MenuAdapter menuAdapter;
    // The adapter and listeners read this same list; it is built once in the constructor, and its
    // size sets the length of selectedPositions.
    ArrayList<MoreInfo> menus;
    // One tapped cell index per menu; 0 is the first choice, which buildMenus makes "全部" with id
    // "-1".
    int[] selectedPositions;
    SelectCallback callback; // '确定'时的回调

    // menuIndex follows the menu order of buildMenus (0 to 2); a larger index throws, because the
    // array length equals the menu count.
    public void setSelectedPosition(int menuIndex, int selectedPosition) {
        this.selectedPositions[menuIndex] = selectedPosition;
        menuAdapter.notifyDataSetChanged();
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    public ArrayList<MoreInfo> getMenus() {
        return menus;
    }

    public TwoArrayPopWindow(Activity activity) {
        super(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.top_twoarray_multipopwindow, null);
        LinearLayout layout = (LinearLayout) rootView.findViewById(R.id.list_layout);
        layout.setOnClickListener(new TwoArrayCloseListener(this));
        listView = (ListView)rootView.findViewById(R.id.pop_listview);
        // The menus must exist before the adapter is created and before selectedPositions is sized
        // from them.
        menus = buildMenus();
        menuAdapter = new MenuAdapter(activity, menus);
        listView.setAdapter(menuAdapter);
        ((Button) rootView.findViewById(R.id.btnOK)).setOnClickListener(new TwoArrayConfirmListener(this));
        ((Button) rootView.findViewById(R.id.btnClear)).setOnClickListener(new TwoArrayClearListener(this));
        this.setContentView(rootView);

        // 设置面板默认选项为i = 0
        selectedPositions = new int[menus.size()];
        for (int i = 0; i < menus.size(); i++) {
            selectedPositions[i] = 0;
        }

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(dw);
    }

    // On API 24 and above the height becomes the space between the anchor's bottom edge and the
    // screen bottom, e.g. 1920 - 300 = 1620 pixels; older versions keep MATCH_PARENT.
    @Override
    public void showAsDropDown(View v) {
        // android7.0及以上按锚点下方的剩余高度设置窗口高度
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            v.getGlobalVisibleRect(rect);
            int h = v.getResources().getDisplayMetrics().heightPixels - rect.bottom; // 锚点下方的可用高度
            setHeight(h);
        }
        super.showAsDropDown(v);
    }

    // Receives comma-joined ids and positions, one value per menu in the order buildMenus creates
    // them.
    public interface SelectCallback {
        void onConfirm(String selectedIds, String selectedPositions);
    }

    // Pairs parallel name and id arrays by index j for each menu. Entry 0 is always "全部" with id
    // "-1", and the first menu reuses its names as ids. A name with no matching branch gets an
    // empty sublist, so adding a menu needs a new branch here.
    public ArrayList<MoreInfo> buildMenus() {
        ArrayList<MoreInfo> array = new ArrayList<MoreInfo>();
        String[] parentMenus = { "类型", "销售", "排序" };
        for (int i = 0; i < parentMenus.length; i++) {
            MoreInfo menu = new MoreInfo();
            menu.setName(parentMenus[i]);
            ArrayList<MoreItemInfo> subArray = new ArrayList<MoreItemInfo>();
            if(i == 0){
                String[] subMenus = { "全部", "低层住宅", "多层住宅", "小高层住宅", "高层住宅"};
                String[] subMenuIds = { "-1", "低层住宅", "多层住宅", "小高层住宅", "高层住宅"};
                for (int j = 0; j < subMenus.length; j++) {
                    MoreItemInfo subMenu = new MoreItemInfo();
                    subMenu.setId(subMenuIds[j]);
                    subMenu.setName(subMenus[j]);
                    subArray.add(subMenu);
                }
            }else if(i == 1){
                String[] subMenus = { "全部", "认筹开盘", "在售", "尾房" };
                String[] subMenuIds = { "-1", "1", "2", "3" };
                for (int j = 0; j < subMenus.length; j++) {
                    MoreItemInfo subMenu = new MoreItemInfo();
                    subMenu.setId(subMenuIds[j]);
                    subMenu.setName(subMenus[j]);
                    subArray.add(subMenu);
                }
            }else if(i == 2){
                String[] subMenus = { "全部", "关注率", "楼盘字母"};
                String[] subMenuIds = { "-1", "1", "2"};
                for (int j = 0; j < subMenus.length; j++) {
                    MoreItemInfo subMenu = new MoreItemInfo();
                    subMenu.setId(subMenuIds[j]);
                    subMenu.setName(subMenus[j]);
                    subArray.add(subMenu);
                }
            }
            menu.setSubList(subArray);
            array.add(menu);
        }
        return array;
    }


    // 自定义适配器
    class MenuAdapter extends BaseAdapter {
        Context context;
        ArrayList<MoreInfo> menus;
        int selectedIndex; // 选择的菜单项

        public MenuAdapter(Context context, ArrayList<MoreInfo> menus) {
            this.context = context;
            this.menus = menus;
            this.selectedIndex = 0;
        }

        // 所属的弹出窗口
        TwoArrayPopWindow getPopWindow() {
            // Lets MenuGridItemClickListener reach the enclosing window's selectedPositions.
            return TwoArrayPopWindow.this;
        }

        @Override
        public int getCount() {
            return menus.size();
        }

        @Override
        public Object getItem(int position) {
            return menus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds a possibly recycled row, reusing the ViewHolder stored in its tag.
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(
                        R.layout.listview_multi_popmenu_item, parent, false);

                holder = new ViewHolder();
                holder.titleView = (TextView) convertView
                        .findViewById(R.id.poplist_item_txt);
                holder.grid = (GridView) convertView
                        .findViewById(R.id.gridview);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.titleView.setText(menus.get(position).getName());

            // A new SubItemAdapter and a listener tied to this row index are set on every bind,
            // because a recycled row may have shown another menu.
            holder.grid.setAdapter(new SubItemAdapter(context,menus.get(position).getSubList()));
            holder.grid.setOnItemClickListener(new MenuGridItemClickListener(this, position));

            // 更新选择的菜单项的样式
            SubItemAdapter subAdapter = (SubItemAdapter)holder.grid.getAdapter();
            // The highlight comes from the window's selectedPositions, so a choice survives
            // scrolling and clearing.
            subAdapter.setSelectedPosition(selectedPositions[position]);
            subAdapter.notifyDataSetChanged();

            return convertView;
        }

        final class ViewHolder {
            TextView titleView;
            GridView grid;
        }
    }
}
