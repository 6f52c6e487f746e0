/*
 * Holds an Integer id and status, several String settings, a Date, and references to another
 * MediationBoardroom and a MediationSchedule. Accessors only assign and return; nothing is copied,
 * checked or computed. Because the class is Serializable, writing an instance also writes both
 * referenced objects.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;
import java.util.Date;

public class MediationBoardroom implements Serializable {

	private String zcr;
	private String tjzh;
	private Integer shxt;
	private String message;
	/**
	 * This field has the class's own type, so instances can nest or even point back to themselves.
	 * Java serialization writes each object once and then uses back-references, so such a cycle
	 * does not recurse endlessly there.
	 */
	private MediationBoardroom mediationBoardroom;
	/**
	 * If the MediationSchedule held here is non-null and not itself Serializable, writing this
	 * object with ObjectOutputStream throws NotSerializableException.
	 */
	private MediationSchedule mediationSchedule;
	public String getZcr() {
		return zcr;
	}

	public void setZcr(String zcr) {
		this.zcr = zcr;
	}

	public String getTjzh() {
		return tjzh;
	}

	public void setTjzh(String tjzh) {
		this.tjzh = tjzh;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public MediationBoardroom getMediationBoardroom() {
		return mediationBoardroom;
	}

	public void setMediationBoardroom(MediationBoardroom mediationBoardroom) {
		this.mediationBoardroom = mediationBoardroom;
	}

	public MediationSchedule getMediationSchedule() {
		return mediationSchedule;
	}

	public void setMediationSchedule(MediationSchedule mediationSchedule) {
		this.mediationSchedule = mediationSchedule;
	}

	private Integer id;
	private String alias;
	private String name;
	private String hostPassword;
	private String participantpassword;
	private String bandwidth;
	private Date addtime;
	private Integer status;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHostPassword() {
		return hostPassword;
	}

	public void setHostPassword(String hostPassword) {
		this.hostPassword = hostPassword;
	}

	public String getParticipantpassword() {
		return participantpassword;
	}

	public void setParticipantpassword(String participantpassword) {
		this.participantpassword = participantpassword;
	}

	public String getBandwidth() {
		return bandwidth;
	}

	public void setBandwidth(String bandwidth) {
		this.bandwidth = bandwidth;
	}

	/**
	 * This returns the stored Date itself, so a caller who calls setTime on the result changes
	 * this object's value too.
	 */
	public Date getAddtime() {
		return addtime;
	}

	public void setAddtime(Date addtime) {
		this.addtime = addtime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getShxt() {
		return shxt;
	}

	public void setShxt(Integer shxt) {
		this.shxt = shxt;
	}

}
