/*
 * Inflates the user layout as its content view and adds no behaviour of its own.
 */
package com.jy510.house;

import android.os.Bundle;

public class CurrentUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
    }
    
}
