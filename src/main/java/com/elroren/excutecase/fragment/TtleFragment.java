/*
 * Draws a bar of five tabs that start hidden and act as navigation. The host calls setViewVisible
 * once for each fragment class the user may open, which reveals the matching tab and stores its
 * sjid. A tap builds a fresh fragment of that tab's type, gives it the stored sjid and hands it to
 * OnTitleFragmentListener.click for the host to show. It then restyles the bar: the tapped tab
 * gets a white label and its "a" icon, and the other four get #8195BD and their plain icons.
 * setViewVisible works only after onCreateView, because the tab views are looked up there.
 */
package com.elroren.excutecase.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.elroren.excutecase.R;

public class TtleFragment extends BaseFragment implements View.OnClickListener {
    View view;

    private LinearLayout llBafw;
    private LinearLayout llAjjd;
    private LinearLayout llZwfw;
    private LinearLayout llSfzx;
    private LinearLayout llMine;
    private TextView tvBafw2;
    private TextView tvAjjd2;
    private TextView tvZwfw2;
    private TextView tvSfzx2;
    private TextView tvMine2;
    private TextView tvBafw1;
    private TextView tvAjjd1;
    private TextView tvZwfw1;
    private TextView tvSfzx1;
    private TextView tvMine1;

    /**
     * There is one sjid per tab. Each stays null until setViewVisible matches that tab, and a null
     * is passed on as is through setSjdm.
     */
    private  String bafwsjdm,ajjdsjdm,zwfwsjdm,sfzxsjdm,minesjdm;

    /**
     * If no listener is set, a tap only changes the highlighting and opens nothing.
     */
    private OnTitleFragmentListener onTitleFragmentListener;

    public void setOnTitleFragmentListener(OnTitleFragmentListener onTitleFragmentListener) {
        this.onTitleFragmentListener = onTitleFragmentListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container argument is ignored and the layout is inflated with no parent, so root
        // layout parameters from the XML that depend on a parent are not applied.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_title_ydba, null);
        initView();
        return view;
    }

    private void initView() {
        llBafw = (LinearLayout) view.findViewById(R.id.llBafw);
        llAjjd = (LinearLayout) view.findViewById(R.id.llAjjd);
        llZwfw = (LinearLayout) view.findViewById(R.id.llZwfw);
        llSfzx = (LinearLayout) view.findViewById(R.id.llSfzx);
        llMine = (LinearLayout) view.findViewById(R.id.llMine);
        tvBafw2 = (TextView) view.findViewById(R.id.tvBafw2);
        tvAjjd2 = (TextView) view.findViewById(R.id.tvAjjd2);
        tvZwfw2 = (TextView) view.findViewById(R.id.tvZwfw2);
        tvSfzx2 = (TextView) view.findViewById(R.id.tvSfzx2);
        tvMine2 = (TextView) view.findViewById(R.id.tvMine2);
        tvBafw1 = (TextView) view.findViewById(R.id.tvBafw1);
        tvAjjd1 = (TextView) view.findViewById(R.id.tvAjjd1);
        tvZwfw1 = (TextView) view.findViewById(R.id.tvZwfw1);
        tvSfzx1 = (TextView) view.findViewById(R.id.tvSfzx1);
        tvMine1 = (TextView) view.findViewById(R.id.tvMine1);
        llBafw.setOnClickListener(this);
        llAjjd.setOnClickListener(this);
        llZwfw.setOnClickListener(this);
        llSfzx.setOnClickListener(this);
        llMine.setOnClickListener(this);
        // Every tab starts GONE and takes no space, so only the tabs later enabled by
        // setViewVisible appear in the bar.
        llBafw.setVisibility(View.GONE);
        llAjjd.setVisibility(View.GONE);
        llZwfw.setVisibility(View.GONE);
        llSfzx.setVisibility(View.GONE);
        llMine.setVisibility(View.GONE);
    }

    /**
     * name must be a fully qualified class name, as returned by getName(). For example,
     * "com.elroren.excutecase.fragment.SfzxFragment" reveals llSfzx, but "SfzxFragment" matches
     * nothing and changes nothing. A null name throws at the first equals, and calling this before
     * onCreateView throws on the null layouts. A second call for the same name overwrites the
     * stored sjid.
     */
    public void setViewVisible(String name ,String sjid) {
        if(name.equals(BafwFragment.class.getName())) {
            llBafw.setVisibility(View.VISIBLE);
            bafwsjdm=sjid;
        }
        if(name.equals(AjjdFragment.class.getName())) {
            llAjjd.setVisibility(View.VISIBLE);
            ajjdsjdm=sjid;
        }
        if(name.equals(ZwfwFragment.class.getName())) {
            llZwfw.setVisibility(View.VISIBLE);
            zwfwsjdm=sjid;
        }
        if(name.equals(SfzxFragment.class.getName())) {
            llSfzx.setVisibility(View.VISIBLE);
            sfzxsjdm=sjid;
        }
        if(name.equals(MineFragment.class.getName())) {
            llMine.setVisibility(View.VISIBLE);
            minesjdm=sjid;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBafw:
                if (onTitleFragmentListener != null) {
                    // A new instance is created on every tap, so nothing from a previously shown
                    // fragment carries over. sjid is set before the handoff so that the fragment
                    // has it by the time its view is created.
                    BafwFragment ydbaAppBafwFragment = new BafwFragment();
                    ydbaAppBafwFragment.setSjdm(bafwsjdm);
                    onTitleFragmentListener.click(ydbaAppBafwFragment);
                }
                // Each case rewrites all ten tab views, not just the old and new tab, so the bar's
                // look depends only on the last tap. The selected tab uses the "a" variant of its
                // icon, here dh_1a.
                tvBafw2.setTextColor(Color.parseColor("#ffffff"));
                tvAjjd2.setTextColor(Color.parseColor("#8195BD"));
                tvZwfw2.setTextColor(Color.parseColor("#8195BD"));
                tvSfzx2.setTextColor(Color.parseColor("#8195BD"));
                tvMine2.setTextColor(Color.parseColor("#8195BD"));
                tvBafw1.setBackgroundResource(R.mipmap.dh_1a);
                tvAjjd1.setBackgroundResource(R.mipmap.dh_2);
                tvZwfw1.setBackgroundResource(R.mipmap.dh_3);
                tvSfzx1.setBackgroundResource(R.mipmap.dh_4);
                tvMine1.setBackgroundResource(R.mipmap.dh_5);
                break;
            case R.id.llAjjd:
                if (onTitleFragmentListener != null) {
                    AjjdFragment ydbaAppAjjdFragment = new AjjdFragment();
                    ydbaAppAjjdFragment.setSjdm(ajjdsjdm);
                    onTitleFragmentListener.click(ydbaAppAjjdFragment);
                }
                tvBafw2.setTextColor(Color.parseColor("#8195BD"));
                // This case follows the same scheme, with only the second tab in white and using
                // dh_2a.
                tvAjjd2.setTextColor(Color.parseColor("#ffffff"));
                tvZwfw2.setTextColor(Color.parseColor("#8195BD"));
                tvSfzx2.setTextColor(Color.parseColor("#8195BD"));
                tvMine2.setTextColor(Color.parseColor("#8195BD"));
                tvBafw1.setBackgroundResource(R.mipmap.dh_1);
                tvAjjd1.setBackgroundResource(R.mipmap.dh_2a);
                tvZwfw1.setBackgroundResource(R.mipmap.dh_3);
                tvSfzx1.setBackgroundResource(R.mipmap.dh_4);
                tvMine1.setBackgroundResource(R.mipmap.dh_5);
                break;
            case R.id.llZwfw:
                if (onTitleFragmentListener != null) {
                    ZwfwFragment ydbaAppZwfwFragment = new ZwfwFragment();
                    ydbaAppZwfwFragment.setSjdm(zwfwsjdm);
                    onTitleFragmentListener.click(ydbaAppZwfwFragment);
                }
                tvBafw2.setTextColor(Color.parseColor("#8195BD"));
                tvAjjd2.setTextColor(Color.parseColor("#8195BD"));
                // Only the third tab is white, using dh_3a.
                tvZwfw2.setTextColor(Color.parseColor("#ffffff"));
                tvSfzx2.setTextColor(Color.parseColor("#8195BD"));
                tvMine2.setTextColor(Color.parseColor("#8195BD"));
                tvBafw1.setBackgroundResource(R.mipmap.dh_1);
                tvAjjd1.setBackgroundResource(R.mipmap.dh_2);
                tvZwfw1.setBackgroundResource(R.mipmap.dh_3a);
                tvSfzx1.setBackgroundResource(R.mipmap.dh_4);
                tvMine1.setBackgroundResource(R.mipmap.dh_5);
                break;
            case R.id.llSfzx:
                if (onTitleFragmentListener != null) {
                    SfzxFragment ydbaAppSfzxFragment = new SfzxFragment();
                    ydbaAppSfzxFragment.setSjdm(sfzxsjdm);
                    onTitleFragmentListener.click(ydbaAppSfzxFragment);
                }
                tvBafw2.setTextColor(Color.parseColor("#8195BD"));
                tvAjjd2.setTextColor(Color.parseColor("#8195BD"));
                tvZwfw2.setTextColor(Color.parseColor("#8195BD"));
                // Only the fourth tab is white, using dh_4a.
                tvSfzx2.setTextColor(Color.parseColor("#ffffff"));
                tvMine2.setTextColor(Color.parseColor("#8195BD"));
                tvBafw1.setBackgroundResource(R.mipmap.dh_1);
                tvAjjd1.setBackgroundResource(R.mipmap.dh_2);
                tvZwfw1.setBackgroundResource(R.mipmap.dh_3);
                tvSfzx1.setBackgroundResource(R.mipmap.dh_4a);
                tvMine1.setBackgroundResource(R.mipmap.dh_5);
                break;
            case R.id.llMine:
                if (onTitleFragmentListener != null) {
                    MineFragment ydbaAppMineFragment = new MineFragment();
                    // MineFragment keeps this sjid only for its own getitle, which it never calls
                    // itself.
                    ydbaAppMineFragment.setSjdm(minesjdm);
                    onTitleFragmentListener.click(ydbaAppMineFragment);
                }
                tvBafw2.setTextColor(Color.parseColor("#8195BD"));
                tvAjjd2.setTextColor(Color.parseColor("#8195BD"));
                tvZwfw2.setTextColor(Color.parseColor("#8195BD"));
                tvSfzx2.setTextColor(Color.parseColor("#8195BD"));
                // Only the fifth tab is white, using dh_5a.
                tvMine2.setTextColor(Color.parseColor("#ffffff"));
                tvBafw1.setBackgroundResource(R.mipmap.dh_1);
                tvAjjd1.setBackgroundResource(R.mipmap.dh_2);
                tvZwfw1.setBackgroundResource(R.mipmap.dh_3);
                tvSfzx1.setBackgroundResource(R.mipmap.dh_4);
                tvMine1.setBackgroundResource(R.mipmap.dh_5a);
                break;
        }
    }

    /**
     * The host implements click to receive the newly built fragment for the tapped tab. It is
     * called at most once per tap, and only when a listener is set.
     */
    public interface OnTitleFragmentListener {
        void click(Fragment fragment);
    }
}
