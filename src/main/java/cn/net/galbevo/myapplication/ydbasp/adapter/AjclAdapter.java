/*
 * Binds Ajcl items to rows showing a name, a date and a thumbnail. getView reuses an inflated row
 * through the Holder stored in its tag. It refills all three views from the item at that position
 * on every call.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Ajcl;

import com.bumptech.glide.Glide;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class AjclAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read by reference, so the row count follows whatever the caller's list holds when the view
     * refreshes.
     */
    private List<Ajcl> list;

    public AjclAdapter(Context context, List<Ajcl> list) {

        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id; nothing from the data is used.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // A row is inflated only when the ListView has no recycled view to hand over; otherwise
        // its Holder is read back from the tag.
        if(view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(R.layout.item_ajcl_ydba,null);
            holder.tvAjclName = (TextView) view.findViewById(R.id.tvAjclName);
            holder.tvAjclTime = (TextView) view.findViewById(R.id.tvAjclTime);
            holder.ivAjcl = (ImageView) view.findViewById(R.id.ivAjcl);
            view.setTag(holder);
        }else {
            holder = (Holder) view.getTag();
        }
        holder.tvAjclName.setText(list.get(i).getWjmc());
        // Keeps the first ten characters of getScsj, e.g. "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd"; a value shorter than ten characters makes substring throw.
        String sjscs = list.get(i).getScsj().substring(0, 10);
        holder.tvAjclTime.setText(sjscs);
        // The item path is appended straight to MyHttpDataHelp.baseUrl with no separator added
        // here, and Glide loads the result into the reused image view on each bind.
        String url = MyHttpDataHelp.baseUrl + list.get(i).getSltwjdz();//缩略图地址
        //加载图片
        Glide.with(context).load(url).into(holder.ivAjcl);
        return view;
    }
    /**
     * Caches the three child views so findViewById runs once per inflated row, not on every bind.
     */
    class Holder {
        private TextView tvAjclName; //文件名称
        private TextView tvAjclTime; //上传时间
        private ImageView ivAjcl; //文件图片
    }
}
