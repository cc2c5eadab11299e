/*
 * Makes a GridView measure to the full height of all its rows instead of scrolling inside itself.
 */
package com.jy510.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class CustomGridView extends GridView {

    public CustomGridView(Context context, AttributeSet attrs)
    {
            super(context, attrs);
    }  
    
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {          
           // 展开全部内容,不限制高度
           int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);      
           // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top
           // two bits store the mode.
           super.onMeasure(widthMeasureSpec, expandSpec);   
    } 

}
