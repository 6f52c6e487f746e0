/*
 * Shows departments for choosing recipients; each row has the department name, a checkbox for the
 * whole department and a grid of that department's users. Department checkbox state lives in map,
 * keyed by row position, so it survives view recycling. getView rebuilds the user grid with a
 * fresh XzryAdapter each time, and taps on a user in the grid are only printed to standard output
 * here.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.DeptName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XzjsrOneAdapter extends BaseAdapter {
    private List<DeptName> list;
    private Context context;
    /**
     * Positions of checked departments; a present key means checked, and unchecking removes the
     * key rather than storing false.
     */
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();


    public XzjsrOneAdapter(List<DeptName> list, Context context) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_xzjsr_one_ydba, null);
            hodler.tvBm = view.findViewById(R.id.tvBm);
            hodler.cbBm = view.findViewById(R.id.cbBm);
            hodler.gridView = view.findViewById(R.id.gridView);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        hodler.tvBm.setText(list.get(i).getDeptname());
        // Built per bind, so a recycled row shows the users of department i; the inner adapter
        // keeps its own selection map, which goes with it when it is replaced.
        XzryAdapter xzajAdapter = new XzryAdapter(list.get(i).getUser(), context);
        hodler.gridView.setAdapter(xzajAdapter);

        xzajAdapter.setOnXzryListListener(new XzryAdapter.XzryListener() {
            @Override
            public void onClick(int viewId, int position) {
                if (viewId == R.id.tvXzry) {
                    System.out.println(position);
                }
            }
        });


        // Installed before the state is restored below: setChecked then fires this listener for
        // position i and writes the same value back, instead of firing the listener left from the
        // row this view showed earlier and changing that row's entry.
        hodler.cbBm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    map.put(i, true);
                } else {
                    map.remove(i);
                }
            }
        });

        // The checked state comes only from containsKey, e.g. after checking row 3 and scrolling
        // away, row 3 comes back checked while every other row is unchecked.
        if (map != null && map.containsKey(i)) {
            hodler.cbBm.setChecked(true);
        } else {
            hodler.cbBm.setChecked(false);
        }

        return view;
    }


    class ViewHodler {
        public TextView tvBm;
        public CheckBox cbBm;
        public GridView gridView;

    }
}
