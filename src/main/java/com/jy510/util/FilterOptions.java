/*
 * Fixed option lists and trees for the property search and posting pickers. Every array getter
 * builds a new array on each call, so a caller may change the result without affecting others.
 * Where a list starts with a catch-all such as "全部" or "不限", that entry sits at index 0 and the
 * real choices follow it. getDistrictTree and getCategoryTree attach second-level lists to
 * first-level entries by position. getSearchInfos is the only method that reads stored data,
 * through the DAO cursor.
 */
package com.jy510.util;

import android.database.Cursor;

import com.jy510.adapter.PersonCustomDao;
import com.jy510.entity.FirstClassItem;
import com.jy510.entity.SearchInfo;
import com.jy510.entity.SecondClassItem;

import java.util.ArrayList;
import java.util.List;

public class FilterOptions {
    
    public static String[] getSaleTypes() {
        return new String[]{"出售", "出租", "合租", "求购", "求租"};
    }
    
    public static String[] getBuildingTypes() {
        return new String[]{"无", "楼中楼", "复式楼"};
    }
    
    public static String[] getRoomCounts() {
        // Index equals the count (index 3 is "3室"), and the hall and bathroom lists follow the
        // same rule, so a parsed digit from 0 to 9 can be used directly as the position.
        return new String[]{"0室", "1室", "2室", "3室", "4室", "5室", "6室", "7室", "8室", "9室"};
    }
    
    public static String[] getHallCounts() {
        return new String[]{"0厅", "1厅", "2厅", "3厅", "4厅", "5厅", "6厅", "7厅", "8厅", "9厅"};
    }
    
    public static String[] getBathroomCounts() {
        return new String[]{"0卫", "1卫", "2卫", "3卫", "4卫", "5卫", "6卫", "7卫", "8卫", "9卫"};
    }
    
    public static String[] getPriceTypes() {
        return new String[]{"税费各自承担", "我要求净价"};
    }
    
    public static String[] getHousingTypes() {
        return new String[]{"住宅", "非住宅"};
    }

    public static String[] getFloorTypes() {
        return new String[]{"多层", "小高层", "高层", "别墅", "平房", "其他"};
    }

    public static String[] getDecorationTypes() {
        return new String[]{"毛坯", "简装", "新简装", "混装", "清水装", "红榉装", "柚木装",
                "新豪华装"};
    }
    
    public static String[] getRentPeriods() {
        // These are bare numeric strings with no unit attached, so a caller can parse them with
        // Integer.parseInt.
        return new String[]{"3","5","7","30","60","90"};
    }

    public static String[] getPropertyUsages() {
        return new String[]{"居住", "商铺", "办公", "仓库", "厂房", "车库", "单身公寓"};
    }

    public static String[] getHouseFeatures() {
        return new String[]{"拎包即住", "家电齐全", "可做饭", "院子", "露台", "宽带", "有线电视",
                "电视机", "冰箱", "热水器", "天然气", "汽车库", "电梯", "公用车库", "自行车库",
                "封阳台", "防盗门窗"};
    }
    
    public static String[] getPriceRanges() {
        // Index 0 is the catch-all entry; the bounded ranges follow in ascending order, and the
        // last one is open-ended.
        return new String[]{"全部", "0-5000元", "5000-7000元", "7000-9000元", "9000-11000元",
                "11000-13000元", "13000元以上"};
    }
    
    public static String[] getAreaRanges() {
        return new String[]{"全部", "50㎡以下", "50-70㎡", "70-90㎡", "90-130㎡", "120-144㎡",
                "144-200㎡", "200㎡以上"};
    }
    
    public static String[] getTotalPriceRanges() {
        return new String[]{"全部", "50万以下", "50-80万", "80-100万", "100-120万", "120-150万",
                "150-200万", "200-300万", "300万以上"};
    }
    
    public static String[] getRentPriceRanges() {
        return new String[]{"全部", "400元以下", "400-600元", "600-1000元", "1000-2000元", "2000-3000元", "3000元以上"};
    }
    
    public static String[] getPrimarySchools() {
        return new String[]{"市实验小学", "城中实验小学本部", "城中实验小学东区", "澄江中心小学",
                "环南路小学", "花园小学", "辅延小学", "大桥小学", "北大街小学", "英桥国际小学", "晨光实验小学", "要塞小学",
                "第二实验小学", "夏港小学", "要塞实验小学南校区", "城南小学", "虹桥小学", "城西小学", "立新中心小学"};
    }

    public static String[] getMiddleSchools() {
        return new String[]{"南菁实验学校", "江阴初级中学", "暨阳中学", "一中初中部", "二中初中部", "英桥国际初中部",
                "江阴高中实验学校", "要塞中学", "夏港中学"};
    }
    
    /**
     * Returns a "不限" entry with no id first, then one entry per cursor row, taking "name" and
     * "nameid" as strings. On an empty cursor, moveToFirst leaves isAfterLast true, so only the
     * default entry comes back. The cursor is closed after the loop.
     */
    public static List<SearchInfo> getSearchInfos(PersonCustomDao personCustomDao,String parentName){
    	List<SearchInfo> list = new ArrayList<SearchInfo>();
    	SearchInfo defaultInfo = new SearchInfo();
    	defaultInfo.setName("不限");
    	list.add(defaultInfo);
    	Cursor searchCursor = personCustomDao.queryByParentName(parentName);
        searchCursor.moveToFirst();
        while(!searchCursor.isAfterLast()){
        	SearchInfo info = new SearchInfo();
        	String areaName = searchCursor.getString(searchCursor.getColumnIndex("name"));
        	String id = searchCursor.getString(searchCursor.getColumnIndex("nameid"));
        	info.setId(id);
        	info.setName(areaName);
			list.add(info);
        	searchCursor.moveToNext();
        }
        searchCursor.close();
    	return list;
    }
    
    public static String[] getHouseAdvantages() {
        return new String[]{"花园", "电梯", "位置", "阳台", "露台", "窗户", "结构", "朝南房",
                "装修", "优惠"};
    }
    
    public static String[] getDistricts() {
        return new String[]{"不限", "城区", "敔山湾", "高新区", "临港开发区", "乡镇"};
    }
    
    public static String[] getUrbanAreas() {
        return new String[]{"全部", "城中", "城西", "城南", "城北", "城东"};
    }
    
    public static String[] getTowns() {
        return new String[]{"全部", "夏港", "申港", "南闸", "云亭", "璜土", "利港", "月城", "青阳", "徐霞客", "周庄", "华士", "新桥", "长泾", "顾山", "祝塘"};
    }
    
    /**
     * Each district becomes a first-level item, and every item gets a second-level list, which is
     * empty rather than null when the district has no subdivisions.
     */
    public static ArrayList<FirstClassItem> getDistrictTree() {
        
        ArrayList<FirstClassItem> datas = new ArrayList<FirstClassItem>();
        String[] districts = getDistricts();
        for (int i=0;i<districts.length;i++)
        {
            FirstClassItem firstClassItem = new FirstClassItem();
            String firstName = districts[i];
            firstClassItem.setName(firstName);
            
            ArrayList<SecondClassItem> secondClassItems = new ArrayList<SecondClassItem>();
            // Positions 1 and 5 are tied to the order returned by getDistricts, here "城区" and
            // "乡镇". Reordering or inserting districts there would attach the urban areas and towns
            // to the wrong entry.
            if (i==1)
            {
                String[] urbanAreas = getUrbanAreas();
                for (String urbanArea : urbanAreas)
                {
                    SecondClassItem secondClassItem = new SecondClassItem();
                    secondClassItem.setName(urbanArea);
                    secondClassItems.add(secondClassItem);
                }
            }
            else if (i==5)
            {
                String[] towns = getTowns();
                for (String town : towns)
                {
                    SecondClassItem secondClassItem = new SecondClassItem();
                    secondClassItem.setName(town);
                    secondClassItems.add(secondClassItem);
                }
            }
            
            firstClassItem.setSecondList(secondClassItems);
            
            datas.add(firstClassItem);
        }
        return datas;
    }
    
    public static String[] getSmallAreaRanges() {
        return new String[]{"全部", "90㎡以下", "90-130㎡", "130-144㎡", "144-180㎡", "180-280㎡",
                "280㎡以上"};
    }
    
    /**
     * Builds a four-entry type tree. Residential (index 1) and office (index 2) carry sub-types
     * with numeric ids. "不限" and "商铺" get empty second-level lists.
     */
    public static ArrayList<FirstClassItem> getCategoryTree() {
        
        ArrayList<FirstClassItem> datas = new ArrayList<FirstClassItem>();
        
        String[] types = new String[]{"不限", "住宅", "办公", "商铺"};
        for (int i=0;i<types.length;i++)
        {
            FirstClassItem firstClassItem = new FirstClassItem();
            String firstName = types[i];
            firstClassItem.setName(firstName);
            
            ArrayList<SecondClassItem> secondClassItems = new ArrayList<SecondClassItem>();
            if (i==1)
            {                
                String[] houseTypes = new String[]{"全部", "普通多层", "花园洋房", "小高层", "高层", "别墅"};
                // Names and ids are parallel arrays that the loop walks by name index. Both must
                // keep the same length and order, or the wrong id is attached or an
                // ArrayIndexOutOfBoundsException is thrown. The catch-all "全部" uses id 0.
                int[] ids = new int[]{0,20,125,21,22,23};
                for (int j=0;j<houseTypes.length;j++)
                {
                    SecondClassItem secondClassItem = new SecondClassItem();
                    secondClassItem.setName(houseTypes[j]);
                    secondClassItem.setId(ids[j]);
                    secondClassItems.add(secondClassItem);
                }
            }
            else if (i==2)
            {
                String[] officeTypes = new String[]{"全部", "写字楼", "公寓", "Loft"};
                // Same pairing rule as the residential list: four names matched one-to-one with
                // four ids, "全部" first with id 0.
                int[] ids = new int[]{0,25,131,106};
                for (int j=0;j<officeTypes.length;j++)
                {
                    SecondClassItem secondClassItem = new SecondClassItem();
                    secondClassItem.setName(officeTypes[j]);
                    secondClassItem.setId(ids[j]);
                    secondClassItems.add(secondClassItem);
                }
            }
            
            firstClassItem.setSecondList(secondClassItems);
            
            datas.add(firstClassItem);
        }
        return datas;
    }

    public static String[] getFloorRanges() {
        return new String[]{"全部", "1-6层", "6-12层", "12层以上"};
    }

    public static String[] getCompletionPeriods() {
        return new String[]{"全部", "现房", "半年内", "1年内", "2年内", "3年内"};
    }

    public static String[] getRoomLayouts() {
        return new String[]{"全部", "一室", "二室", "三室", "四室", "五室", "六室"};
    }
    
    public static String[] getSortOptions() {
        // After "不限", the options come in ascending and descending pairs for area, price and
        // floor, so index 2k-1 is ascending and 2k is descending for the k-th key.
        return new String[]{"不限", "面积从低到高", "面积从高到低","价格从低到高","价格从高到低","楼层从低到高","楼层从高到低"};
    }
    
}
