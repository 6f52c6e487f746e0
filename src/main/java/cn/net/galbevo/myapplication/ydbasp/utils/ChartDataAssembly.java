package cn.net.galbevo.myapplication.ydbasp.utils;

import android.graphics.Color;

import cn.net.galbevo.myapplication.ydbasp.domain.TotalEntity;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart data of the statistics rows: one BarData per row, its counts 新收, 旧存, 已结 and 未结 at
 * x 2 to 5, where ChartDataAdapter's x axis puts those labels.
 */
public class ChartDataAssembly {

    public static List<BarData> barAssembly(List<TotalEntity> list) {
        List<BarData> datas = new ArrayList<>();
        for (TotalEntity total : list) {
            List<BarEntry> entries = new ArrayList<>();
            entries.add(new BarEntry(2, count(total.getXSAJS())));
            entries.add(new BarEntry(3, count(total.getJCAJS())));
            entries.add(new BarEntry(4, count(total.getYJAJS())));
            entries.add(new BarEntry(5, count(total.getWJAJS())));
            BarDataSet set = new BarDataSet(entries, "案件数");
            set.setColor(Color.rgb(0x43, 0xA1, 0xFC));
            BarData data = new BarData(set);
            data.setBarWidth(0.6f);
            datas.add(data);
        }
        return datas;
    }

    // The counts come as text and may be missing.
    private static float count(String value) {
        return value == null || value.isEmpty() ? 0 : Float.parseFloat(value);
    }
}
