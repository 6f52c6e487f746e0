/*
 * Shows each FgzlModle's user name in a RecyclerView row and marks one row as selected by showing
 * its tvBg view on that row and hiding it on every other row. The selected index lives in
 * selectPosition, which starts at 0, so the first row is highlighted until something changes it.
 * It can be changed from outside through setSelectPosition or by a tap. A tap first reports the
 * row position and clicked view id to the registered OnClickChatAdater, then moves the selection
 * and rebinds all rows.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.FgzlModle;

import java.util.List;

public class FgzlUserAdapter extends RecyclerView.Adapter<FgzlUserAdapter.ViewHolder> {

    private List<FgzlModle> fgzlList;
    private Context context;
    /**
     * Index of the highlighted row. It is not range-checked, so a value outside 0..size-1 leaves
     * every row unhighlighted.
     */
    private int selectPosition;

    /**
     * Only stores the index. Rows already on screen show the change only after the caller triggers
     * a rebind, for example with notifyDataSetChanged.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public FgzlUserAdapter(List<FgzlModle> fgzlList, Context context) {
        this.fgzlList = fgzlList;
        this.context = context;
    }

    @Override
    public FgzlUserAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_fgzl_user_ydba, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.textView.setText(fgzlList.get(position).getUsername());
        // INVISIBLE rather than GONE keeps the background view's space, so selected and unselected
        // rows keep the same layout.
        if(position==selectPosition){
            viewHolder.bgTextview.setVisibility(View.VISIBLE);
        }else {
            viewHolder.bgTextview.setVisibility(View.INVISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no listener is registered, a tap does nothing at all, and the highlight
                // stays on the previous row.
                if (onClickChatAdater != null) {
                    onClickChatAdater.onClick(position, view.getId());
                    selectPosition=position;
                    // Rebinds every row so the old highlight is cleared and the new one is drawn.
                    // For example, tapping row 3 while row 0 is selected hides tvBg on row 0 and
                    // shows it on row 3.
                    notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return fgzlList.size();
    }

    /**
     * 设置item的监听事件的接口
     */
    public interface OnClickChatAdater {
        /**
         * 接口中的点击每一项的实现方法，参数自己定义
         *
         * @param position 点击的位置
         * @param viewId   点击的控件Id
         */
        void onClick(int position, int viewId);
    }


    /**
     * 创建ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        TextView bgTextview;

        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.name);
            bgTextview = (TextView) view.findViewById(R.id.tvBg);


        }
    }

    public void setOnClickChatAdater(OnClickChatAdater onClickChatAdater) {
        this.onClickChatAdater = onClickChatAdater;
    }

    OnClickChatAdater onClickChatAdater;

}
