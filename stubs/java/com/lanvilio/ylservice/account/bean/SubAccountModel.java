// Stand-in for the meeting engine's logged-in account (the native engine is not rebuilt here).
package com.lanvilio.ylservice.account.bean;

/**
 * The account, its person, its enterprise and its permissions.
 */
public class SubAccountModel {
    private final AccountInfoModel account = new AccountInfoModel();
    private final Subject subject = new Subject();
    private final PartyInfoModel party = new PartyInfoModel();
    private final Permission permission = new Permission();

    public SubAccountModel(String uid, String name) {
        account.setUid(uid);
        account.setPrinciple(name);
        subject.name = name;
    }

    public AccountInfoModel getAccount() {
        return account;
    }

    public Subject getSubject() {
        return subject;
    }

    public PartyInfoModel getParty() {
        return party;
    }

    public Permission getPermission() {
        return permission;
    }

    public enum Gender {
        Secrecy, Male, Female
    }

    public static class Subject {
        private String name;
        private final PhoneInfoModel phoneInfoModel = new PhoneInfoModel();

        public String getEmail() {
            return "";
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return "";
        }

        public Gender getGender() {
            return Gender.Secrecy;
        }

        public PhoneInfoModel getPhoneInfoModel() {
            return phoneInfoModel;
        }
    }

    public static class PhoneInfoModel {
        public String getExtension() {
            return "";
        }
    }

    public static class Permission {
        public boolean isEnableMeetingNow() {
            return true;
        }
    }
}
