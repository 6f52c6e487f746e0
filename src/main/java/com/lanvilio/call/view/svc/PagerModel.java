/*
 * Holds one page's type and its ordered list of UnitVideoModels, which VideoPagerView turns into a
 * page view. getVideoModelList returns the mutable list itself. Equality and the hash code depend
 * on the type and on the list, compared element by element through UnitVideoModel.equals, and
 * VideoPagerView uses this to match its existing pages to new data. clone copies the list but
 * shares the UnitVideoModels.
 */
package com.lanvilio.call.view.svc;

import com.lanvilio.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.ylservice.model.VideoSession;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of videos: type 2 is the picture-in-picture page (big video first), type 3 a page of
 * tiles.
 */
public class PagerModel implements Cloneable {
    private int type;
    private List<UnitVideoModel> videoModelList = new ArrayList<>();
    /**
     * Fixed values, so isIsMaximize always returns false and getMaximizeVideId always returns -1.
     */
    private final boolean isMaximize = false;
    private final int maximizeVideId = -1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<UnitVideoModel> getVideoModelList() {
        return videoModelList;
    }

    public int getVideoModelSize() {
        return videoModelList.size();
    }

    /**
     * These index accessors throw IndexOutOfBoundsException for a bad index, unlike remove.
     */
    public UnitVideoModel getVideoModelIndexOf(int index) {
        return videoModelList.get(index);
    }

    public Integer getVideoIdIndexOf(int index) {
        return videoModelList.get(index).getSourceId();
    }

    public VideoSession.VideoType getVideoTypeIndexOf(int index) {
        return videoModelList.get(index).getVideoType();
    }

    public MeetingMemberInfo getRoomMemberIndexOf(int index) {
        return videoModelList.get(index).getMeetingMemberInfo();
    }

    public void addMeetingModel(UnitVideoModel model) {
        videoModelList.add(model);
    }

    /** Adds the user's own camera. */
    public void addMeetingLocalModel(MeetingMemberInfo self) {
        // The entry is keyed by the member's user id and has type LOCAL, so its getSourceId is the
        // camera source id, not the share's.
        videoModelList.add(new UnitVideoModel(self.getUserId()).setMeetingMemberInfo(self)
                .setVideoSourceId(self.getVideoSourceId()).setShareSourceId(self.getShareSourceId())
                .setVideoType(VideoSession.VideoType.LOCAL));
    }

    /** Removes the video at index; an index past the end removes nothing. */
    public void remove(int index) {
        // A negative index is ignored as well.
        if (index >= 0 && index < videoModelList.size()) {
            videoModelList.remove(index);
        }
    }

    public boolean isIsMaximize() {
        return isMaximize;
    }

    public int getMaximizeVideId() {
        return maximizeVideId;
    }

    @Override
    public PagerModel clone() {
        try {
            PagerModel copy = (PagerModel) super.clone();
            // super.clone is shallow. A new list lets the copy add or remove videos without
            // touching this page, but both still refer to the same UnitVideoModel objects.
            copy.videoModelList = new ArrayList<>(videoModelList);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable; wrapping the exception means
            // clone need not declare it.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PagerModel)) {
            return false;
        }
        PagerModel other = (PagerModel) o;
        return type == other.type && videoModelList.equals(other.videoModelList);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal pages hash alike.
        return type * 31 + videoModelList.hashCode();
    }

    @Override
    public String toString() {
        return "PagerModel{type=" + type + ", " + videoModelList + "}";
    }
}
