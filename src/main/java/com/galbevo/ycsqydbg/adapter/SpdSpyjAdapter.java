/*
 * Shows images loaded with Glide from each item's code value and reports the tapped item's code to
 * the click listener given in the constructor. The adapter keeps no selection state; each tap
 * simply forwards the code of the item at the position bound to that row.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;
import com.galbevo.ycsqydbg.util.SpdspyjPopuwindow;

import java.util.List;

public class SpdSpyjAdapter extends RecyclerView.Adapter<SpdSpyjAdapter.ViewHodler> {
    private List<SpdSpyjSxqModle> list;
    private Context context;

    public SpdSpyjAdapter(List<SpdSpyjSxqModle> list, Context context, SpdspyjPopuwindow.OnClickitem onClickitem) {
        this.list = list;
        this.context = context;
        this.onClickitem = onClickitem;
    }

    /**
     * May be null, in which case taps do nothing.
     */
    SpdspyjPopuwindow.OnClickitem onClickitem;

    @NonNull
    @Override
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        ViewHodler viewHodler = new ViewHodler(LayoutInflater.from(context).inflate(R.layout.spd_spyj_popu_item, null));
        return viewHodler;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHodler hodler, int i) {
        final int position = i;
        // Glide takes whatever getCode returns as the image model and loads it into the holder's
        // image view; Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(list.get(i).getCode()).into(hodler.imageView);
        hodler.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickitem != null) {
                    // Reports the code rather than the position, so the receiver gets the same
                    // value the image was loaded from.
                    onClickitem.click(list.get(position).getCode());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
        }
    }
}
