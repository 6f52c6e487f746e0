package com.elroren.excutecase.entity.sp;

public class SuccessResponse {
   private String sjy;
    private String success;
    private String wsmc;
    private String ahqc;
    private String fymc;
    private String wszw;
    private String spzz;
    private String xtsj;

    public String getXtsj() {
        return xtsj;
    }

    public void setXtsj(String xtsj) {
        this.xtsj = xtsj;
    }

    public String getAhqc() {
        return ahqc;
    }

    public void setAhqc(String ahqc) {
        this.ahqc = ahqc;
    }

    public String getSjy() {
        return sjy;
    }

    public void setSjy(String sjy) {
        this.sjy = sjy;
    }

    public String getWsmc() {
        return wsmc;
    }

    public void setWsmc(String wsmc) {
        this.wsmc = wsmc;
    }

    public String getSpzz() {
        return spzz;
    }

    public void setSpzz(String spzz) {
        this.spzz = spzz;
    }

    public String getWszw() {
        return wszw;
    }

    public void setWszw(String wszw) {
        this.wszw = wszw;
    }

    public String getFymc() {
        return fymc;
    }

    public void setFymc(String fymc) {
        this.fymc = fymc;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }


}
