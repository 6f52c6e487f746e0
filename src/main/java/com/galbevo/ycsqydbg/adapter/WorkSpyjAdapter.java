/*
 * Feeds a ListView from a list of nested SpyjListModle items, rendering each item's getSpyj text
 * as HTML into a single TextView per row.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;
import com.galbevo.ycsqydbg.util.HtmlImageLondling;

import java.util.List;

public class WorkSpyjAdapter extends BaseAdapter {
    private List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> flowNodeList;
    private Context context;

    public WorkSpyjAdapter(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> flowNodeList, Context context) {
        this.flowNodeList = flowNodeList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return flowNodeList.size();
    }

    @Override
    public Object getItem(int position) {
        return flowNodeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items shift in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Hodler hodler;
        final View view;
        // Holder pattern: a fresh row is inflated and its TextView is cached in the tag. A
        // recycled convertView reuses the cached holder and skips findViewById.
        if (convertView == null) {
            hodler = new Hodler();
            view = LayoutInflater.from(context).inflate(R.layout.work_spyj_item, null);
            hodler.textView = view.findViewById(R.id.spyj);
            view.setTag(hodler);
        } else {
            view = convertView;
            hodler = (Hodler) convertView.getTag();
        }

        // Html.fromHtml parses the text and asks the supplied image getter for each img source.
        // The null tag handler leaves tags it does not know unhandled.
        hodler.textView.setText(Html.fromHtml(flowNodeList.get(position).getSpyj(), new HtmlImageLondling(context, hodler.textView), null));
        return view;
    }

    class Hodler {
        TextView textView;
    }
}
