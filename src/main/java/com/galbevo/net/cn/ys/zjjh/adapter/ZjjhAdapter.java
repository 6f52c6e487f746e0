/*
 * Binds Zjjh records to list rows built from item_zjjh_list, reusing recycled rows through a
 * ViewHodler stored as the row tag. Each bind fills four text views, then compares now against the
 * send and expiry days to show or hide zjjhbutton. Clicks on hzbutton and zjjhbutton reach the
 * OnclickItem set through setOnclikItemAdapter, along with the view id and the row position.
 */
package com.galbevo.net.cn.ys.zjjh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.zjjh.model.Zjjh;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ZjjhAdapter extends BaseAdapter{
	
	
	 /**
	  * The caller's list itself, not a copy; getCount and getView read it on every call, so it
	  * must not be null.
	  */
	 private List<Zjjh> list;
	 private Context context;
	 
	 OnclickItem onclikItemAdapte;
	 public interface OnclickItem{
		 void onclick(int id,int postion);
	 }
	 public void setOnclikItemAdapter(OnclickItem onclikItemAdapte){
		 this.onclikItemAdapte = onclikItemAdapte;
	 }


	public ZjjhAdapter(List<Zjjh> list, Context context) {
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
		// A layout is inflated and its views looked up only when there is no recycled row; later
		// binds read them back from the tag.
		if (convertView == null) {
			viewHodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_zjjh_list, null);
			viewHodler.ahqcTextView=(TextView) convertView.findViewById(R.id.ahqc);
			viewHodler.tvTitle=(TextView) convertView.findViewById(R.id.tvTitle);
			viewHodler.tvFssj=(TextView)convertView.findViewById(R.id.tvFssj);
			viewHodler.tvSxrq=(TextView)convertView.findViewById(R.id.tvSxrq);
			viewHodler.hzbutton=(LinearLayout) convertView.findViewById(R.id.hzbutton);
			viewHodler.zjjhbutton=(LinearLayout) convertView.findViewById(R.id.zjjhbutton);
			viewHodler.taName=(TextView)convertView.findViewById(R.id.tvName);
		
			convertView.setTag(viewHodler);
		}else {
			viewHodler = (ViewHodler) convertView.getTag(); 
		}
		
			viewHodler.ahqcTextView.setText(list.get(position).getAhqc());
			System.out.println("案号全称："+ list.get(position).getAhqc());
			viewHodler.tvTitle.setText(list.get(position).getTitle());
			// Keeps the first ten characters, one yyyy-MM-dd day, so each field needs at least ten
			// characters or substring throws.
			String fssj = list.get(position).getFssj().substring(0, 10);
			String sxrq =list.get(position).getSxrq().substring(0,10);
			viewHodler.tvFssj.setText(fssj);
			viewHodler.tvSxrq.setText(sxrq);
			
			Date date = new Date(); 
	        DateFormat timedf = new SimpleDateFormat("yyyy-MM-dd");
	        Date time2 = null ;
	        Date time3 = null;
			try {
				time2 = timedf.parse(fssj);
				time3=timedf.parse(sxrq);
			} catch (ParseException e) {
				e.printStackTrace();
			} 
			// Parsed days fall at local midnight, so r2 turns positive once the send day begins
			// and r3 stays positive only until the expiry day begins; on the expiry day itself the
			// button is hidden.
			long r2=date.getTime()-time2.getTime();
			long r3=time3.getTime()-date.getTime();
			
			// 当前时间处于发送日期与失效日期之间时才显示证据交换按钮
			if(r2>0&&r3>0){
				viewHodler.taName.setText("证据交换");
				viewHodler.zjjhbutton.setVisibility(View.VISIBLE);
				}
			else{
				viewHodler.zjjhbutton.setVisibility(View.INVISIBLE);
			}

		
		// Built on each bind so it captures the position this row shows now, after any recycling;
		// one listener serves both buttons, and v.getId() tells the receiver which one was tapped.
		View.OnClickListener listener=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(onclikItemAdapte!=null){;
					onclikItemAdapte.onclick(v.getId(), position);
				}
			}
		};

			viewHodler.hzbutton.setOnClickListener(listener);
			viewHodler.zjjhbutton.setOnClickListener(listener);
			
       return convertView;
	}

	class ViewHodler{
		
		public TextView taName;
		public TextView ahqcTextView;
		public LinearLayout hzbutton;
		public TextView tvTitle;
		public TextView tvFssj;
		public TextView tvSxrq;
		public LinearLayout zjjhbutton;
		
	}
}
