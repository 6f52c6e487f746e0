/*
 * Holds four account strings (extension number, uid, principle and encrypted credential), and each
 * getter returns an empty string in place of null.
 */
package com.lanvilio.ylservice.account.bean;

public class AccountInfoModel {
    private String extensionNumber;
    private String uid;
    private String principle;
    private String encryptedCredential;

    /**
     * Only the getters of extensionNumber and encryptedCredential are deprecated; their setters
     * are not.
     */
    @Deprecated
    public String getExtensionNumber() {
        return extensionNumber == null ? "" : extensionNumber;
    }

    public void setExtensionNumber(String extensionNumber) {
        this.extensionNumber = extensionNumber;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPrinciple() {
        return principle == null ? "" : principle;
    }

    public void setPrinciple(String principle) {
        this.principle = principle;
    }

    @Deprecated
    public String getEncryptedCredential() {
        return encryptedCredential == null ? "" : encryptedCredential;
    }

    public void setEncryptedCredential(String encryptedCredential) {
        this.encryptedCredential = encryptedCredential;
    }

    /**
     * Prints the raw fields, so unset values show as null, and the encrypted credential is
     * included.
     */
    @Override
    public String toString() {
        return "AccountInfoModel{" +
                "extensionNumber='" + extensionNumber + '\'' +
                ", uid='" + uid + '\'' +
                ", principle='" + principle + '\'' +
                ", encryptedCredential='" + encryptedCredential + '\'' +
                '}';
    }
}
