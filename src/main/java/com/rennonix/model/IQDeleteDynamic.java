/*
 * Notification IQ that adds a spaceId element after the four base elements. A null spaceId is
 * skipped.
 */
package com.rennonix.model;

public class IQDeleteDynamic extends IQFriendAndGroup {

	public IQDeleteDynamic(CustomSendIQModle modle, String spaceId) {
		super(modle);
		add("spaceId", spaceId);
	}
}
