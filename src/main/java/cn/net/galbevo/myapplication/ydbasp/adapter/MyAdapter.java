/*
 * Shows one thumbnail per entry of a list of video paths or URIs. Each getView opens the entry
 * with MediaMetadataRetriever, draws one frame into the row's ImageView, then releases the
 * retriever, whether or not the steps before it succeeded.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class MyAdapter extends BaseAdapter {
    /**
     * Each string is passed to setDataSource, so it must name a source the retriever can open;
     * otherwise that call throws out of getView.
     */
    private List<String> fileDate;
    private Context context;

    public MyAdapter(List<String> fileDate, Context context) {
        this.fileDate = fileDate;
        this.context=context;
    }

    @Override
    public int getCount() {
        return fileDate.size();
    }

    @Override
    public Object getItem(int position) {
        return fileDate.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated; a recycled one takes its ViewHolder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context,R.layout.my_list_item_ydba,null);
            holder.VideoImage =(ImageView) convertView.findViewById(R.id.media_image);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        // 取视频的一帧作为缩略图
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // getFrameAtTime with no time argument picks a representative frame; this decoding is
        // repeated each time a row is bound.
        try {
            media.setDataSource(fileDate.get(position));
            holder.VideoImage.setImageBitmap(media.getFrameAtTime());
        } finally {
            // Release runs in finally so a failed setDataSource still frees the retriever; an
            // exception from release itself is ignored.
            try {
                media.release();
            } catch (Exception e) {
                // nothing more to free
            }
        }
       return convertView;
    }

    class ViewHolder{
        ImageView VideoImage;
    }
}
