/*
 * Gson type token for parsing ResultModel, keeping the RegisterTask that created it.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.ResultModel;

class RegisterResultToken extends TypeToken<ResultModel> {
	
	final RegisterActivity.RegisterTask task;
	
	RegisterResultToken(RegisterActivity.RegisterTask _task) {
		this.task = _task;
	}
}
