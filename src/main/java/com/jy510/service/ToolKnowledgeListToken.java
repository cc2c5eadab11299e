/*
 * ArrayList of ToolKnowledgeInfo type; getToolKnowledgeRight parses categories with it before
 * flattening.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.ToolKnowledgeInfo;

import java.util.ArrayList;

class ToolKnowledgeListToken extends
		TypeToken<ArrayList<ToolKnowledgeInfo>> {
}
