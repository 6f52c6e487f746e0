// Stand-in for FlowManager of the DBFlow library (com.raizlabs.android.dbflow.config): holds the
// configuration DBFlow is started with. The app declares no @Database or @Table, so there are no
// databases to open.
package com.raizlabs.android.dbflow.config;

public class FlowManager {

    private static FlowConfig config;

    public static void init(FlowConfig flowConfig) {
        config = flowConfig;
        FlowLog.log(FlowLog.Level.I, "FlowManager started with no databases");
    }
}
