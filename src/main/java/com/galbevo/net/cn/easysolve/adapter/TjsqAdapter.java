/*
 * Lists Tjsq applications with getSqr, getTjymc, getJflxmc and getSystime text, and derives a
 * status label and an image from two string codes, getBmxtUserClzt and getTjzt. Only status "1"
 * makes the image clickable, passing the row position and the image's id to the host's
 * OnTjsqAdapterListener. Codes "2" and "3" pick a result icon from getTjzt and hide the image for
 * any other getTjzt value, while "4" and "5" hide it. Rows reuse a holder kept in the view's tag.
 */
package com.galbevo.net.cn.easysolve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.entity.Tjsq;

import java.util.List;

public class TjsqAdapter extends BaseAdapter {
    private List<Tjsq> list;
    private Context context;
    /**
     * Nullable until setOnTjsqAdapterListener is called; taps on the image are dropped while it is
     * null.
     */
    private OnTjsqAdapterListener onTjsqAdapterListener;

    public void setOnTjsqAdapterListener(OnTjsqAdapterListener onTjsqAdapterListener) {
        this.onTjsqAdapterListener = onTjsqAdapterListener;
    }

    public interface OnTjsqAdapterListener {
        /**
         * The argument order is position first and view id second, the reverse of the callbacks in
         * SelectTjyAdapter and SmallAreaAdapter.
         */
        void onClick(int position, int id);
    }

    public TjsqAdapter(List<Tjsq> list, Context context) {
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.tjsq_item, null);
            hodler.tvSqr = (TextView) convertView.findViewById(R.id.tvSqr);
            hodler.tvTjy = (TextView) convertView.findViewById(R.id.tvTjy);
            hodler.tvJflx = (TextView) convertView.findViewById(R.id.tvJflx);
            hodler.tvSqsj = (TextView) convertView.findViewById(R.id.tvSqsj);
            hodler.tjzt = (TextView) convertView.findViewById(R.id.tvtjzt);
            hodler.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();

        }
        hodler.tvSqr.setText(list.get(position).getSqr());
        hodler.tvTjy.setText(list.get(position).getTjymc());
        hodler.tvJflx.setText(list.get(position).getJflxmc());
        hodler.tvSqsj.setText(list.get(position).getSystime());
        // 复用的行不能保留上一行的点击事件
        hodler.imageView.setOnClickListener(null);
        // Codes are compared as strings with equals, so a null getBmxtUserClzt throws here; the
        // checks run in the order 1, 2, 3, 5, 4.
        if (list.get(position).getBmxtUserClzt().equals("1")) {
            hodler.tjzt.setText("待提交");
            // Visibility is set in the branches because a recycled row may have left the image
            // invisible.
            hodler.imageView.setVisibility(View.VISIBLE);
            hodler.imageView.setImageResource(R.mipmap.tjsc6);
            // The listener captures this call's position, so the reported index matches the row
            // now shown, even on a reused view.
            hodler.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTjsqAdapterListener != null) {
                        onTjsqAdapterListener.onClick(position, v.getId());
                    }
                }
            });
        } else if (list.get(position).getBmxtUserClzt().equals("2")) {
            hodler.tjzt.setText("待审核");
            hodler.imageView.setVisibility(View.VISIBLE);
            // For example, status "2" with getTjzt "1" shows the tjcg_2 icon, with "2" it shows
            // tjsb_1, and with any other value the image stays invisible.
            if (list.get(position).getTjzt().equals("1")) {
                hodler.imageView.setImageResource(R.mipmap.tjcg_2);
            } else if (list.get(position).getTjzt().equals("2")) {
                hodler.imageView.setImageResource(R.mipmap.tjsb_1);
            } else {
                hodler.imageView.setVisibility(View.INVISIBLE);
            }
        } else if (list.get(position).getBmxtUserClzt().equals("3")) {
            // Follows the same icon rule as the 待审核 case; only the label text differs.
            hodler.tjzt.setText("审核通过");
            hodler.imageView.setVisibility(View.VISIBLE);
            if (list.get(position).getTjzt().equals("1")) {
                hodler.imageView.setImageResource(R.mipmap.tjcg_2);
            } else if (list.get(position).getTjzt().equals("2")) {
                hodler.imageView.setImageResource(R.mipmap.tjsb_1);
            } else {
                hodler.imageView.setVisibility(View.INVISIBLE);
            }
        } else if (list.get(position).getBmxtUserClzt().equals("5")) {
            hodler.tjzt.setText("被申请人不同意");
            // Statuses 5 and 4 hide the image, and it has no click handler because the handler was
            // cleared before the branches.
            hodler.imageView.setVisibility(View.INVISIBLE);
        } else if (list.get(position).getBmxtUserClzt().equals("4")) {
            hodler.tjzt.setText("审核未通过");
            hodler.imageView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHodler {
        public TextView tvSqr;    //申请人
        public TextView tvTjy;//调解员
        public TextView tvJflx;    //纠纷类型
        public TextView tvSqsj;//申请时间
        public ImageView imageView;
        private TextView tjzt;

    }
}
