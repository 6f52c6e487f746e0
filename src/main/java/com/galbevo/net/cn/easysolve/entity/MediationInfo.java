/*
 * Holds one record of several dozen fields of mixed types: String text, Integer codes, Date values
 * and a BigDecimal amount. Setters only assign, with one exception: the setters for id, zhmc, ndh,
 * code, tjdz, lxdh, phone, tjr, sqr, sqrid, jfjyqk, dsrsqsx, dcxy, yjfllk, sqrfid and tjahqc trim
 * their argument and keep null as null. No setter touches any field but its own, so setters may be
 * called in any order.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class MediationInfo implements Serializable {

	private String id;
	private String laqc;
	private String laay;
	private String laaymc;
	private Integer sdlx;
	private String jflx;
	private String jflxmc;
	private String tjahqc;
	private String dcxy;
	private String tjbh;
	private String tjr;
	private String tjdz;
	private String lxdh;
	private String phone;
	/**
	 * Integer codes like this are objects, so compare them with equals. The == operator compares
	 * identity, and it is guaranteed to match only for values from -128 to 127 that
	 * Integer.valueOf caches: a code of 1 matches, but one of 200 may not.
	 */
	private Integer dqjd;
	private Integer tjzt;
	private Date tjrq;
	private String code;
	private String ndh;
	private String zhmc;
	private String sqr;
	private String sqrid;
	private String dsrsqsx;
	private String jfjyqk;
	private String yjfllk;
	private Integer dyzt;
	private Date systime;
	private String sqrfid;
	private String blPath;
	private Date blsj;
	private String blTitle;
	private String sjy;
	/**
	 * BigDecimal equals also compares scale, so 1.0 and 1.00 are not equal. Use compareTo, which
	 * returns 0 for them, when checking amounts.
	 */
	private BigDecimal ajbd;
	private Integer ajlb;
	private String ajlbmc;
	private String spcx;
	private String spcxmc;
	private Integer blhczt;
	private String cpwsTitle;
	private String cpwsPath;
	private Date cpwsFbrq;
	private Integer cpwsdyzt;//1--定义移送法院已打印调解协议。2--定义移送法院未打印调解协议
	private String tjrid;
	private String sjyid;
	private Integer mediationType;
	private String bmxtUserId;
	private String jgmc;
	private Integer bmxtUserClzt;
	private Integer mediationTypeHand;//1--刑事附带民事；2--刑事附带刑事；3--民事
	private String tjymc;
	private Integer wtwp;// 1有，2没有
	private String wthlj;

	public Integer getMediationTypeHand() {
		return mediationTypeHand;
	}

	public void setMediationTypeHand(Integer mediationTypeHand) {
		this.mediationTypeHand = mediationTypeHand;
	}

	private String fydm;
	/**
	 * areaCode is an Integer, while Area keeps areacode as a String. Moving a value between them
	 * needs Integer.parseInt, which throws NumberFormatException on non-digit text and drops
	 * leading zeros, turning "0101" into 101.
	 */
	private Integer areaCode;
	private Integer tjly;//1--2提
	private Integer ajtjlx;//1--移送调解；2--审判调解

	public Integer getSdlx() {
		return sdlx;
	}

	public void setSdlx(Integer sdlx) {
		this.sdlx = sdlx;
	}

	/**
	 * This returns spajbs, which is declared just below; a method may refer to a field declared
	 * later in the class.
	 */
	public String getSpajbs() {
		return spajbs;
	}

	public void setSpajbs(String spajbs) {
		this.spajbs = spajbs;
	}

	private String spajbs;
	private String isdbyb;

	public String getIsdbyb() {
		return isdbyb;
	}

	public void setIsdbyb(String isdbyb) {
		this.isdbyb = isdbyb;
	}

	private String sqrsfz;
	private Integer istb;

	public Integer getIstb() {
		return istb;
	}

	public void setIstb(Integer istb) {
		this.istb = istb;
	}

	public String getSqrsfz() {
		return sqrsfz;
	}

	public void setSqrsfz(String sqrsfz) {
		this.sqrsfz = sqrsfz;
	}

	public String getReReason() {
		return reReason;
	}

	public void setReReason(String reReason) {
		this.reReason = reReason;
	}

	public String getReMediationid() {
		return reMediationid;
	}

	public void setReMediationid(String reMediationid) {
		this.reMediationid = reMediationid;
	}

	private String reReason;
	private String reMediationid;
	public Integer getAjtjlx() {
		return ajtjlx;
	}

	public void setAjtjlx(Integer ajtjlx) {
		this.ajtjlx = ajtjlx;
	}

	public Integer getTjly() {
		return tjly;
	}

	public void setTjly(Integer tjly) {
		this.tjly = tjly;
	}

	public Integer getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(Integer areaCode) {
		this.areaCode = areaCode;
	}

	public String getFydm() {
		return fydm;
	}

	/**
	 * The parameter is named fydmzw, but its value is stored in fydm, which getFydm returns.
	 */
	public void setFydm(String fydmzw) {
		this.fydm = fydmzw;
	}

	public String getWthlj() {
		return wthlj;
	}

	public void setWthlj(String wthlj) {
		this.wthlj = wthlj;
	}

	public Integer getWtwp() {
		return wtwp;
	}

	public void setWtwp(Integer wtwp) {
		this.wtwp = wtwp;
	}

	public String getTjymc() {
		return tjymc;
	}

	public void setTjymc(String tjymc) {
		this.tjymc = tjymc;
	}


	public Integer getBmxtUserClzt() {
		return bmxtUserClzt;
	}

	public void setBmxtUserClzt(Integer bmxtUserClzt) {
		this.bmxtUserClzt = bmxtUserClzt;
	}
	public String getJgmc() {
		return jgmc;
	}

	public void setJgmc(String jgmc) {
		this.jgmc = jgmc;
	}

	public String getBmxtUserId() {
		return bmxtUserId;
	}

	public void setBmxtUserId(String bmxtUserId) {
		this.bmxtUserId = bmxtUserId;
	}

	public Integer getMediationType() {
		return mediationType;
	}

	/**
	 * mediationType is independent of mediationTypeHand; setting one leaves the other unchanged.
	 */
	public void setMediationType(Integer mediationType) {
		this.mediationType = mediationType;
	}

	public Integer getCpwsdyzt() {
		return cpwsdyzt;
	}

	public void setCpwsdyzt(Integer cpwsdyzt) {
		this.cpwsdyzt = cpwsdyzt;
	}

	public String getTjrid() {
		return tjrid;
	}

	public void setTjrid(String tjrid) {
		this.tjrid = tjrid;
	}

	public String getSjyid() {
		return sjyid;
	}

	public void setSjyid(String sjyid) {
		this.sjyid = sjyid;
	}

	public String getLaqc() {
		return laqc;
	}

	public void setLaqc(String laqc) {
		this.laqc = laqc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		// The null check comes first because trim on null would throw. "  A1  " is stored as "A1",
		// and all-blank text becomes an empty string rather than null.
		this.id = id == null ? null : id.trim();
	}

	public Integer getDyzt() {
		return dyzt;
	}

	public void setDyzt(Integer dyzt) {
		this.dyzt = dyzt;
	}

	public String getZhmc() {
		return zhmc;
	}

	public void setZhmc(String zhmc) {
		this.zhmc = zhmc == null ? null : zhmc.trim();
	}

	public String getNdh() {
		return ndh;
	}

	public void setNdh(String ndh) {
		this.ndh = ndh == null ? null : ndh.trim();
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code == null ? null : code.trim();
	}

	/**
	 * This and the other Date getters in this class return the stored object itself, so a caller
	 * who calls setTime on the result changes this record as well.
	 */
	public Date getTjrq() {
		return tjrq;
	}

	public void setTjrq(Date tjrq) {
		this.tjrq = tjrq;
	}

	public String getTjdz() {
		return tjdz;
	}

	public void setTjdz(String tjdz) {
		this.tjdz = tjdz == null ? null : tjdz.trim();
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh == null ? null : lxdh.trim();
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone == null ? null : phone.trim();
	}

	public String getTjr() {
		return tjr;
	}

	public void setTjr(String tjr) {
		this.tjr = tjr == null ? null : tjr.trim();
	}

	public String getSqr() {
		return sqr;
	}

	public void setSqr(String sqr) {
		this.sqr = sqr == null ? null : sqr.trim();
	}

	public String getSqrid() {
		return sqrid;
	}

	public void setSqrid(String sqrid) {
		this.sqrid = sqrid == null ? null : sqrid.trim();
	}

	public String getJfjyqk() {
		return jfjyqk;
	}

	public void setJfjyqk(String jfjyqk) {
		this.jfjyqk = jfjyqk == null ? null : jfjyqk.trim();
	}

	public String getDsrsqsx() {
		return dsrsqsx;
	}

	public void setDsrsqsx(String dsrsqsx) {
		this.dsrsqsx = dsrsqsx == null ? null : dsrsqsx.trim();
	}

	public String getDcxy() {
		return dcxy;
	}

	public void setDcxy(String dcxy) {
		this.dcxy = dcxy == null ? null : dcxy.trim();
	}

	public String getYjfllk() {
		return yjfllk;
	}

	public void setYjfllk(String yjfllk) {
		this.yjfllk = yjfllk == null ? null : yjfllk.trim();
	}

	/**
	 * systime is a Date here, while Alzy and BmxtDaglAjstws keep their time fields as Strings, so
	 * passing a value between them needs explicit formatting or parsing.
	 */
	public Date getSystime() {
		return systime;
	}

	public void setSystime(Date systime) {
		this.systime = systime;
	}

	public String getSqrfid() {
		return sqrfid;
	}

	public void setSqrfid(String sqrfid) {
		this.sqrfid = sqrfid == null ? null : sqrfid.trim();
	}

	public String getTjahqc() {
		return tjahqc;
	}

	public void setTjahqc(String tjahqc) {
		this.tjahqc = tjahqc == null ? null : tjahqc.trim();
	}

	public Integer getTjzt() {
		return tjzt;
	}

	public void setTjzt(Integer tjzt) {
		this.tjzt = tjzt;
	}

	public Integer getDqjd() {
		return dqjd;
	}

	public void setDqjd(Integer dqjd) {
		this.dqjd = dqjd;
	}

	public String getTjbh() {
		return tjbh;
	}

	/**
	 * setTjbh stores the value untrimmed, unlike setTjdz and setTjahqc.
	 */
	public void setTjbh(String tjbh) {
		this.tjbh = tjbh;
	}

	public String getBlPath() {
		return blPath;
	}

	public void setBlPath(String blPath) {
		this.blPath = blPath;
	}

	public String getBlTitle() {
		return blTitle;
	}

	public void setBlTitle(String blTitle) {
		this.blTitle = blTitle;
	}

	public Date getBlsj() {
		return blsj;
	}

	public void setBlsj(Date blsj) {
		this.blsj = blsj;
	}

	public String getSjy() {
		return sjy;
	}

	public void setSjy(String sjy) {
		this.sjy = sjy;
	}

	public BigDecimal getAjbd() {
		return ajbd;
	}

	public void setAjbd(BigDecimal ajbd) {
		this.ajbd = ajbd;
	}

	/**
	 * In the pairs ajlb/ajlbmc, spcx/spcxmc, laay/laaymc and jflx/jflxmc, each setter writes only
	 * its own field. No setter updates the other field of a pair, so both must be set separately.
	 */
	public Integer getAjlb() {
		return ajlb;
	}

	public void setAjlb(Integer ajlb) {
		this.ajlb = ajlb;
	}

	public String getAjlbmc() {
		return ajlbmc;
	}

	public void setAjlbmc(String ajlbmc) {
		this.ajlbmc = ajlbmc;
	}

	public String getSpcx() {
		return spcx;
	}

	public void setSpcx(String spcx) {
		this.spcx = spcx;
	}

	public String getSpcxmc() {
		return spcxmc;
	}

	public void setSpcxmc(String spcxmc) {
		this.spcxmc = spcxmc;
	}

	public String getLaaymc() {
		return laaymc;
	}

	public void setLaaymc(String laaymc) {
		this.laaymc = laaymc;
	}

	public String getLaay() {
		return laay;
	}

	public void setLaay(String laay) {
		this.laay = laay;
	}

	public String getJflx() {
		return jflx;
	}

	public void setJflx(String jflx) {
		this.jflx = jflx;
	}

	public String getJflxmc() {
		return jflxmc;
	}

	public void setJflxmc(String jflxmc) {
		this.jflxmc = jflxmc;
	}

	public Integer getBlhczt() {
		return blhczt;
	}

	/**
	 * Like the other Integer fields, blhczt can be null, so code such as if (info.getBlhczt() ==
	 * 1) throws NullPointerException when the field was never set.
	 */
	public void setBlhczt(Integer blhczt) {
		this.blhczt = blhczt;
	}

	public String getCpwsTitle() {
		return cpwsTitle;
	}

	public void setCpwsTitle(String cpwsTitle) {
		this.cpwsTitle = cpwsTitle;
	}

	public String getCpwsPath() {
		return cpwsPath;
	}

	public void setCpwsPath(String cpwsPath) {
		this.cpwsPath = cpwsPath;
	}

	public Date getCpwsFbrq() {
		return cpwsFbrq;
	}

	/**
	 * The Date passed in is kept by reference, so later changes to it by the caller show through
	 * getCpwsFbrq.
	 */
	public void setCpwsFbrq(Date cpwsFbrq) {
		this.cpwsFbrq = cpwsFbrq;
	}
}
