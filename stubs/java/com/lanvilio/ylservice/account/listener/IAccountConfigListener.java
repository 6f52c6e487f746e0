// Stand-in for the meeting engine's account-config events (the native engine is not rebuilt here): none are sent.
package com.lanvilio.ylservice.account.listener;

public interface IAccountConfigListener {
}
