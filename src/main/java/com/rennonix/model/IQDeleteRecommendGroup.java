/*
 * Notification IQ that adds userId and then groupId after the base elements. Null values are
 * skipped.
 */
package com.rennonix.model;

public class IQDeleteRecommendGroup extends IQFriendAndGroup {

	public IQDeleteRecommendGroup(CustomSendIQModle modle, String userId, String groupId) {
		super(modle);
		add("userId", userId);
		add("groupId", groupId);
	}
}
