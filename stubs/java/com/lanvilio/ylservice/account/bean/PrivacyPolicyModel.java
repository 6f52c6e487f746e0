// Stand-in for the meeting engine's account bean PrivacyPolicyModel (the native engine is not rebuilt here): no fields are read.
package com.lanvilio.ylservice.account.bean;

public class PrivacyPolicyModel {
}
