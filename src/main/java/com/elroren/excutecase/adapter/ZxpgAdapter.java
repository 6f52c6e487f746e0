/*
 * Backs a RecyclerView of report entries, each showing a month label derived from the entry's
 * getBgq string, with one position highlighted. The int type from the constructor or setType marks
 * the highlighted position. Taps are passed to an optional listener along with the row position.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.ZxydbaZxpgReportInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ZxpgAdapter extends RecyclerView.Adapter<ZxpgAdapter.ItemView> {
    private List<ZxydbaZxpgReportInfo> list;
    private Context context;
    /**
     * Position of the highlighted row. setType only changes this field, so a row's color changes
     * when that row is next bound.
     */
    private int type;

    public interface OnClickZxpgAdatarItemListener {
        void click(int i);
    }

    OnClickZxpgAdatarItemListener onClickZxpgAdatarItemListener;

    public void setOnClickZxpgAdatarItemListener(OnClickZxpgAdatarItemListener onClickZxpgAdatarItemListener) {
        this.onClickZxpgAdatarItemListener = onClickZxpgAdatarItemListener;
    }

    public ZxpgAdapter(List<ZxydbaZxpgReportInfo> list, Context context, int type) {
        this.list = list;
        this.context = context;
        this.type = type;
    }

    @Override
    public ItemView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemView(LayoutInflater.from(context).inflate(R.layout.item_zxpg_adapter_ydba, parent, false));
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemView holder, final int position) {
        ZxydbaZxpgReportInfo data = list.get(position);
        // The second half of getBgq is parsed as yyyyMMdd. For a 16-character value that is
        // characters 8 to 15, and a month part of 03 gives Calendar.MONTH 2, which the +1 turns
        // into the label 3月.
        int len = data.getBgq().length();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date date;
        try {
            date = sdf.parse(data.getBgq().substring(len / 2, len));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int month = calendar.get(Calendar.MONTH) + 1;
            holder.tvyf.setText(month + "月");
        } catch (ParseException e) {
            // On a parse failure, tvyf is cleared so a recycled holder does not keep its previous
            // month text.
            holder.tvyf.setText("");
            e.printStackTrace();
        }
        // Both colors are set on every bind because holders are recycled. A row shows colorPrimary
        // only while its position equals type.
        if (type == position) {
            holder.tvyf.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            holder.tvyf.setTextColor(context.getResources().getColor(R.color.TransparentGrey));
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks. The position passed is the one captured when this holder was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickZxpgAdatarItemListener != null) {
                    onClickZxpgAdatarItemListener.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {
        TextView tvyf;

        public ItemView(View itemView) {
            super(itemView);
            tvyf = (TextView) itemView.findViewById(R.id.tvyf);
        }
    }
}
