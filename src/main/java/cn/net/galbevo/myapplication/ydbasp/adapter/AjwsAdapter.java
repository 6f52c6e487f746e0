/*
 * Renders Ajws rows with a name, a date and two status icons, and reports taps on four parts of a
 * row to one AjwsListener. getView recycles rows through a ViewHolder kept in the view tag and
 * sets the icons from getGzzt and getSfywj. It also installs a click listener that captures the
 * row position. The caller registers the receiver with setOnAjwsListner; until then taps do
 * nothing.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Ajws;

import com.galbevo.net.cn.ydba.R;

import java.util.HashMap;
import java.util.List;

public class AjwsAdapter extends BaseAdapter {
    /**
     * Overwritten on every getView call, so it holds the value of whichever row was bound last,
     * which need not be a row the user tapped.
     */
    private String ajbs;
    private Context context;
    private List<Ajws> list;
    private String jlid = "";
    HashMap<Integer, Boolean> state = new HashMap<Integer, Boolean>();
    /**
     * May stay null; the click handler checks it before calling.
     */
    public AjwsListener onAjwsListener;



    public AjwsAdapter(Context context, List<Ajws> list) {

        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }
    /**
     * Can be set before or after rows are shown, since the field is read when a tap happens, not
     * when a row is bound.
     */
    public void setOnAjwsListner(AjwsListener ajwsListener) {
        this.onAjwsListener = ajwsListener;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }



    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if(view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_ajws_ydba,null);
            holder.tvWsmc = (TextView) view.findViewById(R.id.tvXsmc);
            holder.tvZzsj = (TextView) view.findViewById(R.id.tvCjsj);
            holder.tvGzzt = (ImageView) view.findViewById(R.id.tvGzzt);
            holder.llAjws = (LinearLayout) view.findViewById(R.id.item);
            holder.ivCorrect = (ImageView) view.findViewById(R.id.ivCorrect);
            holder.ivWstb = (ImageView) view.findViewById(R.id.ivWstb);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        //显示数据
        holder.tvWsmc.setText(list.get(position).getXsmc());
        // Takes the first ten characters of getCjsj; a value shorter than that makes substring
        // throw.
        String sjccj = list.get(position).getCjsj().substring(0, 10);
        holder.tvZzsj.setText(sjccj);
        ajbs = list.get(position).getAjbs();
        // getGzzt must be non-null: "10" picks ygz, "1" picks ysd, and anything else, such as "0"
        // or an empty string, falls through to wgz.
        if (list.get(position).getGzzt().equals("10")) {
            holder.tvGzzt.setImageResource(R.mipmap.ygz);
        } else if (list.get(position).getGzzt().equals("1")) {
            holder.tvGzzt.setImageResource(R.mipmap.ysd);
        } else {
            holder.tvGzzt.setImageResource(R.mipmap.wgz);

        }
        // Only "0" and "1" change the upload icon, and only "1" makes ivCorrect visible; other
        // values leave the upload icon as already set.
        holder.ivCorrect.setVisibility(View.GONE);
        // getSfywj must be non-null as well, since equals is called on it.
        if (list.get(position).getSfywj().equals("0")) {
            holder.ivWstb.setImageResource(R.mipmap.wtb);
        } else if (list.get(position).getSfywj().equals("1")) {
            holder.ivWstb.setImageResource(R.mipmap.ytb);
            holder.ivCorrect.setVisibility(View.VISIBLE);
        }


        // One listener serves all four views, and the receiver tells them apart by view id, e.g. a
        // tap on ivWstb in row 2 calls onClick(R.id.ivWstb, 2).
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onAjwsListener != null) {
                    onAjwsListener.onClick(view.getId(), position);
                }
            }
        };
        // Listeners are replaced on every bind, so a recycled row reports its new position rather
        // than the one it had before.
        holder.llAjws.setOnClickListener(onClickListener);
        holder.ivWstb.setOnClickListener(onClickListener);
        holder.tvGzzt.setOnClickListener(onClickListener);
        holder.ivCorrect.setOnClickListener(onClickListener);
        return view;
    }
    public class ViewHolder {
        public TextView tvWsmc;
        public TextView tvZzsj;
        public ImageView tvGzzt;
        public LinearLayout llAjws;
        public ImageView ivWstb;
        public ImageView ivCorrect;
    }
    /**
     * Receives the id of the tapped view and the position of its row.
     */
    public interface AjwsListener {
        void onClick(int id, int position);
    }
}
