package com.galbevo.net.cn.ys.zjjh;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.YsTesting;
import com.galbevo.testing.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.BackEnd;

/** 证据交换: the evidence exchanges and their search by case number. */
@RunWith(RobolectricTestRunner.class)
public class ZjjhTest {

    @Test
    public void searchWithRowsAfterAnEmptyListShowsThem() {
        YsTesting.backEnd();
        BackEnd.reply("zjjh_list", "{\"Pagecount\":0,\"rows\":[]}");
        ZjjhActivity a = Robolectric.buildActivity(ZjjhActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        Wait.until(() -> list.getVisibility() == View.GONE);

        BackEnd.reply("zjjh_list", "{\"Pagecount\":1,\"rows\":[{\"id\":\"Z1\",\"ahqc\":\"(2024)渝0101民初9号\",\"title\":\"质证\","
                + "\"fssj\":\"2024-05-01 09:00\",\"sxrq\":\"2099-05-10 09:00\"}]}");
        a.findViewById(R.id.llSearch).performClick();
        YsTesting.<EditText>inPopup(R.id.etSearch).setText("(2024)渝0101民初9号");
        YsTesting.inPopup(R.id.tvCx).performClick();
        Wait.until(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.llTips).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
    }
}
