package com.elroren.excutecase.entity.sp;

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
