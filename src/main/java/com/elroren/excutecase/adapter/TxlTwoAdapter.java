/*
 * Lists the users of one department as checkbox-styled name entries and forwards taps to an
 * optional listener. getView binds each user's full name and installs a click handler that reports
 * the clicked view's id and the row position; the parent adapter uses that pair to find the user.
 * With no listener set, taps do nothing beyond the checkbox's own toggling.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.UserList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录二级
 */
public class TxlTwoAdapter extends BaseAdapter {
    private List<UserList> list;
    private Context context;
    private Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

    public TxlTwoAdapter(List<UserList> list, Context context) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_xzry_ydba, null);
            hodler.tvPerson = view.findViewById(R.id.tvXzry);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }

        hodler.tvPerson.setText(list.get(i).getFullname());
        // Replaced on every bind, so a recycled view reports its current position i rather than a
        // stale one.
        hodler.tvPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional; when it is null, taps are not forwarded.
                if (onListXzryListener != null) {
                    onListXzryListener.onClick(view.getId(), i);
                }
            }
        });


        return view;
    }


    class ViewHodler {
        public CheckBox tvPerson;

    }


    /**
     * Callback receiving the id of the tapped view and the row position within this adapter's
     * list.
     */
    public static interface XzryListener {
        public void onClick(int viewId, int position);
    }

    /**
     * Set through setOnXzryListListener and read at tap time, so a listener set after binding
     * still takes effect for rows already shown.
     */
    public XzryListener onListXzryListener;

    public void setOnXzryListListener(XzryListener onListXzryListener) {
        this.onListXzryListener = onListXzryListener;
    }
}
