/*
 * Lists plain strings in a RecyclerView, reusing the main_listview_ydba row layout but filling
 * only its biaoti view with each string. A null list is reported as zero items.
 */
package com.elroren.excutecase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elroren.excutecase.R;

import java.util.List;

public class MyAdapter2 extends RecyclerView.Adapter<MyAdapter2.ViewHolder> {
    private List<String> mDataList;

    public MyAdapter2(List<String> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_listview_ydba, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTvTitle.setText(mDataList.get(position));


    }

    public class ViewHolder  extends  RecyclerView.ViewHolder {
        private TextView mTvTitle;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Only the biaoti view is looked up. The layout's other views are left as the XML
            // defines them.
            mTvTitle=itemView.findViewById(R.id.biaoti);
        }
    }

}
