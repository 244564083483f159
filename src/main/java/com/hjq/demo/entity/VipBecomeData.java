/*
 * Holds three separate offers (task, invite and buy) as nested beans, plus an unread counter. Each
 * offer carries an int open flag, a title, a description and an expiry text, and the buy offer
 * adds a concessions-package value. The outer object only keeps references, so an offer that was
 * never set comes back as null and callers must check it before reading its fields. No setter
 * validates its input: any int, including a negative one, and any string, including null, is
 * stored as given.
 */
package com.hjq.demo.entity;

public class VipBecomeData {

    /**
     * task, invite and buy stay null until their setters run, and the getters hand back the stored
     * instance itself rather than a copy.
     */
    private TaskBean task;
    private InviteBean invite;
    private BuyBean buy;
    /**
     * Defaults to 0 when never set; only the stored number is kept, and nothing here counts or
     * resets it.
     */
    private int hasUnread;

    public BuyBean getBuy() {
        return buy;
    }

    public int getHasUnread() {
        return hasUnread;
    }

    public InviteBean getInvite() {
        return invite;
    }

    public TaskBean getTask() {
        return task;
    }

    public void setBuy(BuyBean buy) {
        this.buy = buy;
    }

    public void setHasUnread(int hasUnread) {
        this.hasUnread = hasUnread;
    }

    public void setInvite(InviteBean invite) {
        this.invite = invite;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    /**
     * Has exactly the same four fields as InviteBean, but the two are distinct types, so a field
     * added to one is not picked up by the other.
     */
    public static class TaskBean {

        /**
         * open is an int, not a boolean, so any value is returned unchanged; this class defines no
         * mapping from numbers to open or closed.
         */
        private int open;
        private String title;
        private String description;
        private String expireTimeDescription;

        public String getDescription() {
            return description;
        }

        public String getExpireTimeDescription() {
            return expireTimeDescription;
        }

        public int getOpen() {
            return open;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExpireTimeDescription(String expireTimeDescription) {
            this.expireTimeDescription = expireTimeDescription;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class InviteBean {

        private int open;
        private String title;
        private String description;
        private String expireTimeDescription;

        public String getDescription() {
            return description;
        }

        public String getExpireTimeDescription() {
            return expireTimeDescription;
        }

        public int getOpen() {
            return open;
        }

        public String getTitle() {
            return title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExpireTimeDescription(String expireTimeDescription) {
            this.expireTimeDescription = expireTimeDescription;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Repeats the TaskBean fields and adds concessionsPackage, which shares its name with a field
     * on VipPackageInfo; nothing in this code links the two.
     */
    public static class BuyBean {

        private int open;
        private String title;
        private String description;
        private String expireTimeDescription;
        private int concessionsPackage;

        public int getConcessionsPackage() {
            return concessionsPackage;
        }

        public String getDescription() {
            return description;
        }

        public String getExpireTimeDescription() {
            return expireTimeDescription;
        }

        public int getOpen() {
            return open;
        }

        public String getTitle() {
            return title;
        }

        public void setConcessionsPackage(int concessionsPackage) {
            this.concessionsPackage = concessionsPackage;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setExpireTimeDescription(String expireTimeDescription) {
            this.expireTimeDescription = expireTimeDescription;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
