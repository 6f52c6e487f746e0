/*
 * Backs a ListView with Professioner rows. getView inflates tjy_more_item only when no row can be
 * reused, keeps its three views in a ViewHodler stored as the row's tag, and then fills a role
 * label, the getXm text and a remote picture. The picture URL comes from
 * MyHttpDataHelp.Assemblyurl with the item's address, and Glide loads it with one shared error
 * placeholder.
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

/**
 * 从传进来的数据适配列表条目
 */
public class TjyMoreAdapter extends BaseAdapter {
    private List<Professioner> list;
    private Context context;
    /**
     * Shared by every row: when Glide fails to load a picture, the touxiang image is shown
     * instead.
     */
    private RequestOptions options = new RequestOptions().error(R.mipmap.touxiang);

    public TjyMoreAdapter(List<Professioner> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The caller's list is kept by reference, so the count follows whatever that list holds.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler viewHodler = null;
        // A null view means no row is available for reuse; a recycled row brings back its holder
        // through the tag, which avoids repeating the findViewById lookups.
        if (view == null) {
            viewHodler = new ViewHodler();
            //加载布局
            view = LayoutInflater.from(context).inflate(R.layout.tjy_more_item, null);
            viewHodler.tvZhuanJia = (TextView) view.findViewById(R.id.tvZhuanJia);
            viewHodler.tvShenFen = (TextView) view.findViewById(R.id.tvShenFen);
            viewHodler.image = (ImageView) view.findViewById(R.id.image);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) view.getTag();
        }
        // Only the exact string "1" gives 调解员; any other user type shows 书记员.
        if (list.get(i).getUserType().equals("1")) {
            viewHodler.tvShenFen.setText("调解员");
        } else {
            viewHodler.tvShenFen.setText("书记员");
        }
        viewHodler.tvZhuanJia.setText(list.get(i).getXm());
        Map<String, String> params = new HashMap<>();
        params.put("address", list.get(i).getAddress());
        // The item's address is sent as the "address" parameter of the user_show_image request on
        // requestFile.shtml.
        String url = MyHttpDataHelp.Assemblyurl(context, MyHttpDataHelp.yjbaseUrl + "/requestFile.shtml", "user_show_image", params);
        Glide.with(context).load(url).apply(options).into(viewHodler.image);
        return view;
    }

    class ViewHodler {
        public TextView tvZhuanJia;
        public TextView tvShenFen;
        public ImageView image;
    }

}
