/*
 * Reuses TjjgFragment for editing a case by overriding only the three hooks. It takes the case id
 * from TjglTjdjModify and links to the modify versions of the neighbouring steps. Request and
 * reply handling are inherited unchanged.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 调解结果，修改已登记的案件：案件 id 读 TjglTjdjModify.id，前后步骤是 TjxxModifyFragment 和 SfqrModifyFragment。
 */
public class TjjgModifyFragment extends TjjgFragment {

    @Override
    protected String readAjbs() {
        return getActivity().getSharedPreferences("TjglTjdjModify", Context.MODE_PRIVATE).getString("id", "");
    }

    @Override
    protected Fragment previous() {
        return new TjxxModifyFragment();
    }

    @Override
    protected Fragment next() {
        return new SfqrModifyFragment();
    }
}
