// Stand-in for the meeting engine's invitation selection (the native engine is not rebuilt here).
package com.lanvilio.ylservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids picked for an invitation (contacts or other terminals).
 */
public class InviteInfoModel implements Parcelable {
    public static final Creator<InviteInfoModel> CREATOR = new Creator<InviteInfoModel>() {
        @Override
        public InviteInfoModel createFromParcel(Parcel in) {
            InviteInfoModel model = new InviteInfoModel();
            in.readStringList(model.contacts);
            return model;
        }

        @Override
        public InviteInfoModel[] newArray(int size) {
            return new InviteInfoModel[size];
        }
    };
    private final List<String> contacts = new ArrayList<>();

    public List<String> getContacts() {
        return contacts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(contacts);
    }
}
