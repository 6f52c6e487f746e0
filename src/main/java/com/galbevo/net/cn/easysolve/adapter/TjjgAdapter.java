/*
 * Shows a list of Professioner entries, each with its getXm text, a role label chosen from
 * getUserType, and an avatar image that Glide loads from a URL built by
 * MyHttpDataHelp.Assemblyurl. The URL is built from yjbaseUrl with /requestFile.shtml, the
 * user_show_image value and the entry's getAddress. When the image request fails, Glide shows the
 * touxiang image from the shared options.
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

public class TjjgAdapter extends BaseAdapter {
    private List<Professioner> list;
    private Context context;
    /**
     * One RequestOptions instance is shared by every row's Glide request.
     */
    private RequestOptions options = new RequestOptions()
            .error(R.mipmap.touxiang);

    public TjjgAdapter(List<Professioner> list, Context context) {
        this.list = list;
        this.context = context;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.hzjg_item, null);
            hodler.tvZhuanJia = (TextView) convertView.findViewById(R.id.tvZhuanJia);
            hodler.tvShenFen = (TextView) convertView.findViewById(R.id.tvShenFen);
            hodler.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();

        }
        // Only the exact string "1" selects 调解员; every other value selects 书记员, and a null
        // getUserType throws here.
        if (list.get(position).getUserType().equals("1")) {
            hodler.tvShenFen.setText("调解员");
        } else {
            hodler.tvShenFen.setText("书记员");
        }
        hodler.tvZhuanJia.setText(list.get(position).getXm());
        // A new map is built for each row because the address is the only parameter that differs
        // between rows.
        Map<String, String> map = new HashMap<>();
        map.put("address", list.get(position).getAddress());
        String urls = MyHttpDataHelp.Assemblyurl(context, MyHttpDataHelp.yjbaseUrl + "/requestFile.shtml", "user_show_image", map);
        // Loading into the holder's ImageView lets Glide cancel the request left from the row's
        // previous binding, so a recycled row does not end up with an older avatar.
        Glide.with(context).load(urls).apply(options).into(hodler.image);
        return convertView;
    }

    class ViewHodler {
        public TextView tvZhuanJia;
        public TextView tvShenFen;
        public ImageView image;
    }
}
