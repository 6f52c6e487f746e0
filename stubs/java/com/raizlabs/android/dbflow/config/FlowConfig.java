// Stand-in for FlowConfig of the DBFlow library (com.raizlabs.android.dbflow.config): the
// settings FlowManager is started with (the application context; the app declares no database).
package com.raizlabs.android.dbflow.config;

import android.content.Context;

public class FlowConfig {

    final Context context;

    private FlowConfig(Builder builder) {
        context = builder.context;
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
