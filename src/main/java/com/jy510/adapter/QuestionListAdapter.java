/*
 * Feeds a list of QuestionInfo entries to a ListView, one row per question. getView inflates or
 * recycles a row, keeps its four text views in QuestionViewHolder through the view tag, and fills
 * them from the entry at that position.
 */
package com.jy510.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jy510.entity.QuestionInfo;
import com.jy510.house.R;
import com.jy510.util.CommonUtils;

import java.util.List;

/**
 * 问题列表适配器
 * 
 */
public class QuestionListAdapter extends BaseAdapter {

	Context context;

	List<QuestionInfo> questions;

	public QuestionListAdapter(Context context, List<QuestionInfo> questions) {
		this.context = context;
		this.questions = questions;
	}

	@Override
	public int getCount() {
		return questions.size();
	}

	@Override
	public Object getItem(int position) {
		return questions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.listview_question_item,
					parent, false);
			holder = new QuestionViewHolder();
			holder.questionView = (TextView) convertView
					.findViewById(R.id.tvQuestion);
			holder.answerView = (TextView) convertView
					.findViewById(R.id.tvAnswer);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tvTime);
			holder.hitsView = (TextView) convertView
					.findViewById(R.id.tvHits);
			convertView.setTag(holder);
		} else {
			holder = (QuestionViewHolder) convertView.getTag();
		}
		// bt and dfnr go through CommonUtils.valueOrDash before Html.fromHtml, so any markup in
		// them is shown as styled text rather than raw tags. No image getter or tag handler is
		// supplied.
		holder.questionView.setText(
				Html.fromHtml(CommonUtils.valueOrDash(questions.get(position).getBt()), null, null));
		holder.answerView.setText(
				Html.fromHtml(CommonUtils.valueOrDash(questions.get(position).getDfnr()), null, null));
		// djsj is shown exactly as stored, with no date formatting.
		holder.timeView.setText(questions.get(position).getDjsj());
		holder.hitsView.setText(questions.get(position).getHits());
		return convertView;
	}

	final class QuestionViewHolder {
		TextView questionView;
		TextView answerView;
		TextView timeView;
		TextView hitsView;
	}
}
