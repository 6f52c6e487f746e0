/*
 * Holds one opinion entry as five String fields, each with a plain getter and setter. Nothing is
 * validated or converted, so sprq stays as text and every field is null until its setter runs.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

/*
    "nodename": "合议庭主审意见"
    "spid": "89DA2EB0CE1D4ADC9C671E96AA7FDEA8"
    "sprq": "2021-11-25"
    "spyj": "123"
 */

//审批意见
public class Spyjlist {
   private String nodename;
   /**
    * Unlike the other four fields, sprmc does not appear among the keys in the sample block above.
    */
   private String sprmc; //名称
   private String spid;
   private String sprq;
   private String spyj; //审批意见

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getSprq() {
        return sprq;
    }

    public void setSprq(String sprq) {
        this.sprq = sprq;
    }

    public String getSprmc() {
        return sprmc;
    }

    public void setSprmc(String sprmc) {
        this.sprmc = sprmc;
    }


    public String getSpyj() {
        return spyj;
    }

    public void setSpyj(String spyj) {
        this.spyj = spyj;
    }
}
