/*
 * Fills a menu grid with named entries that carry icons, and routes each tap to an activity.
 * Entries with module code OA_FUN_HQGL are routed by the "fydm" value saved in the "basicInfo"
 * shared preferences, either to one of two holiday list screens or to the entry's configured
 * class. The YongCheShenQingWebActivity entry opens only when a "sjid" is stored, and all other
 * entries load their configured class by name. Every route except the YongCheShenQingWebActivity
 * one passes moduleCode, flowCode, ospdCode and title extras and fills JdSpdActivity's static
 * fields before starting the activity.
 */
package com.galbevo.ydbgoutline.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.galbevo.ycsqydbg.qjgi.HolidayListFifthActivity;
import com.galbevo.ycsqydbg.qjgi.HolidayListSecondActivity;
import com.galbevo.ycsqydbg.util.JdSpdActivity;
import com.galbevo.ydbgoutline.R;
import com.galbevo.ydbgoutline.model.ActivityTitleModle;

import java.util.List;

public class MeunItemAdapter extends RecyclerView.Adapter<MeunItemAdapter.ItemView> {
    private Context context;
    private List<ActivityTitleModle> list;

    public MeunItemAdapter(Context context, List<ActivityTitleModle> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemView onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.main_item_view, null);
        return new ItemView(view);
    }

    @Override
    public void onBindViewHolder(ItemView holder, int position) {
        holder.tilteNameView.setText(list.get(position).getName());
        // Icons are looked up by drawable name; getIdentifier returns 0 for an unknown name, which
        // falls back to the bangong_01 mipmap.
        int r_drawable = context.getResources().getIdentifier(list.get(position).getDrawable(), "drawable", context.getPackageName());
        if (r_drawable != 0) {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(r_drawable));
        } else {
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.bangong_01));
        }
        // The listener captures the position given at bind time and reads the entry from the list
        // only when it is tapped.
        holder.itemView.setOnClickListener((View v) -> {
            // Starts as null and is assigned only in the branches that load a class by name.
            Intent intent = null;
            // The preference is read on each tap, so a change to the stored "fydm" takes effect
            // without rebinding. A missing value becomes the empty string, which matches none of
            // the codes and takes the final else branch for OA_FUN_HQGL.
            SharedPreferences preferences = context.getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
            String fydm = preferences.getString("fydm", "");
            // getModuleCode() must not be null here, and later getActivity() likewise, since
            // equals is called on the returned values.
            if (list.get(position).getModuleCode().equals("OA_FUN_HQGL")) {
                // For "M20" the target class and the flowCode and ospdCode extras are fixed here
                // rather than taken from the entry, while JdSpdActivity still receives the entry's
                // own flow and spd codes.
                if (fydm.equals("M20")) {
                    //进入M20假期申请界面
                    Intent holidayIntent = new Intent(context, HolidayListSecondActivity.class);
                    holidayIntent.putExtra("moduleCode", "OA_FUN_HQGL");
                    holidayIntent.putExtra("flowCode", "OA_FLOW_HQGL_QJD_M20");
                    holidayIntent.putExtra("ospdCode", "OA_SPD_HQGL_QJD_M20");
                    holidayIntent.putExtra("title", list.get(position).getName());

                    // The class name recorded here is the fixed holiday screen, not the entry's
                    // configured activity.
                    JdSpdActivity.jdlistactivity = "com.galbevo.ycsqydbg.qjgi.HolidayListSecondActivity";
                    JdSpdActivity.moduleCodestr = list.get(position).getModuleCode();
                    JdSpdActivity.flowCodestr = list.get(position).getFlowCode();
                    JdSpdActivity.ospdCodestr = list.get(position).getOspdCode();
                    JdSpdActivity.titlestr = list.get(position).getName();

                    context.startActivity(holidayIntent);
                } else if (fydm.equals("M50")) {
                    //进入M50假期申请界面
                    Intent holidayIntent = new Intent(context, HolidayListFifthActivity.class);
                    // The M50 route mirrors the M20 one with its own screen and codes; as in the
                    // M20 route, the extras use fixed codes while JdSpdActivity gets the entry's
                    // codes.
                    holidayIntent.putExtra("moduleCode", "OA_FUN_HQGL");
                    holidayIntent.putExtra("flowCode", "OA_FLOW_HQGL_QJD_M50");
                    holidayIntent.putExtra("ospdCode", "OA_SPD_HQGL_QJD_M50");
                    holidayIntent.putExtra("title", list.get(position).getName());

                    JdSpdActivity.jdlistactivity = "com.galbevo.ycsqydbg.qjgi.HolidayListFifthActivity";
                    JdSpdActivity.moduleCodestr = list.get(position).getModuleCode();
                    JdSpdActivity.flowCodestr = list.get(position).getFlowCode();
                    JdSpdActivity.ospdCodestr = list.get(position).getOspdCode();
                    JdSpdActivity.titlestr = list.get(position).getName();

                    context.startActivity(holidayIntent);
                } else if (fydm.equals("M20") || fydm.equals("M50") || fydm.equals("M00")) {
                    // This branch is reached only for "M00", since the branches above take "M20"
                    // and "M50". It uses the entry's configured class, like the general case
                    // below.
                    if (fydm.equals("M00")) {
                        //进入M00配置的界面
                        try {
                            // A class name that cannot be loaded shows the producing string as a
                            // toast and returns before any extras or static fields are set.
                            intent = new Intent(context, Class.forName(list.get(position).getActivity()));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                            Toast.makeText(context, context.getString(R.string.producing), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        intent.putExtra("moduleCode", list.get(position).getModuleCode());
                        intent.putExtra("flowCode", list.get(position).getFlowCode());
                        intent.putExtra("ospdCode", list.get(position).getOspdCode());
                        intent.putExtra("title", list.get(position).getName());

                        JdSpdActivity.jdlistactivity = list.get(position).getActivity();
                        JdSpdActivity.moduleCodestr = list.get(position).getModuleCode();
                        JdSpdActivity.flowCodestr = list.get(position).getFlowCode();
                        JdSpdActivity.ospdCodestr = list.get(position).getOspdCode();
                        JdSpdActivity.titlestr = list.get(position).getName();

                        context.startActivity(intent);
                    }
                } else {
                    // Any other "fydm" value, including an empty one, opens the entry's configured
                    // class.
                    try {
                        intent = new Intent(context, Class.forName(list.get(position).getActivity()));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.producing), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent.putExtra("moduleCode", list.get(position).getModuleCode());
                    intent.putExtra("flowCode", list.get(position).getFlowCode());
                    intent.putExtra("ospdCode", list.get(position).getOspdCode());
                    intent.putExtra("title", list.get(position).getName());

                    JdSpdActivity.jdlistactivity = list.get(position).getActivity();
                    JdSpdActivity.moduleCodestr = list.get(position).getModuleCode();
                    JdSpdActivity.flowCodestr = list.get(position).getFlowCode();
                    JdSpdActivity.ospdCodestr = list.get(position).getOspdCode();
                    JdSpdActivity.titlestr = list.get(position).getName();

                    context.startActivity(intent);
                }
            } else {
                // This entry is matched by its exact configured class name and opens only when the
                // "sjid" preference is non-empty; otherwise a fixed toast is shown and nothing
                // opens.
                if (list.get(position).getActivity().equals("com.galbevo.yongcheshenqing.YongCheShenQingWebActivity")) {
                    String sjid = context.getSharedPreferences("basicInfo", Context.MODE_PRIVATE).getString("sjid", "");
                    if ("".equals(sjid)) {
                        Toast.makeText(context, "您非司机人员，无法查看", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            // This launch passes no extras and leaves JdSpdActivity's fields
                            // unchanged, and a load failure is only logged, with no toast.
                            Intent intent1 = new Intent(context, Class.forName(list.get(position).getActivity()));
                            context.startActivity(intent1);
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Every remaining entry loads its configured class, attaches the four extras,
                    // records the same values in JdSpdActivity and starts it; a class that cannot
                    // be loaded shows the producing toast.
                    try {
                        intent = new Intent(context, Class.forName(list.get(position).getActivity()));
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        Toast.makeText(context, context.getString(R.string.producing), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent.putExtra("moduleCode", list.get(position).getModuleCode());
                    intent.putExtra("flowCode", list.get(position).getFlowCode());
                    intent.putExtra("ospdCode", list.get(position).getOspdCode());
                    intent.putExtra("title", list.get(position).getName());

                    JdSpdActivity.jdlistactivity = list.get(position).getActivity();
                    JdSpdActivity.moduleCodestr = list.get(position).getModuleCode();
                    JdSpdActivity.flowCodestr = list.get(position).getFlowCode();
                    JdSpdActivity.ospdCodestr = list.get(position).getOspdCode();
                    JdSpdActivity.titlestr = list.get(position).getName();

                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ItemView extends RecyclerView.ViewHolder {
        private TextView tilteNameView, countView;
        private ImageView imageView;

        public ItemView(View view) {
            super(view);
            tilteNameView = (TextView) view.findViewById(R.id.textview);
            countView = (TextView) view.findViewById(R.id.count);
            imageView = (ImageView) view.findViewById(R.id.icon);
        }
    }

}
