// Stand-in for the draralio content SDK (not available here): the list of followed authors changed.
package com.draralio.sdk.ui.event;

public class FollowListEvent {
}
