// Stand-in for the meeting engine's service locator (the native engine is not rebuilt here): one
// in-memory instance of each service.
package com.lanvilio.ylservice;

import com.lanvilio.ylservice.account.AccountService;
import com.lanvilio.ylservice.account.IAccountService;
import com.lanvilio.ylservice.call.CallService;
import com.lanvilio.ylservice.call.IHandlerGroup;
import com.lanvilio.ylservice.call.devicemedia.MediaDeviceService;
import com.lanvilio.ylservice.contact.ContactService;
import com.lanvilio.ylservice.coop.CoopService;
import com.lanvilio.ylservice.settings.SettingsService;

public class ServiceManager {
    private static final IAccountService sAccountService = new AccountService();
    private static final SettingsService sSettingsService = new SettingsService();
    private static final CallService sCallService = new CallService();
    private static final MediaDeviceService sMediaDeviceService = new MediaDeviceService();
    private static final ContactService sContactService = new ContactService();
    private static final CoopService sCoopService = new CoopService();

    public static IAccountService getAccountService() {
        return sAccountService;
    }

    public static SettingsService getSettingsService() {
        return sSettingsService;
    }

    public static CallService getCallService() {
        return sCallService;
    }

    /** Never null: an idle call while the user is in no meeting. */
    public static IHandlerGroup getActiveCall() {
        return sCallService.getActiveCall();
    }

    public static MediaDeviceService getMediaDeviceService() {
        return sMediaDeviceService;
    }

    public static ContactService getContactService() {
        return sContactService;
    }

    public static CoopService getCoopService() {
        return sCoopService;
    }
}
