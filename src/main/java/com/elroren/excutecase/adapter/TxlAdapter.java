/*
 * Shows a list of departments, each row carrying the department name and a nested list of that
 * department's users. Every getView builds a fresh TxlTwoAdapter over the department's user list
 * and listens for taps on a user's name. A tap reported from the tvXzry view opens LtjmActivity
 * with that user's id and full name as the extras "jsrid" and "jsrmc". The department list is held
 * by reference, so its order defines both the row positions and the index used to look up the
 * tapped user.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.LtjmActivity;
import com.elroren.excutecase.entity.DeptName;
import com.elroren.excutecase.entity.UserList;
import com.galbevo.ycsqydbg.util.MyListVIew;

import java.util.List;

/**
 * 通讯录
 */
public class TxlAdapter extends BaseAdapter {
    /**
     * Departments in display order; row position i indexes straight into it, and each entry's user
     * list feeds the nested list.
     */
    private List<DeptName> list;
    private Context context;


    public TxlAdapter(List<DeptName> list, Context context) {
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

    /**
     * Reuses the holder stored in the view tag when a row is recycled, so findViewById runs only
     * once per inflated row.
     */
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        if (view == null) {
            hodler = new ViewHodler();
            // Inflated with a null parent, so layout params on the item's root are not applied
            // from a parent.
            view = LayoutInflater.from(context).inflate(R.layout.txl2_item_ydba, null);
            hodler.tvName = view.findViewById(R.id.tvName);
            hodler.tvContent = view.findViewById(R.id.tvContent);
            hodler.tvTime = view.findViewById(R.id.tvTime);
            hodler.image = view.findViewById(R.id.image);
            hodler.listView = view.findViewById(R.id.listView);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }
        hodler.tvName.setText(list.get(i).getDeptName());

        // A new child adapter is made on every bind, so a recycled row always shows the users of
        // department i rather than those of the department it showed before.
        TxlTwoAdapter txlOneAdapter = new TxlTwoAdapter(list.get(i).getUserList(), context);

        hodler.listView.setAdapter(txlOneAdapter);

        // The listener captures the final position i and combines it with the child's position to
        // pick the user, e.g. department 2, user 0 sends the id and full name of
        // list.get(2).getUserList().get(0).
        txlOneAdapter.setOnXzryListListener(new TxlTwoAdapter.XzryListener() {
            @Override
            public void onClick(int viewId, int position) {
                // Only taps from the tvXzry view start the new screen; other view ids are ignored.
                if (viewId == R.id.tvXzry) {
                    Intent intent = new Intent(context, LtjmActivity.class);
                    String  fullname = list.get(i).getUserList().get(position).getFullname();
                    intent.putExtra("jsrid", list.get(i).getUserList().get(position).getId());
                    intent.putExtra("jsrmc", fullname);
                    context.startActivity(intent);
                }
            }
        });


        return view;
    }


    class ViewHodler {
        public TextView tvName, tvContent, tvTime;
        public ImageView image;
        public MyListVIew listView;
    }
}
