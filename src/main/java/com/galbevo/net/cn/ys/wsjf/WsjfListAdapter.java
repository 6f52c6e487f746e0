/*
 * Binds SpAjjbxx records to ListView rows and reuses recycled rows through a holder stored in each
 * view's tag. Each bind writes the record's text fields and picks a type label from ajlb. It shows
 * or hides two buttons based on ayms and gzfwajbs. It then attaches one listener that forwards the
 * tapped view's id and the row position to the OnclickItem callback set by the owning screen. The
 * list is held by reference, so the owner changes it in place and then calls notifyDataSetChanged.
 */
package com.galbevo.net.cn.ys.wsjf;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.SpAjjbxx;

import java.util.List;

public class WsjfListAdapter extends BaseAdapter {
    private List<SpAjjbxx> list;
    private Context context;
    /**
     * Caches a row's child views so that findViewById runs only when the row is first inflated.
     */
    class  ViewHodler{
        public TextView ahqcTextView;
        public TextView  fymcTextview;
        public TextView yungaoTextview;
        public  TextView beigaoTextView;
        public  TextView ztTextView;
        public TextView rqTextView;
        public LinearLayout jfbutton;
        public LinearLayout yjfbutton;
        public LinearLayout tjbutton;
        public LinearLayout xgbutton;
        public TextView   jftextView;
        public TextView  tjtxtview;

    }
    public WsjfListAdapter(List<SpAjjbxx> list, Context context){
        this.list=list;
        this.context=context;
    }
    /**
     * This may be null; clicks are dropped until setOnclikItemAdapter is called.
     */
    OnclickItem  onclikItem;
    public  interface  OnclickItem{
        //传入ID和位置
        void  onclick(int resid,int postion);
    }
    public  void  setOnclikItemAdapter(OnclickItem  onclikitem){
        this.onclikItem=onclikitem;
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
        // The row position doubles as the id, so ids change whenever rows are inserted or removed
        // above.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler;
        View view;
        if (convertView == null) {
            viewHodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_wsjf_list, null);
            viewHodler.ahqcTextView = (TextView)view. findViewById(R.id.ahqc);
            viewHodler.fymcTextview=(TextView)view.findViewById(R.id.fymc);
            viewHodler.beigaoTextView=(TextView)view.findViewById(R.id.beigao);
            viewHodler.yungaoTextview=(TextView)view.findViewById(R.id.yuangao);
            viewHodler.ztTextView=(TextView)view.findViewById(R.id.zt);
            viewHodler.rqTextView=(TextView)view.findViewById(R.id.rq);
            viewHodler.jfbutton=(LinearLayout)view.findViewById(R.id.jfbutton);
            viewHodler.jftextView=(TextView)view.findViewById(R.id.jftextView);
            viewHodler.yjfbutton=(LinearLayout)view.findViewById(R.id.yjfbutton);
            viewHodler.tjtxtview=(TextView)view.findViewById(R.id.tjtext);
            // The holder is stored in the tag so that a recycled convertView can skip these
            // lookups.
            view.setTag(viewHodler);

        } else {
            view = convertView;
            viewHodler = (ViewHodler) view.getTag();
        }

        viewHodler.ahqcTextView.setText("案号："+list.get(position).getAhqc());
        viewHodler.fymcTextview.setText(list.get(position).getFymc());
        viewHodler.yungaoTextview.setText(getstr(list.get(position).getDyyg()));
        viewHodler.beigaoTextView.setText(getstr(list.get(position).getDybg()));
        // ajlb must not be null. Codes 8, 2 and 6 each get a label, and any other code shows the
        // same label as 6.
        if(list.get(position).getAjlb().equals("8")){
            viewHodler.ztTextView.setText("审判");
        }else  if (list.get(position).getAjlb().equals("2")){
            viewHodler.ztTextView.setText("民事");
        }else  if (list.get(position).getAjlb().equals("6")){
            viewHodler.ztTextView.setText("行政");
        }else{
            viewHodler.ztTextView.setText("行政");
        }
        // INVISIBLE rather than GONE keeps the button's space in the row; ayms must not be null.
        if (list.get(position).getAyms().equals("2")){
            viewHodler.jfbutton.setVisibility(View.VISIBLE);
        }else {
            viewHodler.jfbutton.setVisibility(View.INVISIBLE);
        }
        if (list.get(position).getGzfwajbs().equals("2")){
            viewHodler.yjfbutton.setVisibility(View.VISIBLE);
        }else {
            viewHodler.yjfbutton.setVisibility(View.INVISIBLE);
        }
        viewHodler.rqTextView.setTextColor(Color.parseColor("#5c9cf4"));
        viewHodler.rqTextView.setText(list.get(position).getLarq());

            // A new listener is created on every bind so that a recycled row reports its current
            // position, not the one it was first built for.
            View.OnClickListener onClickListener=new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onclikItem!=null){
                        onclikItem.onclick(v.getId(),position);
                    }
                }
            };
        viewHodler.yjfbutton.setOnClickListener(onClickListener);
        viewHodler.jfbutton.setOnClickListener(onClickListener);
        viewHodler.ahqcTextView.setOnClickListener(onClickListener);


        return view;
    }
    /**
     * Caps a party name at 16 characters, so a 20-character name shows only its first 16; stc must
     * not be null.
     */
    public  String getstr(String  stc){
        if (stc.length()>16){
            stc=stc.substring(0,16);
        }
        return  stc;
    }
}
