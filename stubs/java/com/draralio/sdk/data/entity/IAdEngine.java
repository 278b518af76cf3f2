// Stand-in for the draralio content SDK (not available here): list item that is an ad (an IYLAdEngine).
package com.draralio.sdk.data.entity;

public interface IAdEngine {
}
