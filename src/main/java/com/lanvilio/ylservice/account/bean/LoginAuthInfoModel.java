/*
 * Holds the five strings of a login authentication (principle, realm, type, algorithm and
 * credential), and each getter returns an empty string when its field is unset.
 */
package com.lanvilio.ylservice.account.bean;

public class LoginAuthInfoModel {
    /**
     * The field is spelled with a capital letter, so the setter assigns it without this; the
     * accessors are getPrinciple and setPrinciple.
     */
    private String Principle;
    private String realm;
    private String type;
    private String algorithm;
    private String credential;

    public String getPrinciple() {
        return Principle == null ? "" : Principle;
    }

    public void setPrinciple(String principle) {
        Principle = principle;
    }

    public String getRealm() {
        return realm == null ? "" : realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlgorithm() {
        return algorithm == null ? "" : algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getCredential() {
        return credential == null ? "" : credential;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }

    /**
     * Prints the raw values, credential included, and shows any unset field as null instead of the
     * empty string the getters return.
     */
    @Override
    public String toString() {
        return "LoginAuthInfoModel{" +
                "Principle='" + Principle + '\'' +
                ", realm='" + realm + '\'' +
                ", type='" + type + '\'' +
                ", algorithm='" + algorithm + '\'' +
                ", credential='" + credential + '\'' +
                '}';
    }
}
