/*
 * Gson type token for PaginationMap<FavoriteInfo>, which keeps the full generic type available for
 * parsing despite erasure.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.FavoriteInfo;
import com.jy510.entity.PaginationMap;

class FavoriteLoadTypeToken extends TypeToken<PaginationMap<FavoriteInfo>> {
    final SourceFavoriteActivity.FavoriteLoadTask outer;

    FavoriteLoadTypeToken(SourceFavoriteActivity.FavoriteLoadTask outer) {
        this.outer = outer;
    }
}
