/*
 * Holds one saved login: its login type, account name and ID, dispatcher and proxy endpoints,
 * stored passwords with their algorithm and kind, a remember flag, a timestamp, the SSO domain,
 * party and auth URL, and an enterprise number. The string getters return an empty string for
 * unset fields, while getAccountHistoryParam, revertAccountType and toString work from the raw
 * values. Those two helpers turn a record into the library types that
 * IAccountService.deleteAccountHistory and clearAccountHistory take.
 */
package com.lanvilio.ylservice.account.bean;

import com.lanvilio.aqua.grandaccount.types.AccountHistoryParam;
import com.lanvilio.aqua.grandaccount.types.AccountType;

public class AccountHistoryRecord {
    /**
     * The class never checks passwordType against oriPassword or encPassword; keeping the three
     * consistent is left to whoever fills the record.
     */
    public enum PasswordType{
        Ori,
        Enc,
        NONE
    }
    /**
     * Holds a LoginType despite its name and is exposed as getLoginType and setLoginType; unlike
     * the string fields it has no null default, so it can be read back as null.
     */
    private LoginType accountType;
    private String name;
    private String dispatcherHost;
    private String algorithm;
    private String oriPassword;
    private String encPassword;
    private String accoutntId;
    private PasswordType passwordType;
    private String proxyHost;
    /**
     * Stays 0 until set, since int fields default to zero.
     */
    private int proxyPort;
    private boolean isRemember;
    private long timeStamp;
    private String domain;  //SSO LOGIN
    private String partyId; //SSO LOGIN
    private String authUrl; //SSO LOGIN
    private String enterpriseNumber;

    /**
     * Copies the raw name and dispatcherHost fields rather than the defaulting getters, so an
     * unset name reaches the param as null instead of an empty string; no other field is carried
     * over.
     */
    public AccountHistoryParam getAccountHistoryParam(){
        AccountHistoryParam param = new AccountHistoryParam();
        param.setUsername(name);
        param.setDispatcherHost(dispatcherHost);
        return param;
    }

    public String getDispatcherHost() {
        return dispatcherHost == null ? "" : dispatcherHost;
    }

    public void setDispatcherHost(String dispatcherHsot) {
        this.dispatcherHost = dispatcherHsot;
    }

    public String getProxyHost() {
        return proxyHost == null ? "" : proxyHost;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    /**
     * The name field is read and written under the names getAccountName and setAccountName.
     */
    public String getAccountName() {
        return name == null ? "" : name;
    }

    public void setAccountName(String name) {
        this.name = name;
    }

    public String getOriPassword() {
        return oriPassword == null ? "" : oriPassword;
    }

    public void setOriPassword(String oriPassword) {
        this.oriPassword = oriPassword;
    }

    public String getEncPassword() {
        return encPassword == null ? "" : encPassword;
    }

    public void setEncPassword(String encPassword) {
        this.encPassword = encPassword;
    }

    public String getAlgorithm() {
        return algorithm == null ? "" : algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAccoutntId() {
        return accoutntId == null ? "" : accoutntId;
    }

    public void setAccoutntId(String accoutntId) {
        this.accoutntId = accoutntId;
    }

    public LoginType getLoginType() {
        return accountType;
    }

    public void setLoginType(LoginType accountType) {
        this.accountType = accountType;
    }

    public PasswordType getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(PasswordType passwordType) {
        this.passwordType = passwordType;
    }

    public String getDomain() {
        return domain == null ? "" : domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPartyId() {
        return partyId == null ? "" : partyId;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public String getAuthUrl() {
        return authUrl == null ? "" : authUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public String getEnterpriseNumber() {
        return enterpriseNumber == null ? "" : enterpriseNumber;
    }

    public void setEnterpriseNumber(String enterpriseNumber) {
        this.enterpriseNumber = enterpriseNumber;
    }

    public boolean isRemember() {
        return isRemember;
    }

    public void setRemember(boolean remember) {
        isRemember = remember;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Maps each listed LoginType to its AccountType, for example SSO to AccountType.Sso and Email
     * to AccountType.Email. A null login type makes the switch throw NullPointerException, so the
     * login type has to be set before calling.
     */
    public AccountType revertAccountType(){
        switch (getLoginType()){
            case SSO:
                return AccountType.Sso;
            case WeChat:
                return AccountType.WeChat;
            case AppleId:
                return AccountType.AppleId;
            case Sms:
                return AccountType.Sms;
            case PhoneNumber:
                return AccountType.PhoneNumber;
            case Email:
                return AccountType.Email;
            default:
                break;
        }
        // Reached only for a LoginType value that has no case above, which then counts as
        // PhoneNumber.
        return AccountType.PhoneNumber;
    }

    /**
     * Prints the raw fields, so unset strings appear as null, and leaves out oriPassword and
     * encPassword.
     */
    @Override
    public String toString() {
        return "AccountHistoryRecord{" +
                "accountType=" + accountType +
                ", name='" + name +
                ", dispatcherHsot='" + dispatcherHost +
                ", proxyHost='" + proxyHost +
                ", proxyPort=" + proxyPort +
                ", algorithm='" + algorithm +
                ", accoutntId='" + accoutntId +
                ", passwordType=" + passwordType +
                ", isRemember=" + isRemember +
                ", timeStamp=" + timeStamp +
                ", domain=" + domain +
                ", partyId=" + partyId +
                ", authUrl=" + authUrl +
                ", enterpriseNumber=" + enterpriseNumber +
                '}';
    }
}
