package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.ImageUrlInfo;

import java.util.List;

/**
 * Gson type token for reading a list of ImageUrlInfo.
 */
class ImageUrlTypeToken extends TypeToken<List<ImageUrlInfo>> {
	final ImageActivity activity;

	ImageUrlTypeToken(ImageActivity activity) {
		this.activity = activity;
	}
}
