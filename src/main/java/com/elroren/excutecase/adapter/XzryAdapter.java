/*
 * Shows users as checkbox name chips, tracks which positions are selected and forwards taps to an
 * optional listener. getView binds the name, a click handler reporting view id and position, and a
 * checked-change handler that records selection in map; it then restores checked state and
 * background from map. The selection map belongs to this adapter instance, so it lasts only as
 * long as the adapter does.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XzryAdapter extends BaseAdapter {
    private List<User> list;
    private Context context;
    /**
     * Selected positions; presence of a key means selected, so unchecking removes it.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

    public XzryAdapter(List<User> list, Context context) {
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

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        if (view == null) {
            hodler = new ViewHodler();
            // Inflated against the parent with attach false, so the item's root layout params are
            // honoured while the grid or list still adds the view itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_xzry_ydba, viewGroup,false);
            hodler.tvBm = view.findViewById(R.id.tvXzry);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        hodler.tvBm.setText(list.get(i).getFullname());
        // A CheckBox toggles itself before its click listener runs, so the checked-change handler
        // below has already updated map when this forwards the tap.
        hodler.tvBm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            if (onListXzryListener != null){
                onListXzryListener.onClick(view.getId(),i);
            }
            }
        });

        // Set before the restore below so the setChecked calls write position i's state back to
        // map, not the state of the position this recycled view held before.
        hodler.tvBm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    map.put(i,true);
                }else {
                    map.remove(i);
                }
            }
        });

        // The background is chosen from map at bind time, e.g. position 4 in map gets
        // xz_style_ydba and a checked box, while others get xzry_style_ydba and an unchecked box.
        if (map!=null&&map.containsKey(i)){
            hodler.tvBm.setBackgroundResource(R.drawable.xz_style_ydba);
            hodler.tvBm.setChecked(true);
        }else {
            hodler.tvBm.setBackgroundResource(R.drawable.xzry_style_ydba);
            hodler.tvBm.setChecked(false);
        }


        return view;
    }


    class ViewHodler {
        public CheckBox tvBm;

    }


    public static interface XzryListener {
        public void onClick(int viewId,int position);
    }

    public XzryListener onListXzryListener;

    public void setOnXzryListListener(XzryListener onListXzryListener) {
        this.onListXzryListener = onListXzryListener;
    }
}
