/*
 * Fetches tool data: index columns and phones, hotline numbers, prompts and the knowledge
 * encyclopedia. Simple calls post a map and return either the raw reply or a Gson-parsed object,
 * with the literal reply "Error" or a parse exception mapped to null. getToolKnowledgeLeft
 * supplies the category menu. getToolKnowledgeRight turns one category's nested data into a flat
 * list of header, item and search rows. searchToolKnowledge returns paged rows stamped as items so
 * they mix with those rows.
 */
package com.jy510.service;

import com.google.gson.Gson;
import com.jy510.entity.HotPhoneInfo;
import com.jy510.entity.PaginationMap;
import com.jy510.entity.ToolKnowledgeInfo;
import com.jy510.entity.ToolKnowledgeItemInfo;
import com.jy510.entity.ToolKnowledgeLeftInfo;
import com.jy510.entity.ToolKnowledgeRightInfo;
import com.jy510.entity.ToolPhoneInfo;
import com.jy510.util.HttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工具相关服务
 * 
 */
public class ToolService {

	public static String roomDoctorPhoneUrl = "http://www.house-service.example/index.php?m=webservice&c=roomdoctor&a=phone";
	public static String roomDoctorMenuUrl = "http://www.house-service.example/index.php?m=webservice&c=roomdoctor&a=menu";
	public static String roomDoctorInitUrl = "http://www.house-service.example/index.php?m=webservice&c=roomdoctor&a=init";
	public static String roomDoctorListsUrl = "http://www.house-service.example/index.php?m=webservice&c=roomdoctor&a=lists";
	public static String hotPhoneUrl = "http://www.house-service.example/index.php?m=webservice&c=dataset&a=hotphone";
	public static String indexColumnUrl = "http://www.house-service.example/index.php?m=webservice&c=news&a=getindexcolumn";
	public static String indexPhoneUrl = "http://www.house-service.example/index.php?m=webservice&c=news&a=getindexphone";

	public static String getIndexColumn() {
		// An empty map is posted rather than null, and the raw reply is returned unparsed.
		Map<String, String> params = new HashMap<String, String>();
		String result = HttpUtils
				.postMultipart(indexColumnUrl, params, null);
		return result;
	}
	
	/**
	 * Same empty-map post as getIndexColumn, against the index phone action.
	 */
	public static String getIndexPhone() {
		Map<String, String> params = new HashMap<String, String>();
		String result = HttpUtils.postMultipart(indexPhoneUrl, params, null);
		return result;
	}
	
	/**
	 * 获取热线电话
	 * 
	 * @return 热线电话
	 */
	public static HotPhoneInfo getHotPhone() {
		// No parameters are needed, and the reply parses into one HotPhoneInfo object.
		Map<String, String> params = new HashMap<String, String>();
		String result = HttpUtils.postMultipart(hotPhoneUrl, params, null);
		if (!result.equals("Error")) {
			try {
				Gson gson = new Gson();
				Type token = new HotPhoneInfoToken().getType();
				return gson.fromJson(result, token);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取房互通提示
	 * 
	 * @param id
	 *            Id
	 * @return 房互通提示
	 */
	public static ToolPhoneInfo getToolPhone(String id) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		String result = HttpUtils.postMultipart(roomDoctorPhoneUrl, params,
				null);
		// Same Error check and null fallback as getHotPhone.
		if (!result.equals("Error")) {
			try {
				Gson gson = new Gson();
				Type token = new ToolPhoneInfoToken().getType();
				return gson.fromJson(result, token);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * 获取房产百科左侧分类列表
	 * 
	 * @return 分类列表
	 */
	public static ArrayList<ToolKnowledgeLeftInfo> getToolKnowledgeLeft() {
		Map<String, String> params = new HashMap<String, String>();
		String result = HttpUtils
				.postMultipart(roomDoctorMenuUrl, params, null);
		if (!result.equals("Error")) {
			try {
				Gson gson = new Gson();
				// An empty JSON array gives an empty list; only Error or a parse failure gives
				// null.
				Type token = new ToolKnowledgeLeftListToken().getType();
				return gson.fromJson(result, token);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static ArrayList<ToolKnowledgeRightInfo> getToolKnowledgeRight(
			String id) {
		// Builds the right-hand list for category id by flattening each parsed ToolKnowledgeInfo
		// into a type 0 header, type 1 items and then a type 2 search row. For example, two
		// categories with 3 and 1 items yield 1+3+1 plus 1+1+1, which is 8 rows.
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		String result = HttpUtils.postMultipart(roomDoctorInitUrl, params,
				null);
		if (!result.equals("Error")) {
			// 出错时返回已组装的部分列表
			ArrayList<ToolKnowledgeRightInfo> resultList = null;
			try {
				Gson gson = new Gson();
				Type token = new ToolKnowledgeListToken().getType();
				ArrayList<ToolKnowledgeInfo> tempList = gson.fromJson(result,
						token);

				// A null parse result ends here with null instead of an empty list.
				if (tempList == null)
					return null;

				resultList = new ArrayList<ToolKnowledgeRightInfo>();
				// 每一项是个LIST 包含项目下的子项
				for (ToolKnowledgeInfo info : tempList) {
					ToolKnowledgeRightInfo vinfo = new ToolKnowledgeRightInfo();
					// A type 0 row carries only the title and marks a section header.
					vinfo.setType(0);
					vinfo.setTitle(info.getTitle());
					resultList.add(vinfo);

					List<ToolKnowledgeItemInfo> subList = info.getList();
					// A null sub-list throws here, and the catch then returns the rows built so
					// far.
					for (ToolKnowledgeItemInfo subInfo : subList) {
						ToolKnowledgeRightInfo vSubInfo = new ToolKnowledgeRightInfo();
						vSubInfo.setType(1);
						vSubInfo.setTitle(subInfo.getTitle());
						// Null table names become empty strings, so item rows never carry null in
						// this field.
						vSubInfo.setTablename(info.getTablename() == null ? ""
								: info.getTablename());
						vSubInfo.setId(subInfo.getId());
						// pid is the requested id, not a field of the parsed item.
						vSubInfo.setPid(id);
						resultList.add(vSubInfo);
					}

					// The type 2 row repeats the category title and copies the same search fields
					// that searchToolKnowledge takes, with nulls turned into empty strings.
					ToolKnowledgeRightInfo vSearchInfo = new ToolKnowledgeRightInfo();
					vSearchInfo.setType(2);
					vSearchInfo.setPid(id);
					vSearchInfo.setTitle(info.getTitle());
					vSearchInfo
							.setTablename(info.getTablename() == null ? "" : info
									.getTablename());
					vSearchInfo.setCatid(info.getCatid() == null ? "" : info
							.getCatid());
					vSearchInfo.setFcheckbox(info.getFcheckbox() == null ? ""
							: info.getFcheckbox());
					vSearchInfo
							.setTooltype(info.getTooltype() == null ? "" : info
									.getTooltype());
					vSearchInfo.setCid1(info.getCid1() == null ? "" : info
							.getCid1());
					vSearchInfo.setTypeid(info.getTypeid() == null ? "" : info
							.getTypeid());

					resultList.add(vSearchInfo);
				}
				return resultList;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached only after an exception: the result is null if Gson itself failed, otherwise
			// the partial list.
			return resultList;
		}
		return null;
	}

	/**
	 * 房产百科右侧分类搜索
	 * 
	 * @param databasename
	 *            表名(例data_question)
	 * @param tooltype
	 *            数据类型
	 * @param catid
	 *            分类ID
	 * @param fcheckbox
	 *            分类，本地分类多个用逗号分隔
	 * @param cid1
	 *            房产百科类型
	 * @param keyword
	 *            关键字
	 * @param pageIndex
	 *            页索引,初始为1
	 * @param pageSize
	 *            页大小,初始为10
	 * 
	 * @return 对应的房产百科信息列表
	 */
	public static PaginationMap<ToolKnowledgeRightInfo> searchToolKnowledge(
			String databasename, String tooltype, String catid,
			String fcheckbox, String cid1, String keyword, String pageIndex,
			String pageSize) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("databasename", databasename);
		params.put("tooltype", tooltype);
		params.put("catid", catid);
		params.put("fcheckbox", fcheckbox);
		params.put("cid1", cid1);
		params.put("keyword", keyword);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		String result = HttpUtils
				.postMultipart(roomDoctorListsUrl, params, null);
		if (!result.equals("Error")) {
			PaginationMap<ToolKnowledgeRightInfo> knowledge = null;
			try {
				Gson gson = new Gson();
				Type token = new ToolKnowledgeRightPageToken().getType();
				knowledge = gson.fromJson(result,token);
				// Each result is stamped type 1 with the requested table name, overwriting
				// whatever the reply held, so it matches the item rows built in
				// getToolKnowledgeRight.
				if(knowledge != null && knowledge.getList() != null && knowledge.getList().size()>0)
				{
					for(ToolKnowledgeRightInfo info : knowledge.getList())
					{
						info.setType(1);
						info.setTablename(databasename);
					}
				}
				return knowledge;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// After an exception this may be null, or the parsed page with only some rows stamped.
			return knowledge;
		}
		return null;
	}
}
