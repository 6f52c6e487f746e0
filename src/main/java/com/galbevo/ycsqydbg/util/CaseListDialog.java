/*
 * Modal dialog that lists DiaoDuRenModel rows through a DiaoDuRenAdapter in the case_dialog_list
 * layout. The constructor only stores the context and the list. onCreate inflates the layout,
 * finds the title and list views in initView, then binds the adapter in initData. Touching outside
 * the dialog does not close it.
 */
package com.galbevo.ycsqydbg.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.DiaoDuRenAdapter;
import com.galbevo.ycsqydbg.model.DiaoDuRenModel;

import java.util.ArrayList;
import java.util.List;

public class CaseListDialog extends Dialog {
    //上下文
    private Context context;

    //标题
    private TextView tvTitle;
    //监听
    private OnClickSelectionsItemListener onClickSelectionsItemListener;

    /**
     * @param context           上下文
     * @param diaoDuRenModelList 列表数据
     */
    public CaseListDialog(Context context, List<DiaoDuRenModel> diaoDuRenModelList) {
        super(context, R.style.CustomDialog);
        this.context = context;
        // Field initializers run after super(...) and before this line, so the caller's list
        // always replaces the default empty ArrayList, even when it is null; the reference is
        // kept, not copied.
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
        setContentView(R.layout.case_dialog_list);

        //设置点击外部不消失
        setCanceledOnTouchOutside(false);
        // initView must run before initData, since initData calls listView.setAdapter and listView
        // would still be null otherwise.
        initView();
        initData();

    }

    private String diaoDuRenStr;
    private String diaoDuRenId;

    private void initData() {
        // The adapter and the dialog hold the same list object, so a row position indexes
        // diaoDuRenModelList directly.
        DiaoDuRenAdapter adapter = new DiaoDuRenAdapter(diaoDuRenModelList, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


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
