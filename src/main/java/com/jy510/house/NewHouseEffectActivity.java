/*
 * Shows a fixed layout and loads no data.
 */
package com.jy510.house;

import android.os.Bundle;

public class NewHouseEffectActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_house_effect);
	}
}
