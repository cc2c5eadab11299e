/*
 * Gson TypeToken describing ResultModel; it is tied to the second screen's SubmitHouseTask and
 * used to parse result JSON.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.ResultModel;

class ResultModelType extends TypeToken<ResultModel> {

	final SourceHouseLogoutBaseTwoActivity.SubmitHouseTask holder;

	ResultModelType(SourceHouseLogoutBaseTwoActivity.SubmitHouseTask parent) {
		this.holder = parent;
	}
}
