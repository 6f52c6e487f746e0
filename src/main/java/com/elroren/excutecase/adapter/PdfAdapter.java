/*
 * Supplies ListView rows for PdfPojo.DataBean entries, showing each entry's mbmc as the file name
 * alongside its update time. Each row is inflated once, and its two TextViews are cached in a
 * ViewHodler kept in the view's tag for reuse.
 */
package com.elroren.excutecase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elroren.excutecase.R;
import com.elroren.excutecase.entity.PdfPojo;

import java.util.List;

/**
 * @ClassName PdfAdapter
 */
public class PdfAdapter extends BaseAdapter {
    private Context context;
    private List<PdfPojo.DataBean> list;

    public PdfAdapter(List<PdfPojo.DataBean> list, Context context){
        this.list=list;
        this.context=context;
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
        // The position is returned as the id, so ids change when entries are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // A row is inflated only when none is offered for recycling. Otherwise the holder cached
        // in the tag is reused.
        if(convertView==null){
            hodler=new ViewHodler();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_pdf,null);
            hodler.tvPdfName =(TextView)convertView.findViewById(R.id.tvPdfName);
            hodler.tvPdfTime =(TextView) convertView.findViewById(R.id.tvPdfTime);


            convertView.setTag(hodler);
        }else {
            hodler=(ViewHodler)convertView.getTag();
        }
        // Both views are set on every bind, so a recycled row always shows the current entry and
        // not its previous one.
        hodler.tvPdfName.setText(list.get(position).getMbmc());
        hodler.tvPdfTime.setText(list.get(position).getUpdatetime());

        return convertView;
    }
    class ViewHodler {
        public TextView tvPdfName;
        public TextView tvPdfTime;
    }

}
