/*
 * Renders OaSysClxxModel file records for a ListView-style widget, showing each file name, a date
 * cut from its upload time and an icon chosen by file extension. Rows are reused through
 * convertView with the holder stored as its tag, so every field is rewritten on each call.
 */
package com.galbevo.ycsqydbg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.model.OaSysClxxModel;

import java.util.List;

public class FjspdAdapter extends BaseAdapter {
    private List<OaSysClxxModel> list;
    private Context context;

    public FjspdAdapter(Context context,List<OaSysClxxModel> list){
        this.context = context;
        this.list = list;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only when no recycled row is given; otherwise the
        // holder saved by setTag is reused.
        Hodler hodler = null;
        if(convertView==null){
            hodler = new Hodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fj,null);
            hodler.textViewimage = (TextView) convertView.findViewById(R.id.image);
            hodler.textViewtitle = (TextView) convertView.findViewById(R.id.title);
            hodler.textViewrq = (TextView) convertView.findViewById(R.id.rq);
            convertView.setTag(hodler);
        }else{
            hodler = (Hodler) convertView.getTag();
        }
        // Keeps the first ten characters of getScsj, so a value shaped like yyyy-MM-dd HH:mm:ss
        // shows as yyyy-MM-dd; a value shorter than ten characters makes substring throw.
        hodler.textViewrq.setText("更新时间："+list.get(position).getScsj().substring(0,10));
        hodler.textViewtitle.setText(list.get(position).getWjmc());

        String wjmc = list.get(position).getWjmc();
        // The extension is the text after the last dot, compared ignoring case: "Report.PDF" gives
        // "PDF" and matches pdf. With no dot, lastIndexOf returns -1, so the whole name is
        // compared.
        if("doc".equalsIgnoreCase(wjmc.substring(wjmc.lastIndexOf(".")+1,wjmc.length())) ||
                "docx".equalsIgnoreCase(wjmc.substring(wjmc.lastIndexOf(".")+1,wjmc.length()))){
             hodler.textViewimage.setBackground(context.getResources().getDrawable(R.mipmap.fj1_03));
        }else if("pdf".equalsIgnoreCase(wjmc.substring(wjmc.lastIndexOf(".")+1,wjmc.length()))){
                 hodler.textViewimage.setBackground(context.getResources().getDrawable(R.mipmap.fj1_07));
        }
        else if("jpg".equalsIgnoreCase(wjmc.substring(wjmc.lastIndexOf(".")+1,wjmc.length())) ||
                "png".equalsIgnoreCase(wjmc.substring(wjmc.lastIndexOf(".")+1,wjmc.length()))||
                "bmp".equalsIgnoreCase(wjmc.substring(wjmc.lastIndexOf(".")+1,wjmc.length()))||
                "jpeg".equalsIgnoreCase(wjmc.substring(wjmc.lastIndexOf(".")+1,wjmc.length()))){

            hodler.textViewimage.setBackground(context.getResources().getDrawable(R.mipmap.fj1_09));
        }
        else{
            // Any extension not matched above gets the fj1_15 drawable.
            hodler.textViewimage.setBackground(context.getResources().getDrawable(R.mipmap.fj1_15));
        }



    return convertView;
    }

    class Hodler{
        TextView textViewimage;
        TextView textViewrq;
        TextView textViewtitle;
    }

}
