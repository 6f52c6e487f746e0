/*
 * Modal dialog for choosing one DiaoDuRenModel from a list shown by DiaoDuRenAdapter in the
 * diaoduren_dialog_list layout. onCreate finds the views in initView. initData then binds the
 * adapter and registers an adapter click callback, which reports the chosen row's fullname and id
 * to the OnClickSelectionsItemListener.
 */
package com.galbevo.ycsqydbg.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.DiaoDuRenAdapter;
import com.galbevo.ycsqydbg.model.DiaoDuRenModel;

import java.util.ArrayList;
import java.util.List;

//调度人员选择
public class DiaoDuRenListDialog extends Dialog {
    //上下文
    private Context context;

    //标题
    private TextView tvTitle;
    //监听
    private OnClickSelectionsItemListener onClickSelectionsItemListener;

    /**
     * @param context           上下文
     * @param diaoDuRenModelList 调度人员列表
     */
    public DiaoDuRenListDialog(Context context, List<DiaoDuRenModel> diaoDuRenModelList) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // This runs after the field initializer below, so the passed list always replaces the
        // default empty one. The same reference is later handed to the adapter.
        this.diaoDuRenModelList= diaoDuRenModelList;
    }

    private ListView listView;
    private List<DiaoDuRenModel> diaoDuRenModelList = new ArrayList<>();

    public void setOnClickSelectionsItemListener(OnClickSelectionsItemListener onClickSelectionsItemListener) {
        this.onClickSelectionsItemListener = onClickSelectionsItemListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaoduren_dialog_list);

        //设置点击外部不消失
        setCanceledOnTouchOutside(false);
        // The order matters: initData uses listView, which initView assigns.
        initView();
        initData();

    }

    private String diaoDuRenStr;
    private String diaoDuRenId;

    private void initData() {
        DiaoDuRenAdapter adapter = new DiaoDuRenAdapter(diaoDuRenModelList, context);
        listView.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new DiaoDuRenAdapter.OnclickItem() {
            @Override
            public void onclick(int type, int position) {
                //调用接口，回调
                diaoDuRenStr = diaoDuRenModelList.get(position).getFullname();
                diaoDuRenId = diaoDuRenModelList.get(position).getId();
                // The listener is called without a null check, so setOnClickSelectionsItemListener
                // must be called before a row can be tapped. The type argument of onclick is
                // ignored, and position indexes the list shared with the adapter.
                onClickSelectionsItemListener.clickSelections(diaoDuRenStr, diaoDuRenId);
            }
        });
    }

    private void initView() {

        tvTitle = (TextView) findViewById(R.id.tvTitle);

        listView = (ListView) findViewById(R.id.listView);

    }


    //监听
    public interface OnClickSelectionsItemListener {
        void clickSelections(String diaoDuRenStr, String diaoDuRenId);
    }

}
