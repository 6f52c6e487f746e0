/*
 * Lists Cyy entries in rows that show the entry's text plus two icons, and reports taps on those
 * icons to one registered CyywhListener. getView builds or recycles a row through a Holder tag and
 * sets the text. It then attaches a fresh click handler that passes the tapped view's id and the
 * row's position. The receiver tells the two icons apart by that id.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.Cyy;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class CyywhAdapter extends BaseAdapter {

    private List<Cyy> list;
    private Context context;

    public CyywhAdapter(Context context, List<Cyy> list) {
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

    /**
     * Can be called before or after rows exist, because each handler reads this field at tap time,
     * so the most recently set listener is the one notified.
     */
    public void setOnCyywhListListener(CyywhListener onCyywhListener) {
        this.onCyywhListener = onCyywhListener;
    }

    public CyywhListener onCyywhListener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder;
        if (convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_cyywh_ydba, null);

            holder.tvCyywh = (TextView) convertView.findViewById(R.id.tvCyywh);
            holder.tvEdition = (ImageView) convertView.findViewById(R.id.tvEdition);
            holder.tvDelete = (ImageView) convertView.findViewById(R.id.tvDelete);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.tvCyywh.setText(list.get(position).getCyy());

        // Created on every getView so a recycled row's icons report the position it now shows, not
        // an earlier one. While no listener is set, taps do nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCyywhListener != null) {
                    onCyywhListener.onClick(v.getId(), position);
                }
            }
        };

        holder.tvEdition.setOnClickListener(listener);
        holder.tvDelete.setOnClickListener(listener);

        return convertView;
    }

    class Holder {
        private TextView tvCyywh;
        private ImageView tvEdition;
        private ImageView tvDelete;
    }


    /**
     * id is the view id of the tapped icon (tvEdition or tvDelete), and position is the row's
     * index in the list.
     */
    public interface CyywhListener {
        public void onClick(int id, int position);
    }
}
