/*
 * Feeds an expandable list with a two-level subject tree. Each KeMuGuanLiTree group and each of
 * its ChildrenBeanX children is drawn with the same row layout, showing a name and three amounts.
 * Both levels share one holder type and reuse recycled rows through the view tag. Group rows blank
 * out amounts equal to "0", while child rows show their amounts exactly as stored. getGroup
 * replaces a missing child list with an empty one.
 */
package com.galbevo.ycsqydbg.cwgl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLiTree;

import java.util.ArrayList;
import java.util.List;

//科目树展示适配器
public class KeMuTreeAdapter extends BaseExpandableListAdapter {

    List<KeMuGuanLiTree> list;
    private Context context;

    public KeMuTreeAdapter(Context context, List<KeMuGuanLiTree> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    /**
     * Goes through getGroup rather than the list, so a group without children counts as zero
     * instead of failing on null.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return ((KeMuGuanLiTree) getGroup(groupPosition)).getChildren().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        KeMuGuanLiTree group = list.get(groupPosition);
        if (group.getChildren() == null) {
            group.setChildren(new ArrayList<KeMuGuanLiTree.ChildrenBeanX>());
        }
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads children straight from the list without the null guard; it relies on a valid child
        // index, which only exists below getChildrenCount, and that call normalises the group
        // first.
        return list.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are unique only inside a group, which fits hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they shift whenever the list changes and cannot be stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;
        ViewHodler viewHodler;
        if (convertView == null) {
            viewHodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_kemu_tree, null);
            viewHodler.tvDetailKeMuMingCheng = view.findViewById(R.id.tvDetailKeMuMingCheng);
            viewHodler.tvFenPeiJinEe = view.findViewById(R.id.tvFenPeiJinE);
            viewHodler.tvShiJiShengYuJinEe = view.findViewById(R.id.tvShiJiShengYuJinE);
            viewHodler.tvShengYuJinEe = view.findViewById(R.id.tvShengYuJinE);
            view.setTag(viewHodler);
        } else {
            // Both view methods tag rows with the same holder type, so the cast holds for a row
            // built by either one.
            viewHodler = (ViewHodler) convertView.getTag();
            view = convertView;
        }
        // All four texts are rewritten on each bind, so a recycled row keeps nothing from its
        // previous group.
        KeMuGuanLiTree ke = list.get(groupPosition);
        //科目名称
        viewHodler.tvDetailKeMuMingCheng.setText(ke.getName());
        //分配金额
        if (ke.getSjysje().equals("0")) {
            // Only the exact string "0" is blanked; a value such as "0.00" falls to the else
            // branch and is shown.
            viewHodler.tvFenPeiJinEe.setText("");
        } else {
            viewHodler.tvFenPeiJinEe.setText(ke.getSjysje());
        }

        //实际剩余金额
        if ("0".equals(ke.getSjsyje())) {
            viewHodler.tvShiJiShengYuJinEe.setText("");
        } else {
            viewHodler.tvShiJiShengYuJinEe.setText(ke.getSjsyje());
        }

        //剩余金额
        if (ke.getSyje().equals("0")) {
            viewHodler.tvShengYuJinEe.setText("");
        } else {
            viewHodler.tvShengYuJinEe.setText(ke.getSyje());
        }


        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ViewHodler viewHodler;
        // Child rows use the same layout and holder as group rows but, unlike them, show amounts
        // without blanking "0".
        if (convertView == null) {
            viewHodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.item_kemu_tree, null);
            viewHodler.tvDetailKeMuMingCheng = view.findViewById(R.id.tvDetailKeMuMingCheng);
            viewHodler.tvFenPeiJinEe = view.findViewById(R.id.tvFenPeiJinE);
            viewHodler.tvShiJiShengYuJinEe = view.findViewById(R.id.tvShiJiShengYuJinE);
            viewHodler.tvShengYuJinEe = view.findViewById(R.id.tvShengYuJinE);
            view.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
            view = convertView;
        }

        //设置内容
        //科目名称
        viewHodler.tvDetailKeMuMingCheng.setText(list.get(groupPosition).getChildren().get(childPosition).getName());
        //分配金额
        viewHodler.tvFenPeiJinEe.setText(list.get(groupPosition).getChildren().get(childPosition).getSjysje());
        //实际剩余金额
        viewHodler.tvShiJiShengYuJinEe.setText(list.get(groupPosition).getChildren().get(childPosition).getSjsyje());
        //剩余金额
        viewHodler.tvShengYuJinEe.setText(list.get(groupPosition).getChildren().get(childPosition).getSyje());

        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the expandable list deliver child click events.
        return true;
    }

    class ViewHodler {
        public TextView tvDetailKeMuMingCheng,
                tvFenPeiJinEe,
                tvShiJiShengYuJinEe,
                tvShengYuJinEe;

    }
}
