/*
 * Fills a grid of menu entries, each showing a name and an icon looked up by resource name, and
 * starts the entry's activity when it is tapped. The activity class is loaded from the name stored
 * in the entry. Before launch, the values passed as extras are also written into static fields of
 * JdSpdActivity, so they remain as shared static state after the tap.
 */
package com.galbevo.ydbgoutline.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ycsqydbg.util.JdSpdActivity;
import com.galbevo.ydbgoutline.R;
import com.galbevo.ydbgoutline.model.ActivityTitleModle;

import java.util.List;

public class MeunItem2Adater extends RecyclerView.Adapter<MeunItem2Adater.ViewHodler> {

    private Context context;

    private List<ActivityTitleModle> list;

    public MeunItem2Adater(Context context, List<ActivityTitleModle> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MeunItem2Adater.ViewHodler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_item_view2, null);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(MeunItem2Adater.ViewHodler holder, int position) {
        holder.tilteNameView.setText(list.get(position).getName());
        // getIdentifier returns 0 when no drawable has that name; in that case the bangong_01
        // mipmap is shown instead.
        int r_drawable = context.getResources().getIdentifier(list.get(position).getDrawable(),"drawable",context.getPackageName());
        if(r_drawable!=0){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(r_drawable));
        }else{
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.bangong_01));
        }
        holder.itemView.setOnClickListener(v -> {
            Intent intent;
            // Any exception in this block, whether the class name cannot be loaded or the launch
            // itself fails, shows the producing string as a toast instead of crashing. The static
            // fields may already be set if startActivity is what throws.
            try {
                intent = new Intent(context,Class.forName(list.get(position).getActivity()));
                intent.putExtra("moduleCode",list.get(position).getModuleCode());
                intent.putExtra("flowCode",list.get(position).getFlowCode());
                intent.putExtra("ospdCode",list.get(position).getOspdCode());
                intent.putExtra("title",list.get(position).getName());

                // Copies the class name and the four extras into JdSpdActivity's static fields,
                // overwriting whatever the previous tap stored.
                JdSpdActivity.jdlistactivity=list.get(position).getActivity();
                JdSpdActivity.moduleCodestr=list.get(position).getModuleCode();
                JdSpdActivity.flowCodestr=list.get(position).getFlowCode();
                JdSpdActivity.ospdCodestr=list.get(position).getOspdCode();
                JdSpdActivity.titlestr=list.get(position).getName();

                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context,context.getString(R.string.producing),Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHodler extends RecyclerView.ViewHolder{

        private TextView tilteNameView,countView;

        private ImageView imageView;

        public ViewHodler(View view) {
            super(view);
            tilteNameView = (TextView)view.findViewById(R.id.textview);
            countView = (TextView)view.findViewById(R.id.count);
            imageView = (ImageView)view.findViewById(R.id.icon);
        }
    }

}
