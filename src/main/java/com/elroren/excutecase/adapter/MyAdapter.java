/*
 * Shows ZxydbaNotice items in a RecyclerView. Each row carries the notice title, its content, and
 * its time after a fixed date label. A null list is counted as zero items, so the view stays empty
 * instead of failing.
 */
package com.elroren.excutecase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.ZxydbaNotice;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private List<ZxydbaNotice> mDataList;

    public MyAdapter(List<ZxydbaNotice> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's own XML size params while
        // leaving the actual attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_listview_ydba, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The label is concatenated with the raw getSystime() value. String concatenation turns a
        // null time into the text "null" rather than throwing.
        holder.rqtv.setText("日期："+mDataList.get(position).getSystime());
        holder.content.setText(mDataList.get(position).getContent());
        holder.biaoti.setText(mDataList.get(position).getTitle());


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView biaoti;
        private TextView content;
        private TextView rqtv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            biaoti=itemView.findViewById(R.id.biaoti);
            content=itemView.findViewById(R.id.content);
            rqtv=itemView.findViewById(R.id.rq);
        }
    }

}
