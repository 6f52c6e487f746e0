/*
 * Shows a list of text entries from each item's content. The tapped entry's content string goes to
 * a SpdspyjcyrPopuwindow.OnClickitem listener given in the constructor. Only the text view is made
 * clickable here; the rest of the row has no tap handler.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.SpdSpyjModle;
import com.galbevo.ycsqydbg.util.SpdspyjcyrPopuwindow;

import java.util.List;

public class SpdSpyjCyrAdapter extends RecyclerView.Adapter<SpdSpyjCyrAdapter.ViewHodler> {
    private List<SpdSpyjModle> list;
    private Context context;

    public SpdSpyjCyrAdapter(List<SpdSpyjModle> list, Context context, SpdspyjcyrPopuwindow.OnClickitem onClickitem) {
        this.list = list;
        this.context = context;
        this.onClickitem = onClickitem;
    }

    /**
     * Null-checked before use, so passing null just disables tap reporting.
     */
    SpdspyjcyrPopuwindow.OnClickitem onClickitem;

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        ViewHodler viewHodler = new ViewHodler(LayoutInflater.from(context).inflate(R.layout.spd_spyj_cyr_popu_item, null));
        return viewHodler;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHodler hodler, int i) {
        final int position = i;
        hodler.textView.setText(list.get(i).getContent());
        hodler.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickitem != null) {
                    // Reads the content at tap time from the list position captured when the row
                    // was bound.
                    onClickitem.click(list.get(position).getContent());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            // The view with id R.id.imageview in spd_spyj_cyr_popu_item must be a TextView, or
            // this assignment throws a ClassCastException.
            textView = itemView.findViewById(R.id.imageview);
        }
    }
}
