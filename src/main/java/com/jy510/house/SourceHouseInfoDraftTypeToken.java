/*
 * Gson type token describing SourceHouseInfo, built with the DraftRestoreConfirmListener that uses
 * it.
 */
package com.jy510.house;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.SourceHouseInfo;

class SourceHouseInfoDraftTypeToken extends TypeToken<SourceHouseInfo>{
    final DraftRestoreConfirmListener parent;

    SourceHouseInfoDraftTypeToken(DraftRestoreConfirmListener parent) {
        this.parent = parent;
    }
}
