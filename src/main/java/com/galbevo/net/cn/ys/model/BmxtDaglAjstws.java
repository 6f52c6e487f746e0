package com.galbevo.net.cn.ys.model;

/**
 * 案件材料（wsla_clsc_list 的 rows）：与调解的材料同一结构。
 */
public class BmxtDaglAjstws extends com.galbevo.net.cn.easysolve.entity.BmxtDaglAjstws {
}
