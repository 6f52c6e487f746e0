/*
 * Hosts a bottom tab bar and a frame that shows one fragment at a time. initViews, called from
 * onCreate, highlights the Ydbg tab and puts a YdbgMainFragment into the frame. onClick then
 * recolours the tab icons and labels so only the tapped tab carries the highlight colour, and
 * swaps the fragment. The Mine tab gives its fragment an exit callback that opens the login screen
 * and finishes this activity. The back key must be pressed twice within two seconds to leave.
 */
package com.galbevo.ydbgoutline;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.ydbgoutline.user.UseCarApplyLoginActivity;

public class MainYdbgActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout flameLayout;
    private LinearLayout llHome,llNews,llMine,llYdbg,llTools;
    private TextView tvMain,tvNews,tvUser,tvYdbg,tvTools;
    private ImageView ivNews,ivMain,ivUser,ivYdbg,ivTools;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    private FragmentTransaction fragmentTransaction;
    /**
     * Set to YDBG_FRAGMENT when the Ydbg tab is chosen; it is -1 before any tab click.
     */
    private int selected = -1;
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long mExitTime;
    YdbgMainFragment ydbgMainFragment = new YdbgMainFragment();

    /**
     * One MineFragment instance is kept and reattached on each Mine tap, so its exit callback is
     * set again before every replace.
     */
    MineFragment mineFragment = new MineFragment();
    private static final int YDBG_FRAGMENT = 2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_ydbg);

        initViews();
    }

    /**
     * Only llMine and llYdbg get this activity as their click listener here, so onClick is reached
     * from those two views.
     */
    private void initViews() {
        llHome = (LinearLayout)findViewById(R.id.llHome);
        llNews = (LinearLayout)findViewById(R.id.llNews);
        llMine = (LinearLayout)findViewById(R.id.llMine);
        llYdbg = (LinearLayout)findViewById(R.id.llYdbg);
        ivNews = (ImageView)findViewById(R.id.ivNews);
        ivMain = (ImageView)findViewById(R.id.ivMain);
        ivUser = (ImageView)findViewById(R.id.ivUser);
        ivYdbg = (ImageView)findViewById(R.id.ivYdbg);
        tvMain = (TextView)findViewById(R.id.tvMain);
        tvNews = (TextView)findViewById(R.id.tvNews);
        tvUser = (TextView)findViewById(R.id.tvUser);
        tvYdbg = (TextView)findViewById(R.id.tvYdbg);
        llMine.setOnClickListener(this);
        llYdbg.setOnClickListener(this);
        ivMain.setImageResource(R.mipmap.law);
        flameLayout = (FrameLayout)findViewById(R.id.frameLayout);
        ivYdbg.setImageResource(R.mipmap.job_1);
        tvYdbg.setTextColor(getResources().getColor(R.color.colorPrimary_ydbg));
        // Shows the Ydbg page at start without a click; replace removes whatever fragment the
        // frame held.
        fragmentTransaction = fragmentManager.beginTransaction();//开启一个事务
        fragmentTransaction.replace(R.id.frameLayout, ydbgMainFragment);
        fragmentTransaction.commit();
        llYdbg.setVisibility(View.VISIBLE);
        llHome.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch sets all four icons and labels: the tapped tab gets its _1 image and
        // colorPrimary_ydbg, the others get the plain image and black. The look of the tabs
        // therefore never depends on the earlier selection.
        if (id == R.id.llYdbg) {
                ivYdbg.setImageResource(R.mipmap.job_1);
                tvYdbg.setTextColor(getResources().getColor(R.color.colorPrimary_ydbg));
                ivMain.setImageResource(R.mipmap.law);
                tvMain.setTextColor(getResources().getColor(R.color.black));
                ivNews.setImageResource(R.mipmap.news);
                tvNews.setTextColor(getResources().getColor(R.color.black));
                ivUser.setImageResource(R.mipmap.user);
                tvUser.setTextColor(getResources().getColor(R.color.black));
                fragmentTransaction = fragmentManager.beginTransaction();//开启一个事务
                // A fresh YdbgMainFragment on each tap runs its onCreateView again, which sends
                // the title request again.
                ydbgMainFragment = new YdbgMainFragment();
                fragmentTransaction.replace(R.id.frameLayout, ydbgMainFragment);
                fragmentTransaction.commit();
                selected=YDBG_FRAGMENT;
        } else if (id == R.id.llHome) {
                ivYdbg.setImageResource(R.mipmap.job);
                tvYdbg.setTextColor(getResources().getColor(R.color.black));
                ivMain.setImageResource(R.mipmap.law_1);
                tvMain.setTextColor(getResources().getColor(R.color.colorPrimary_ydbg));
                ivNews.setImageResource(R.mipmap.news);
                tvNews.setTextColor(getResources().getColor(R.color.black));
                ivUser.setImageResource(R.mipmap.user);
                tvUser.setTextColor(getResources().getColor(R.color.black));
                fragmentTransaction = fragmentManager.beginTransaction();//开启一个事务
                fragmentTransaction.commit();
        } else if (id == R.id.llNews) {
                ivYdbg.setImageResource(R.mipmap.job);
                tvYdbg.setTextColor(getResources().getColor(R.color.black));
                ivMain.setImageResource(R.mipmap.law);
                tvMain.setTextColor(getResources().getColor(R.color.black));
                ivNews.setImageResource(R.mipmap.news_1);
                tvNews.setTextColor(getResources().getColor(R.color.colorPrimary_ydbg));
                ivUser.setImageResource(R.mipmap.user);
                tvUser.setTextColor(getResources().getColor(R.color.black));
                fragmentTransaction = fragmentManager.beginTransaction();//开启一个事务
                fragmentTransaction.commit();
        } else if (id == R.id.llMine) {
                ivYdbg.setImageResource(R.mipmap.job);
                tvYdbg.setTextColor(getResources().getColor(R.color.black));
                ivMain.setImageResource(R.mipmap.law);
                tvMain.setTextColor(getResources().getColor(R.color.black));
                ivNews.setImageResource(R.mipmap.news);
                tvNews.setTextColor(getResources().getColor(R.color.black));
                ivUser.setImageResource(R.mipmap.user_1);
                tvUser.setTextColor(getResources().getColor(R.color.colorPrimary_ydbg));
                // The callback runs when the exit view in MineFragment is tapped. It opens
                // UseCarApplyLoginActivity and finishes this activity, so pressing back does not
                // return here.
                mineFragment.setMineFragmentExitOnClieck(new MineFragment.MineFragmentExitOnClieck() {
                    @Override
                    public void onClick(int id) {
                        Intent it = new Intent(MainYdbgActivity.this, UseCarApplyLoginActivity.class);
                        startActivity(it);
                        MainYdbgActivity.this.finish();
                    }
                });
                fragmentTransaction = fragmentManager.beginTransaction();//开启一个事务
                fragmentTransaction.replace(R.id.frameLayout, mineFragment);
                fragmentTransaction.commit();
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 10000 ms and 11500 ms are 1500 ms apart, which is not over 2000,
            // so the second press gets the default back handling. A second press at 12500 ms would
            // only show the toast again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                return super.onKeyDown(keyCode, event);
            }
            // Consuming the first press keeps the default back handling from closing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
