// Stand-in for the meeting engine's contact service (the native engine and its directory are not
// rebuilt here): only the user's own entry is known.
package com.lanvilio.ylservice.contact;

import com.lanvilio.ylservice.ServiceManager;

public class ContactService {
    public MyInfo getMyInfo() {
        String session = ServiceManager.getAccountService().getAccountSession();
        return new MyInfo(session == null ? "" : session);
    }

    public static class MyInfo {
        private final String id;

        MyInfo(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
