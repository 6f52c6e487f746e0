/*
 * Compound view built around an HTML-capable EditText for writing an opinion, with three insert
 * buttons that append content and two action views whose clicks the host supplies. Each insert
 * reads the current content out as HTML through getystr, appends a new paragraph, and parses the
 * whole string back with setEditTextString. Formatting therefore survives only as far as that HTML
 * round trip carries it. Two of the inserts open popups that receive fydm and userid, so the host
 * should set those before the buttons are tapped.
 */
package com.galbevo.ycsqydbg.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.ycsqydbg.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SpdSpyjView extends LinearLayout {
    private EditText editText;
    private TextView dzqView, sxqView,cyrView,tjView,nextView;
    private View view;
    SpdspyjPopuwindow spdspyjPopuwindow;
    SpdspyjcyrPopuwindow spdspyjcyrPopuwindow;
    private String dzq, sxq, fydm,userid;

    public SpdSpyjView(Context context) {
        super(context);
    }

    public SpdSpyjView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpdSpyjView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SpdSpyjView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating with this view as root attaches the layout's children directly to this
        // LinearLayout. Every lookup below depends on the ids in that layout.
        view = LayoutInflater.from(context).inflate(R.layout.view_spyj, this);
        cyrView=view.findViewById(R.id.tvcyr);
        dzqView = view.findViewById(R.id.tvdzq);
        sxqView = view.findViewById(R.id.tvsxq);
        tjView = view.findViewById(R.id.tvqueren);
        editText = view.findViewById(R.id.editText);
        nextView=view.findViewById(R.id.next);
        setViewOnClick();

    }

    public void setViewOnClick() {
        dzqView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a bold paragraph from the name stored in the basicInfo preferences and
                // today's date. For example, the name A gives <p><strong>A
                // yyyy-MM-dd</strong></p> with the date filled in. A missing name leaves only the
                // spaces and the date.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String time = dateFormat.format(new Date());
                SharedPreferences user = getContext().getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                String name = user.getString("name", "");
                String s = "<p><strong>" + name + "   " + time + "</strong></p>";
                setEditTextString(getystr() + s);
            }
        });
        cyrView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // fydm and userid are read at click time, so later setter calls affect the next
                // popup. The chosen phrase is wrapped in its own paragraph and appended, and the
                // popup is then closed from inside its own callback.
                spdspyjcyrPopuwindow=new SpdspyjcyrPopuwindow(getContext(), fydm, userid, new SpdspyjcyrPopuwindow.OnClickitem() {
                    @Override
                    public void click(String str) {
                        str="<p>"+str+"</p>";
                        setEditTextString(getystr() + str);
                        spdspyjcyrPopuwindow.dimss();
                    }
                });
                spdspyjcyrPopuwindow.show();
            }
        });
        sxqView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                spdspyjPopuwindow = new SpdspyjPopuwindow(getContext(), fydm, userid, new SpdspyjPopuwindow.OnClickitem() {
                    @Override
                    public void click(String str) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        String time = dateFormat.format(new Date());
                        // The picked string becomes the source of an image sized 100 by 50 pixels,
                        // followed by the date, all in one paragraph.
                        str = "<p><img src=\'" + str + "\' width='100px' height='50px'/>" + time + "</p>";
                        setEditTextString(getystr() + str);
                        spdspyjPopuwindow.dimss();
                    }
                });
                spdspyjPopuwindow.show();
            }
        });
    }
    public String getEidtViewString(){
        // Adds width and height attributes to every img tag in the exported HTML; for example,
        // <img src=... becomes <img width='100px' height='50px' src=.... The match is on the exact
        // text <img followed by a space.
        return getystr().replaceAll("<img ","<img width='100px' height='50px' ");
    }

    private String getystr() {
        return Html.toHtml(editText.getText());
    }

    public void setEditTextString(String str) {
        // HtmlImageLondling is passed as the image getter that resolves img sources. No tag
        // handler is given, so Html.fromHtml drops any tags it does not know. The whole text is
        // replaced on every call.
        editText.setText(Html.fromHtml(str, new HtmlImageLondling(getContext(), editText), null));
    }

    /**
     * Each call replaces any listener set earlier on the confirm view; the next-view setter below
     * works the same way.
     */
    public void setTjOnClickListener(OnClickListener onClick) {
        tjView.setOnClickListener(onClick);
    }

    public void setOnnetxtOnclek(OnClickListener onClick) {
        nextView.setOnClickListener(onClick);
    }

    public TextView getTjView() {
        return tjView;
    }

    public TextView getNextView() {
        return nextView;
    }

    public void setDzq(String dzq) {
        this.dzq = dzq;
    }

    public void setSxq(String sxq) {
        this.sxq = sxq;
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
