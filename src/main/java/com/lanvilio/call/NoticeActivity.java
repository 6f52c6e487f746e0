/*
 * Base for the call's small dialog screens. onCreate sets the shared layout, wires both buttons to
 * this activity, and then lets the subclass fill the title, content and buttons through
 * onCreateNotice. A click on the right button calls onRight and any other click calls onLeft. The
 * screen then always finishes, so subclasses only say what each answer does.
 */
package com.lanvilio.call;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvilio.yltalk.R;

/**
 * A small screen that tells something about a call's way in and offers one or two answers.
 */
public abstract class NoticeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_notice_activity);
        findViewById(R.id.btn_left).setOnClickListener(this);
        findViewById(R.id.btn_right).setOnClickListener(this);
        // Runs after setContentView, so a subclass may look up other views of the layout too, as
        // InputPasswordActivity does with its text field.
        onCreateNotice((TextView) findViewById(R.id.tv_title), (TextView) findViewById(R.id.tv_content),
                (TextView) findViewById(R.id.btn_left), (TextView) findViewById(R.id.btn_right));
    }

    /** Fills the texts; a button with no text is hidden. */
    protected abstract void onCreateNotice(TextView title, TextView content, TextView left, TextView right);

    @Override
    public void onClick(View v) {
        // Anything that is not the right button counts as left.
        if (v.getId() == R.id.btn_right) {
            onRight();
        } else {
            onLeft();
        }
        // finish runs after the handler, so the screen closes whatever the handler started.
        finish();
    }

    protected void onLeft() {
    }

    protected void onRight() {
    }

    /**
     * Visibility is decided from the text at call time. For example, a TextView with empty text
     * becomes GONE.
     */
    protected static void hideIfEmpty(TextView... views) {
        for (TextView view : views) {
            view.setVisibility(view.getText().length() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
