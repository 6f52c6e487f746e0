/*
 * Lists Professioner entries in hzjg_item rows with the xm name and a picture fetched by Glide. On
 * each bind it puts the entry's address in a map, passes it to MyHttpDataHelp.Assemblyurl together
 * with the requestFile.shtml endpoint and the user_show_image action, and loads the returned URL
 * into the row image, falling back to a fixed mipmap when the load fails.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Professioner;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HzjgAdapter extends BaseAdapter {

    private Context context;
    private List<Professioner> list;

    public HzjgAdapter(List<Professioner> list, Context context) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler = null;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.hzjg_item, null);
            hodler.tvZhuanJia = convertView.findViewById(R.id.tvZhuanJia);
            hodler.tvShenFen = convertView.findViewById(R.id.tvShenFen);
            hodler.image = convertView.findViewById(R.id.image);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        hodler.tvZhuanJia.setText(list.get(position).getXm());
        // A fresh map is made on each bind, so one row's address never carries over into another
        // row's URL.
        Map<String, Object> map = new HashMap<>();
        map.put("address", list.get(position).getAddress());
        //请求地址
        String url = MyHttpDataHelp.Assemblyurl(context, MyHttpDataHelp.yjbaseUrl + "/requestFile.shtml", "user_show_image", map);
        // Glide ties the request to the ImageView, so a recycled row's older load is replaced
        // rather than painting over the new item.
        Glide.with(context).load(url).apply(options).into(hodler.image);
        return convertView;
    }

    /**
     * Created with the adapter instance and shared by every row's load; it sets only the error
     * image.
     */
    private RequestOptions options = new RequestOptions()
            .error(R.mipmap.touxiang);

    class ViewHodler {

        public TextView tvZhuanJia;

        public TextView tvShenFen;

        public ImageView image;
    }
}
