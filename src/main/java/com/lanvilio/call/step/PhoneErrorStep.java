/*
 * Ends a point-to-point call after an error. When the step's data is a Params holding a
 * BizCodeModel, the code's message is shown as a toast. The controller then leaves the phone state
 * whether or not a message was shown.
 */
package com.lanvilio.call.step;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.module.common.utils.ErrorUtils;
import com.lanvilio.ylservice.model.BizCodeModel;

/**
 * A point-to-point call that cannot go on: the user is told why and the phone state ends.
 */
public class PhoneErrorStep extends AbsStep {
    @Override
    Void execute(Object data) {
        // The base step is run with null rather than the Params; the data is only read here.
        super.execute(null);
        if (data instanceof Params && ((Params) data).mBizCodeModel != null) {
            ToastUtil.toast(AppWrapper.getApp(), ErrorUtils.getBizCodeMessage(((Params) data).mBizCodeModel.getBizCode()));
        }
        // Runs even when data is null or not a Params, so the phone state is left in every case.
        mController.exitPhoneState();
        return null;
    }

    public static class Params {
        private BizCodeModel mBizCodeModel;

        public void setBizCodeModel(BizCodeModel bizCodeModel) {
            mBizCodeModel = bizCodeModel;
        }
    }

    @Override
    public String toString() {
        return "PhoneErrorStep{}";
    }
}
