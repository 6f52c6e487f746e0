package com.galbevo.net.cn.ys.model;

import cn.net.galbevo.myapplication.ydbasp.domain.Court;

/**
 * 法院（select_fy 的 rows）：代码 dm、名称 dmms，与审批的 Court 同一结构；列表里显示名称。
 */
public class BmFy extends Court {

    @Override
    public String toString() {
        return getDmms();
    }
}
