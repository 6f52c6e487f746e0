/*
 * Subclass that inherits every field of the library SpAjjbxx and adds only fgzlNum.
 */
package com.elroren.excutecase.entity;

/**
 * 案件基本信息: 门户的 SpAjjbxx 加上法官助理案件列表的 fgzlNum (该助理参与的案件数).
 */
public class SpAjjbxx extends com.galbevo.net.cn.ys.model.SpAjjbxx {

    /**
     * This is a boxed Integer, so it is null, not 0, when no count was set.
     */
    private Integer fgzlNum;

    public Integer getFgzlNum() {
        return fgzlNum;
    }

    public void setFgzlNum(Integer fgzlNum) {
        this.fgzlNum = fgzlNum;
    }
}
