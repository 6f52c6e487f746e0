/*
 * Shows DbInfo records as rows with case fields and three tappable labels, each of which opens
 * another screen for that record. Data reaches those screens through SharedPreferences rather than
 * Intent extras: a tap writes the record's values into a named preferences file, commits, then
 * starts the activity. The processing and documents labels write only ajbs, to "ajclAjbs" and
 * "ajwsAjbs"; the approval label writes eight fields to "db". Each row is inflated once, with its
 * TextViews cached in a Holder tag.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.activity.AjclActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.AjspsqActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.AjwsActivity;
import cn.net.galbevo.myapplication.ydbasp.domain.DbInfo;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class DbListAdapter extends BaseAdapter {

    /**
     * Kept by reference. The click handlers look records up here at tap time, so the list must
     * still hold the intended record at that position when the label is tapped.
     */
    private List<DbInfo> list;
    private Context context;
    public DbListAdapter(Context context, List<DbInfo> list) {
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
        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_db_ydba, null);

            holder.tvAhqc = (TextView) convertView.findViewById(R.id.tvAhqc);
            holder.tvAymc = (TextView) convertView.findViewById(R.id.tvLaaymc);
            holder.tvLarq = (TextView) convertView.findViewById(R.id.tvLarq);
            holder.tvYg = (TextView) convertView.findViewById(R.id.tvDyyg);
            holder.tvBg = (TextView) convertView.findViewById(R.id.tvDybg);
            holder.tvAjsp = (TextView) convertView.findViewById(R.id.tvAjspsq);
            holder.tvAjws = (TextView) convertView.findViewById(R.id.tvAjws);
            holder.tvAjcl = (TextView) convertView.findViewById(R.id.tvAjcl);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses its Holder, but all three handlers below are replaced on every
            // call, so a tap always uses the position this row currently shows.
            holder = (Holder) convertView.getTag();
        }

        holder.tvAhqc.setText(list.get(position).getAhqc());
        holder.tvAymc.setText(list.get(position).getLaaymc());
        holder.tvLarq.setText(list.get(position).getLarq());
        holder.tvYg.setText(list.get(position).getDyyg());
        holder.tvBg.setText(list.get(position).getDybg());

        String sycxmc = list.get(position).getSycxmc();
        String jarq = list.get(position).getJarq();
        String ajbs = list.get(position).getAjbs();

        //案件处理
        holder.tvAjcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                list.get(position).getAjbs();

                // The value goes into its own file "ajclAjbs" under key "ajbs", and each later tap
                // on any row overwrites it.
                SharedPreferences preferences_ajbs = context.getSharedPreferences("ajclAjbs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences_ajbs.edit();
                editor.putString("ajbs", list.get(position).getAjbs());
                // commit writes synchronously and returns once the value is stored, so it is in
                // place before the activity starts on the next lines; apply would write in the
                // background.
                editor.commit();

                Intent intent = new Intent(context, AjclActivity.class);
                context.startActivity(intent);
            }
        });
        //案件文书
        holder.tvAjws.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                list.get(position).getAjbs();

                // Same pattern as the processing label, but the value goes to file "ajwsAjbs"
                // before AjwsActivity starts.
                SharedPreferences preferences_ajbs = context.getSharedPreferences("ajwsAjbs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences_ajbs.edit();
                editor.putString("ajbs", list.get(position).getAjbs());
                editor.commit();

                Intent intent = new Intent(context, AjwsActivity.class);
                context.startActivity(intent);
            }
        });
        //案件审批
        holder.tvAjsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the whole record under "db" with keys ahqc, aymc, larq, jarq, dyyg, dybg,
                // sycxmc and ajbs. The key "aymc" carries the getLaaymc value. Every key is
                // written again on each tap, so values from an earlier row are replaced.
                SharedPreferences preferences = context.getSharedPreferences("db", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("ahqc", list.get(position).getAhqc());
                editor.putString("aymc", list.get(position).getLaaymc());
                editor.putString("larq", list.get(position).getLarq());
                editor.putString("jarq", list.get(position).getJarq());
                editor.putString("dyyg", list.get(position).getDyyg());
                editor.putString("dybg", list.get(position).getDybg());
                editor.putString("sycxmc", list.get(position).getSycxmc());
                editor.putString("ajbs", list.get(position).getAjbs());
                // Committed before startActivity for the same reason as in the other two handlers.
                editor.commit();

                Intent intent = new Intent(context, AjspsqActivity.class);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class Holder {
        private TextView tvAhqc;
        private TextView tvAymc;
        private TextView tvLarq;
        private TextView tvAjbs;
        private TextView tvYg;
        private TextView tvBg;
        private TextView tvAjsp;
        private TextView tvAjcl;
        private TextView tvAjws;
    }
}
