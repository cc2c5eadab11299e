/*
 * A Gson type token that captures the generic List<ImageUrlInfo> type for deserialization; the
 * scroll view it holds is not read here.
 */
package com.jy510.view;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.ImageUrlInfo;

import java.util.List;

class ImageUrlListToken extends TypeToken<List<ImageUrlInfo>> {
	final OnlyScrollView scrollView;

	ImageUrlListToken(OnlyScrollView onlyScrollView) {
		this.scrollView = onlyScrollView;
	}
}
