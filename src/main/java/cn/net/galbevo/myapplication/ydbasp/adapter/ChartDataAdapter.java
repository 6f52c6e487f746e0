/*
 * Draws one bar chart per list row, titles each from a matching TotalEntity, and passes chart taps
 * to a TotalTableListener. The BarData comes through ArrayAdapter, while listTotal is a parallel
 * list read at the same position, so it must hold at least as many entries. getView reuses a row
 * through its ViewHolder and picks the title. It then restyles the chart and sets its data on
 * every bind.
 */
package cn.net.galbevo.myapplication.ydbasp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.TotalEntity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.galbevo.net.cn.ydba.R;

import java.util.List;

public class ChartDataAdapter extends ArrayAdapter<BarData> {
    public TotalTableListener onListListener;

    /**
     * Indexed by the same position as the BarData items; entry n supplies the title for chart n.
     */
    private List<TotalEntity> list;
    private Typeface mTf;

    public ChartDataAdapter(Context context, List<BarData> objects, List<TotalEntity> listTotal) {
        super(context, 0, objects);
        list = listTotal;
        // Loaded once here and shared by both y axes, the x axis and the value labels;
        // createFromAsset fails if the font asset is absent.
        mTf = Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");

    }
    public void setOnTotalListListener(TotalTableListener listListener) {
        this.onListListener = listListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Comes from the objects list handed to ArrayAdapter.
        BarData data = getItem(position);

        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_barchart_ydba, null);
            holder.chart = (BarChart) convertView.findViewById(R.id.chart);
            holder.tvfymc = (TextView)convertView.findViewById(R.id.tv_fymc);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }
        //显示数据
        if (list.get(position).getCBRMC() != null && !list.get(position).getCBRMC().equals("")) {
            holder.tvfymc.setText(list.get(position).getCBRMC());
        } else if (list.get(position).getCBBMMC() != null && !list.get(position).getCBBMMC().equals("")) {
            holder.tvfymc.setText(list.get(position).getCBBMMC());
        } else {
            holder.tvfymc.setText(list.get(position).getFYMC());
        }
        // Only the chart gets this listener. It reports the chart's view id and the row position,
        // and ignores taps until setOnTotalListListener has been called.
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (onListListener != null) {
                    onListListener.onClick(view.getId(), position);
                }
            }
        };

        holder.chart.setOnClickListener(onClickListener);

        // apply styling
        holder.chart.getDescription().setEnabled(false);
        holder.chart.setDrawGridBackground(false);
        holder.chart.setDrawBarShadow(false);
        holder.chart.setScaleEnabled(false);

        // Axis settings are applied again on each bind, so a recycled chart ends up styled the
        // same as a new one.
        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        // Fixes the right end of the x axis at 7 regardless of the data.
        xAxis.setAxisMaximum(7f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String str = "";
                // The value is cut to an int before matching, so 3.0 and 3.9 both read as 3; only
                // 2 to 5 get a label, and every other tick shows an empty string.
                switch ((int)value) {
                    case 2:
                        str = "新收";
                        break;
                    case 3:
                        str = "旧存";
                        break;
                    case 4:
                        str = "已结";
                        break;
                    case 5:
                        str = "未结";
                        break;
                }
                return str;
            }
        });

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        // Asks for five labels without forcing the count, leaves 20 percent headroom above the
        // tallest bar, and pins the floor at zero; the right axis repeats these settings.
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(20f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = holder.chart.getAxisRight();
        rightAxis.setTypeface(mTf);
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setAxisMinimum(0f);

        // set data
        data.setValueTypeface(mTf);
        holder.chart.setData(data);
        holder.chart.setFitBars(true);

        // do not forget to refresh the chart
        holder.chart.invalidate();
        holder.chart.animateY(700);

        return convertView;
    }

    private class ViewHolder {

        BarChart chart;
        TextView tvfymc;

    }
    /**
     * id tells which view was tapped, and position is the row, valid as an index into both the
     * BarData items and listTotal.
     */
    public interface TotalTableListener {
        void onClick(int id, int position);
    }
}
