/*
 * Carries one result record as eight String fields with getter and setter pairs and no logic. The
 * comment block above lists seven of the keys, and xtsj is the one it leaves out. Values are
 * stored exactly as given, and nothing checks their content.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

//"ahqc": "子案的案号前缀",
//        "sjy": "发起人",
//        "wsmc": "文书名称",
//        "spzz": "审批中章",
//        "wszw": "文书正文",
//        "success": "20191211152070300",
//        "fymc": "法院名称"
public class SuccessResponse {

    private String ahqc;
    private String sjy;//发起人
    private String wsmc; //文书名称
    private String spzz; //审批中章
    private String wszw; //文书正文
    /**
     * success is a String, not a boolean or number, so a long digit run like the sample keeps
     * every digit and is compared as text.
     */
    private String success;
    private String fymc;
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
