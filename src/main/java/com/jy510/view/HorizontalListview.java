/*
 * A horizontally scrolling tab strip with one RadioButton per label inside an inflated RadioGroup,
 * plus an ImageView indicator sized to the selected tab. The constructor inflates the layout and
 * creates the lists before building the tabs, and buildItems does nothing while labels is null or
 * empty. Once the tabs are built, the first one is checked and highlighted, and a TabCheckListener
 * on the group handles later selection changes.
 */
package com.jy510.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jy510.house.R;

import java.util.ArrayList;

/**
 * 水平可滚动TabList
 */

public class HorizontalListview extends HorizontalScrollView{

	private Context context;
	private RadioGroup radioGroup;
	private ArrayList<String> labels;
	private ArrayList<RadioButton> radioButtons;
	private ArrayList<Integer> buttonIds;
	private Integer nextId;
	ImageView indicator;
	ArrayList<Integer> buttonWidths;
	
	public HorizontalListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
        this.initViews();
        this.buildItems();
	}
	
	public void initViews(){
		LinearLayout linearLayout =(LinearLayout)LayoutInflater.from(context).inflate(R.layout.horizontallistview, null);
		radioGroup = (RadioGroup) linearLayout.findViewById(R.id.hlistview_radiogroup);
		indicator = (ImageView) linearLayout.findViewById(R.id.hlistview_imageview);
		// HorizontalScrollView accepts only a single direct child, so the whole inflated layout is
		// added as that child.
		addView(linearLayout);
		radioButtons = new ArrayList<RadioButton>();
		buttonIds = new ArrayList<Integer>();
		buttonWidths = new ArrayList<Integer>();
	}
	
	private void buildItems(){
			if(labels == null || labels.size() == 0){
				return;
			}
			buttonIds.clear();
			buttonWidths.clear();
			// Ids start at 666 and rise by one, so a tab's index is its id minus 666; three labels
			// give ids 666, 667 and 668. Clearing the lists first keeps that index match.
			nextId = 666;
			int i;
		    for (i = 0; i < labels.size(); i++) {
		        RadioButton button1 = new RadioButton(context);
		        button1.setId(nextId++);
		        buttonIds.add(button1.getId());
		        LinearLayout.LayoutParams paramsLayout = new LinearLayout.LayoutParams(
		        	LinearLayout.LayoutParams.WRAP_CONTENT,
			        LinearLayout.LayoutParams.MATCH_PARENT);
		        paramsLayout.setMargins(12, 0, 12, 0);
		        button1.setLayoutParams(paramsLayout);
		        button1.setBottom(0);
		        button1.setText(labels.get(i));
		        button1.setTextColor(getResources().getColor(R.color.black));
		        button1.setTextSize(14);
		        button1.setBackgroundDrawable(null);
		        button1.getWidth();
		        // The 24 adds the 12-pixel left and right margins set above to the button width.
		        buttonWidths.add(button1.getWidth()+24);//+margins
		        radioGroup.addView(button1);
		        radioButtons.add(button1);	
		    }
		    radioGroup.check(buttonIds.get(0));
		    radioButtons.get(0).setTextColor(0xff62f787);
		    //初始化指示条长度为第一个按钮 
		    LinearLayout.LayoutParams paramsIndicator = new LinearLayout.LayoutParams(
		    		buttonWidths.get(buttonIds.get(0)-666), LinearLayout.LayoutParams.MATCH_PARENT);	            
	        indicator.setLayoutParams(paramsIndicator); 
	        indicator.setBottom(radioGroup.getCheckedRadioButtonId());
		    // The listener is installed after the initial check, so that first selection does not
		    // reach it.
		    radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
	}

}
