/*
 * Makes a ListView measure to the full height of all its items, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.jy510.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs)
    {
            super(context, attrs);
    }  
    
    public CustomListView(Context context) {
    	super(context);
    }
    
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {          
           // 展开全部内容,不限制高度
           int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);      
           // Shifting by two keeps the size within the 30 bits a MeasureSpec leaves after its two
           // mode bits. AT_MOST lets the list take only the height its items need.
           super.onMeasure(widthMeasureSpec, expandSpec);   
    } 

}
