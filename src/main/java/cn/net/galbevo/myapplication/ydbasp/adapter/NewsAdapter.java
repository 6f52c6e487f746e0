/*
 * Binds NewsRows to rows with a title, a date and a picture. Each bind also writes the shown date
 * to the "newsDate" preferences and has Glide load the picture from the server base URL joined
 * with the row's image path. Rows are reused through a Holder stored as the view's tag.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.NewsRows;

import com.bumptech.glide.Glide;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class NewsAdapter extends BaseAdapter {

    private List<NewsRows> list;
    private Context context;

    public NewsAdapter(Context context, List<NewsRows> list) {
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
        Holder holder;

        // A row is inflated and searched only when no recycled view is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_news_ydba, null);
            holder = new Holder();

            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.ivNewsPic = (ImageView) convertView.findViewById(R.id.iv_news_pic);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvTitle.setText(list.get(position).getTitle());
        String str = list.get(position).getPubdate();
        // The first 11 characters of getPubdate are shown; a shorter value makes substring throw.
        String s = str.substring(0,11);
        holder.tvDate.setText(s);
        //使用sp保存时间
        SharedPreferences share = context.getSharedPreferences("newsDate", 0);
        // Mode 0 is MODE_PRIVATE. Every bind overwrites "date", so it ends up with the date of
        // whichever row was bound last; commit writes synchronously on this thread.
        SharedPreferences.Editor editor = share.edit();
        editor.putString("date",s);
        editor.commit();
        // 图片地址
        String imageUrl = MyHttpDataHelp.baseUrl + list.get(position).getImageurl();
        // Glide shows R.mipmap.timg until the image arrives, then cross-fades; loading into the
        // holder's view makes Glide drop an older request when that row is recycled.
        Glide.with(context).load(imageUrl).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).placeholder(R.mipmap.timg).into(holder.ivNewsPic);
        return convertView;
    }

    class Holder {
        private TextView tvTitle;
        private TextView tvDate;
        private ImageView ivNewsPic;
    }

}
