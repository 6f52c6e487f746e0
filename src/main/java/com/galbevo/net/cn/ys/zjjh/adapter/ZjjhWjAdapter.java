/*
 * Shows DzfyZjjhWj records one item_zjjh_wj_list row each, with the wjmc value as the row's only
 * text, and reuses recycled rows through a ViewHodler kept in the row tag.
 */
package com.galbevo.net.cn.ys.zjjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.zjjh.model.DzfyZjjhWj;

import java.util.List;

public class ZjjhWjAdapter extends BaseAdapter{
	
	 /**
	  * Held by reference and read on every getCount and getView call.
	  */
	 private List<DzfyZjjhWj> list;
	 private Context context;
	 
	 /**
	  * Click callback, null until setOnclikItemAdapter is called.
	  */
	 OnclickItem onclikItemAdapte;
	 public interface OnclickItem{
		 void onclick(int id,int postion);
	 }
	 public void setOnclikItemAdapter(OnclickItem onclikItemAdapte){
		 this.onclikItemAdapte = onclikItemAdapte;
	 }


	public ZjjhWjAdapter(List<DzfyZjjhWj> list, Context context) {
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
		// The item id is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHodler viewHodler = null;
		// Inflated only when no recycled row is given; later binds take tvName from the tag.
		if (convertView == null) {
			viewHodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_zjjh_wj_list, null);
			viewHodler.tvName=(TextView) convertView.findViewById(R.id.tvName);
			convertView.setTag(viewHodler);
		}else {
			viewHodler = (ViewHodler) convertView.getTag();  
		}
		// Rewritten on every bind so a recycled row never keeps the previous file's name.
		viewHodler.tvName.setText(list.get(position).getWjmc());
		View.OnClickListener listener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(onclikItemAdapte!=null){
					onclikItemAdapte.onclick(v.getId(), position);
				}
			}
		};

       return convertView;
	}

	class ViewHodler{
		
		public TextView tvTime;
		public TextView tvName;
		
	}
}
