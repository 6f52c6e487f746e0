/*
 * A checkable label that inflates a layout holding a text label, an indicator view and a
 * background container. It fills the label from the texta XML attribute and starts unchecked.
 * click() flips the stored flag and hands it to setchecked(), which repaints all three child views
 * to match. getChecked() then reports the last state that was applied.
 */
package com.galbevo.net.cn.ys.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.ys.R;

public class ViewTextView extends LinearLayout {

    LinearLayout linearLayout;
    private TextView textView;
    private TextView text;
    private View view;
    /**
     * Checked state; setchecked() stores it before repainting, and click() toggles it by going
     * through setchecked().
     */
    boolean flag;
    String stringValue ;
    int  color_2;

    public ViewTextView(Context context) {
        this(context, null);
    }

    public ViewTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here with null attributes and style 0. The layout is
     * inflated with this view as its root, so the findViewById lookups below search the inflated
     * content.
     */
    public ViewTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view = LayoutInflater.from(context).inflate(R.layout.view_wsla_search_item, this);
        textView = view.findViewById(R.id.tupian);
        text = view.findViewById(R.id.text);
        linearLayout = view.findViewById(R.id.linearlayout);
        // With null attrs no values are defined, so the defaults apply: black for the colour and a
        // null string, which leaves the label empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewTextView);

        color_2 = ta.getColor(R.styleable.ViewTextView_viewcolor,Color.BLACK);
        stringValue = ta.getString(R.styleable.ViewTextView_texta);
        // The TypedArray must not be used after recycle, so every attribute is read before this
        // call.
        ta.recycle();

        setTextView(stringValue);
        setchecked(false);

    }

    public void setTextView(String text1) {

        text.setText(text1);
    }

    public void click() {

        if (flag) {
            flag = false;
        } else {
            flag = true;
        }
        setchecked(flag);
    }
    public boolean getChecked(){
        return flag;
    }
    /**
     * Checked uses the color_f27132 text colour and the item_wsla_button background, and shows the
     * indicator. Unchecked uses grey text and the second background, and hides the indicator with
     * GONE so it takes no space.
     */
    public void setchecked(boolean isCheck) {
        flag = isCheck;
        if (isCheck) {
            text.setTextColor(getResources().getColor(R.color.color_f27132));
            linearLayout.setBackground(getResources().getDrawable(R.drawable.item_wsla_button));
            textView.setVisibility(VISIBLE);
            textView.setBackground(getResources().getDrawable(R.drawable.choose));
        } else {
            text.setTextColor(getResources().getColor(R.color.color_999999));
            linearLayout.setBackground(getResources().getDrawable(R.drawable.item_wsla_button2));
            textView.setVisibility(GONE);
        }
    }
}
