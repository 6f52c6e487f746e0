/*
 * Binds a list of CourtInfo rows to a list view, each row showing a name, three count columns and
 * a percentage. A count of "0" is drawn grey and any other value blue. The three count columns
 * share one click listener, which reports the clicked view id and the row position to the
 * registered AjfxListener. Rows reuse inflated views through a ViewHodler stored in the view tag.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.CourtInfo;

import java.util.List;

public class AjfxAdapter extends BaseAdapter {
    private List<CourtInfo> list;
    private Context context;
    /**
     * Optional; clicks are ignored while it is null.
     */
    public AjfxListener onListAjfxListener;

    public AjfxAdapter(List<CourtInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnAjfxListListener(AjfxListener listener) {
        onListAjfxListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an id follows the position, not the entry, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHodler vh;
        // Inflates the row and caches its child lookups only for a new row; recycled rows reuse
        // the holder from the tag.
        if (view == null) {
            vh = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_ajfx_ydba, null);
            vh.tvName = (TextView) view.findViewById(R.id.tvName);
            vh.tvSas = (TextView) view.findViewById(R.id.tvSas);
            vh.tvZbs = (TextView) view.findViewById(R.id.tvZbs);
            vh.tvYjs = (TextView) view.findViewById(R.id.tvYjs);
            vh.tvJals = (TextView) view.findViewById(R.id.tvJals);
            view.setTag(vh);
        } else {
            vh = (ViewHodler) view.getTag();
        }
        // Compares the text exactly, so "00" or " 0" counts as nonzero and turns blue; a null
        // value throws.
        if (list.get(i).getXsAndJc().equals("0")){
            vh.tvSas.setTextColor(Color.parseColor("#55000000"));
        }else {
            vh.tvSas.setTextColor(Color.parseColor("#0d60a3"));

        }
        if (list.get(i).getWj().equals("0")){
            vh.tvZbs.setTextColor(Color.parseColor("#55000000"));
        }else {
            vh.tvZbs.setTextColor(Color.parseColor("#0d60a3"));

        }
        if (list.get(i).getYj().equals("0")){
            vh.tvYjs.setTextColor(Color.parseColor("#55000000"));
        }else {
            vh.tvYjs.setTextColor(Color.parseColor("#0d60a3"));

        }
        vh.tvName.setText(list.get(i).getCbrmc());
        vh.tvSas.setText(list.get(i).getXsAndJc());
        vh.tvZbs.setText(list.get(i).getWj());
        vh.tvYjs.setText(list.get(i).getYj());
        // Jal is read as a fraction and rounded to a whole percent: "0.456" gives 45.6, which
        // rounds to 46 and is shown as "46%". A non-numeric string throws NumberFormatException.
        String p=String.valueOf(Math.round(Double.parseDouble(list.get(i).getJal())*100));
        vh.tvJals.setTextColor(Color.parseColor("#55000000"));
        vh.tvJals.setText(p+"%");
        // A new listener is built on every bind and captures the current position, so a recycled
        // row reports its new position; the view id tells the listener which column was tapped.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onListAjfxListener != null) {
                    onListAjfxListener.onClick(v.getId(), i);
                }
            }
        };
        vh.tvSas.setOnClickListener(listener);
        vh.tvZbs.setOnClickListener(listener);
        vh.tvYjs.setOnClickListener(listener);
        return view;
    }

    /**
     * Receives the id of the tapped count view and the row position.
     */
    public interface AjfxListener {
        void onClick(int viewId, int position);
    }

    class ViewHodler {
        public TextView tvName;
        public TextView tvSas;
        public TextView tvZbs;
        public TextView tvYjs;
        public TextView tvJals;
    }
}
