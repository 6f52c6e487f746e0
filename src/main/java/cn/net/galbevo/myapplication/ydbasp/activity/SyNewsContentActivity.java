/*
 * Loads one news article and shows it: onCreate reads the article id from the "SyNewsID"
 * preferences and sends a "getNews" request tagged with code 888, and httpResponse handles only
 * messages whose what is 888. The handler takes the "ydbaKey" string from the reply, parses it
 * with Gson into a NewsContentNews, and stores the title and HTML body in fields, along with a
 * date and tab name read from two other preference files. setContent then binds those fields to
 * the layout's views, so it depends on httpResponse having set them first.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.galbevo.myapplication.ydbasp.domain.NewsContent;
import cn.net.galbevo.myapplication.ydbasp.domain.NewsContentNews;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SyNewsContentActivity extends BaseActivity
{
    private TextView tvNewsTitle;
    private ImageView ivBack;
    private WebView webviewNewsContent;
    private String newsContent;
    private List<NewsContent> newsContents = new ArrayList<NewsContent>();
    private String newsTitle;
    private String date;

    private TextView tvDate;
    private TextView tvTab;
    private String tabName;

    private String idSy;


    private String newsId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_content_ydba);

        // If no id was saved, the default "" is sent as newsid.
        SharedPreferences share = getSharedPreferences("SyNewsID",MODE_PRIVATE);
        newsId = share.getString("synewsid", "");

        getNewsContent();
    }

    private void getNewsContent()
    {
        Map data = new HashMap<String, String>();
        data.put("newsid",newsId);
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "getNews", data, 888);
    }

    @Override
    public void httpResponse(Message msg)
    {
        /**
         * 只取ydbaKey的value，用Gson解析
         */
        super.httpResponse(msg);
        if (msg.what == 888)
        {
            System.out.println(msg.obj.toString());
            try
            {
                JSONObject obj = new JSONObject(msg.obj.toString());
                String str = obj.getString("ydbaKey");
                Gson gson = new Gson();
                NewsContentNews newsContentNews = gson.fromJson(str, NewsContentNews.class);
                // A null result or a missing news entry is raised as a JSONException so that it
                // lands in the same catch as malformed JSON, and the title and content fields are
                // left unassigned.
                if (newsContentNews == null || newsContentNews.getNews() == null)
                {
                    throw new JSONException("no news entry");
                }
                newsTitle = newsContentNews.getNews().getTitle();
                newsContent = newsContentNews.getNews().getContent();
                // The date and tab name are only read after a successful parse, and they come from
                // their own preference files rather than from the response.
                SharedPreferences shareDate=getSharedPreferences("newsDate",MODE_PRIVATE);
                date=shareDate.getString("date","");
                SharedPreferences shareName=getSharedPreferences("tabName",MODE_PRIVATE);
                tabName=shareName.getString("name","");
            } catch (JSONException e)
            {
                e.printStackTrace();
            } catch (JsonParseException e)
            {
                e.printStackTrace();
            }
            // setContent runs after the try block whether or not parsing succeeded, so the views
            // show whatever values the fields hold at that point.
            setContent();
        }

    }

    /**
     * The views are looked up on every call, and the back arrow closes the activity.
     */
    private void setContent()
    {
        tvNewsTitle = (TextView) findViewById(R.id.newstitle);
        webviewNewsContent = (WebView) findViewById(R.id.newscontent);
        tvDate = (TextView)findViewById(R.id.tvdate);
        tvTab = (TextView)findViewById(R.id.tvtab);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        tvNewsTitle.setText(newsTitle);
        tvDate.setText(date);
        tvTab.setText(tabName);
        webviewNewsContent.getSettings().setJavaScriptEnabled(false);
        // The charset is given inside the MIME type, and the encoding argument is null.
        webviewNewsContent.loadData(newsContent, "text/html; charset=UTF-8", null);
    }
}
