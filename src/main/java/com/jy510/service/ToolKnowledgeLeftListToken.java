/*
 * ArrayList of ToolKnowledgeLeftInfo type used by getToolKnowledgeLeft to parse the menu.
 */
package com.jy510.service;

import com.google.gson.reflect.TypeToken;
import com.jy510.entity.ToolKnowledgeLeftInfo;

import java.util.ArrayList;

class ToolKnowledgeLeftListToken extends
		TypeToken<ArrayList<ToolKnowledgeLeftInfo>> {
}
