/*
 * Lists Ajws documents with a name, a date and a checkbox, and keeps the checked rows in state.
 * Each check change updates content and jlid, the names and ids of checked rows in the order they
 * were checked, and writes both to the "selectAjws222" preferences. Taps on the checkbox also go
 * to a DspListener if one is set.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Ajws;

import com.galbevo.net.cn.ydba.R;

import java.util.HashMap;
import java.util.List;

/**
 * 选择案件文书的适配器
 */
public class SelectAjwsAdapter extends BaseAdapter {

    private List<Ajws> list;
    private Context context;
    private String ajbs;
    private String content = "";
    private String jlid = "";
    /**
     * Key is a row position, present only while that row is checked; it outlives row recycling, so
     * getView restores each box from it.
     */
    HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();

    public SelectAjwsAdapter(Context context, List<Ajws> list) {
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
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_selsect_ajws_ydba, null);
            holder = new Holder();

            holder.tvWsmc = (TextView) convertView.findViewById(R.id.tvWsmc);
            holder.tvZzsj = (TextView) convertView.findViewById(R.id.tvZzsj);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.tvWsmc.setText(list.get(position).getXsmc());

        String time = list.get(position).getCjsj();
        // Only the first 10 characters of getCjsj are shown; a shorter value makes substring
        // throw.
        String sa = time.substring(0, 10);
        holder.tvZzsj.setText(sa);

        ajbs = list.get(position).getAjbs();

        // Passes the checkbox id and this row's position; a tap toggles the box first, so content
        // and jlid are already updated when the callback runs.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (onListDspListener != null) {
                    onListDspListener.onClick(v.getId(), position);
                }
            }
        };

        holder.checkBox.setOnClickListener(clickListener);
        // This listener is set before setChecked below, so that call fires for this row's position
        // rather than for the row a recycled view showed before.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Skips calls where state already agrees, such as setChecked restoring a box, so
                // nothing is added or removed twice.
                if (isChecked == state.containsKey(position)) {
                    return;
                }
                if (isChecked) {
                    // Checking appends the row's name and a newline to content, and its id and a
                    // comma to jlid.
                    state.put(position, isChecked);
                    String del = state.toString();
                    //累加被选中的文书名称
                    content = content + list.get(position).getXsmc()+"\n";
                    int lastNum = state.toString().length();
                    jlid = jlid + list.get(position).getJlid() + ",";
                } else {
                    // Unchecking takes only this row out of content and jlid.
                    state.remove(position);
                    int last = state.toString().length();
                    // A leading "\n" lets the first name match like the others and is then cut by
                    // substring(1): "A\nB\n" unchecking A gives "\nB\n", then "B\n". Ids work the
                    // same with ",": "1,2," unchecking 2 gives "1,".
                    content = ("\n" + content).replace("\n" + list.get(position).getXsmc() + "\n", "\n").substring(1);
                    jlid = ("," + jlid).replace("," + list.get(position).getJlid() + ",", ",").substring(1);
                }
                SharedPreferences share = context.getSharedPreferences("selectAjws222", 0);
                SharedPreferences.Editor editor = share.edit();
                editor.putString("wsmc", content);
                editor.putString("jlid", jlid);
                // Stores the length of the map's text form: "2" (from "{}") means nothing is
                // checked, and one entry such as "{0=true}" gives "8".
                editor.putString("boolean",state.toString().length()+"");
                editor.commit();
            }
        });

        holder.checkBox.setChecked(state.get(position) == null ? false : true);

        return convertView;
    }

    class Holder {
        private TextView tvWsmc;
        private TextView tvZzsj;
        private CheckBox checkBox;
    }

    public DspListener onListDspListener;

    public void setOnDspListListener(final DspListener nowAjwsListener) {
        this.onListDspListener = nowAjwsListener;
    }

    public interface DspListener {
        public void onClick(int viewId, int postion);
    }
}
