/*
 * Fills a ListView with one row per DeptName, showing the other party's name, the last content, a
 * count badge and an avatar. The current user is identified in two ways. The label and count come
 * from comparing getUserOneName with the name stored in the basicInfo preferences. The avatar
 * comes from comparing getUserOne with the userid given to the constructor.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.DeptName;
import com.galbevo.ycsqydbg.util.MyListVIew;

import java.util.List;

public class ZjlxrAdapter extends BaseAdapter {
    private List<DeptName> list;
    private Context context;
    /**
     * Compared with getUserOne in getView to decide which user's picture to load.
     */
    private String userid;
    public ZjlxrAdapter(List<DeptName> list, Context context,String userid) {
        this.list = list;
        this.context=context;
        this.userid=userid;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout once and caches its views in the tag, and a recycled row
        // reads them back. Every view below must therefore be set again on each call, or it keeps
        // the previous entry's values.
        ViewHodler hodler=null;
        if(convertView==null){
            hodler=new ViewHodler();
            convertView=LayoutInflater.from(context).inflate(R.layout.txl_item_ydba,null);
            hodler.tvName=(TextView)convertView.findViewById(R.id.tvName);
            hodler.tvContent=(TextView)convertView.findViewById(R.id.tvContent);
            hodler.tvTime=(TextView)convertView.findViewById(R.id.tvTime);
            hodler.image=(ImageView)convertView.findViewById(R.id.image);
            hodler.listView=(MyListVIew) convertView.findViewById(R.id.listView);
            hodler.tvNum=(TextView)convertView.findViewById(R.id.num);
            convertView.setTag(hodler);
        }else {
            hodler=(ViewHodler)convertView.getTag();
        }
        // When the stored name matches user one, the row shows user two's name with user one's
        // count, and the reverse otherwise. A missing stored name defaults to empty, so it picks
        // the else branch unless getUserOneName is also empty.
        SharedPreferences sp = context.getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        if (list.get(position).getUserOneName().equals(sp.getString("name",""))){
            hodler.tvName.setText(list.get(position).getUserTwoName());
            hodler.tvNum.setText(list.get(position).getUserOneCount());
            // The count is parsed as an integer and the badge shows only above zero. For example,
            // 3 shows the number, while 0 hides it with INVISIBLE, which keeps its space in the
            // layout.
            if (Integer.valueOf(list.get(position).getUserOneCount())>0){
                hodler.tvNum.setVisibility(View.VISIBLE);
                hodler.tvNum.setText(list.get(position).getUserOneCount());
            }else {
                hodler.tvNum.setVisibility(View.INVISIBLE);
            }

        }else {
            hodler.tvName.setText(list.get(position).getUserOneName());
            if (Integer.valueOf(list.get(position).getUserTwoCount())>0){
                hodler.tvNum.setVisibility(View.VISIBLE);
                hodler.tvNum.setText(list.get(position).getUserTwoCount());
            }else {
                hodler.tvNum.setVisibility(View.INVISIBLE);
            }
        }
        hodler.tvContent.setText(list.get(position).getLastContent());
        String url;
        // The URL is baseUrlTx, then the other user's id, then .jpg. If Glide's load fails it
        // shows lt_02 instead.
        if (userid.equals(list.get(position).getUserOne())){
            url=MyHttpDataHelp.baseUrlTx+list.get(position).getUserTwo()+".jpg";
        }else {
            url=MyHttpDataHelp.baseUrlTx+list.get(position).getUserOne()+".jpg";
        }
        System.out.println(url);
        Glide.with(context).load(url).error(R.mipmap.lt_02).into(hodler.image);
        return convertView;
    }
    class ViewHodler{
        public TextView tvName;
        public TextView tvContent;
        public ImageView image;
        public MyListVIew listView;
        public TextView tvTime;
        public TextView tvNum;
    }
}
