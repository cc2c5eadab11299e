/*
 * Subclass that gives Gson the NewHouseSpicsInfo type, holding an ImageDrawingActivity in a field.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.NewHouseSpicsInfo;

/**
 * Gson type token for reading NewHouseSpicsInfo.
 */
class SpicsInfoTypeToken extends TypeToken<NewHouseSpicsInfo> {
	final ImageDrawingActivity activity;

	SpicsInfoTypeToken(ImageDrawingActivity activity) {
		this.activity = activity;
	}
}
