package com.elroren.excutecase.entity.sp;

import cn.net.galbevo.myapplication.ydbasp.domain.Spr;

import java.util.List;

public class SprResponse {
    private List<Spr> nextncodes;

    public List<Spr> getNextncodes() {
        return nextncodes;
    }

    public void setNextncodes(List<Spr> nextncodes) {
        this.nextncodes = nextncodes;
    }
}
