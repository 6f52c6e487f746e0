/*
 * Lists Zjjh records as item_zjjh_ycl_list rows, filling in the case name, the title, the day
 * parts of the send and expiry fields, and the dsrmc value. Unlike ZjjhAdapter it compares no
 * dates: ckbutton is hidden on every bind. Both row buttons share one listener, which forwards the
 * clicked view's id and the row position to the registered OnclickItem.
 */
package com.galbevo.net.cn.ys.zjjh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.zjjh.model.Zjjh;

import java.util.List;

public class ZjjhYclAdapter extends BaseAdapter{
	
	 private List<Zjjh> list;
	 private Context context;
	 
	 /**
	  * Null until setOnclikItemAdapter is called; the listener skips the call while it is unset.
	  */
	 OnclickItem onclikItemAdapte;
	 public interface OnclickItem{
		 void onclick(int id,int postion);
	 }
	 public void setOnclikItemAdapter(OnclickItem onclikItemAdapte){
		 this.onclikItemAdapte = onclikItemAdapte;
	 }


	public ZjjhYclAdapter(List<Zjjh> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	} 

	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		// New rows are inflated only when none is recycled, and the holder stored as the tag saves
		// repeating the view lookups.
		if (convertView == null) {
			viewHodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_zjjh_ycl_list, null);
			viewHodler.ahqcTextView=(TextView) convertView.findViewById(R.id.ahqc);
			viewHodler.tvTitle=(TextView) convertView.findViewById(R.id.tvTitle);
			viewHodler.tvFssj=(TextView)convertView.findViewById(R.id.tvFssj);
			viewHodler.tvSxrq=(TextView)convertView.findViewById(R.id.tvSxrq);
			viewHodler.ckbutton=(LinearLayout) convertView.findViewById(R.id.ckbutton);
			viewHodler.hzbutton=(LinearLayout) convertView.findViewById(R.id.hzbutton);
			// The R.id.tvDsr view is held in the tvDrs field.
			viewHodler.tvDrs=(TextView)convertView.findViewById(R.id.tvDsr);
			convertView.setTag(viewHodler);
		}else {
			viewHodler = (ViewHodler) convertView.getTag();  
		}
			viewHodler.ahqcTextView.setText(list.get(position).getAhqc());
			System.out.println("案号全称："+ list.get(position).getAhqc());
			viewHodler.tvTitle.setText(list.get(position).getTitle());	
			// Takes the first ten characters, so each field needs at least ten or substring
			// throws.
			String fssj = list.get(position).getFssj().substring(0, 10);
			String sxrq =list.get(position).getSxrq().substring(0,10);
			// The colour is set on every bind, so each row shows the expiry day in this colour
			// whatever the layout defines.
			viewHodler.tvSxrq.setTextColor(Color.parseColor("#5c9cf4"));
			viewHodler.tvFssj.setText(fssj);
			viewHodler.tvSxrq.setText(sxrq);
			viewHodler.tvDrs.setText(list.get(position).getDsrmc());
			// 已处理列表中隐藏该按钮
			viewHodler.ckbutton.setVisibility(View.INVISIBLE);
			
		// Created on each bind so a click reports the position this row shows now, not one it
		// showed before recycling.
		View.OnClickListener listener=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onclikItemAdapte!=null){
					onclikItemAdapte.onclick(v.getId(), position);
				}
			}
		};
			
			viewHodler.ckbutton.setOnClickListener(listener);
			viewHodler.hzbutton.setOnClickListener(listener);
			
       return convertView;
	}

	class ViewHodler{
		
		public TextView ahqcTextView;
		public LinearLayout ckbutton;
		public LinearLayout hzbutton;
		public TextView tvTitle;
		public TextView tvFssj;
		public TextView tvSxrq;
		public TextView tvDrs;
		
	}
}
