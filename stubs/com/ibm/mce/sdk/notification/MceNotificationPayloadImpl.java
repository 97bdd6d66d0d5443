// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the campaign data of
// a parsed push message.
package com.ibm.mce.sdk.notification;

import com.ibm.mce.sdk.api.notification.MceNotificationPayload;

class MceNotificationPayloadImpl implements MceNotificationPayload {
    private String attribution;
    private String mailingId;
    private String group;

    @Override
    public String getAttribution() {
        return attribution;
    }

    void setAttribution(String attribution) {
        this.attribution = attribution;
    }

    @Override
    public String getMailingId() {
        return mailingId;
    }

    void setMailingId(String mailingId) {
        this.mailingId = mailingId;
    }

    @Override
    public String getGroup() {
        return group;
    }

    void setGroup(String group) {
        this.group = group;
    }
}
