// Stand-in for the draralio content SDK (not available here): base of report bodies (serialised with Gson).
package com.draralio.sdk.reprotlib.body;

import java.io.Serializable;

public class ReportBody implements Serializable {
}
