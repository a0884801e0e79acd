/*
 * Carries one content item's counters and flags: like, collect, task and help counts, whether it
 * is liked, collected and unlocked, and its content code. It has no logic, and each field has a
 * plain getter and setter. Unset ints read 0 and unset booleans read false. Serializable lets an
 * instance be written whole with Java serialization.
 */
package com.torrono.mobile.qgdj.net.response;

import java.io.Serializable;

public class ContentInfoResponse implements Serializable {

    private boolean collected;
    private int likeCount;
    private int collectedCount;
    private boolean liked;
    /**
     * The counts are primitive ints, so an absent value reads as 0 and cannot be told apart from a
     * real zero.
     */
    private int taskCount;
    private int helpCount;
    private boolean unlock;
    private String contentCode;

    public int getCollectedCount() {
        return collectedCount;
    }

    public String getContentCode() {
        return contentCode;
    }

    public int getHelpCount() {
        return helpCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public boolean isCollected() {
        return collected;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public void setCollectedCount(int collectedCount) {
        this.collectedCount = collectedCount;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setHelpCount(int helpCount) {
        this.helpCount = helpCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    /**
     * The text lists every field except contentCode, so responses for different content with equal
     * counts and flags print identically.
     */
    @Override
    public String toString() {
        return "ContentInfoResponse{" +
                "collected=" + collected +
                ", likeCount=" + likeCount +
                ", collectedCount=" + collectedCount +
                ", liked=" + liked +
                ", taskCount=" + taskCount +
                ", helpCount=" + helpCount +
                ", unlock=" + unlock +
                '}';
    }
}
