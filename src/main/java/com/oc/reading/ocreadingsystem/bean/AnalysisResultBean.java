/*
 * Declares a GsonBean subtype with no members beyond those it inherits.
 */
package com.oc.reading.ocreadingsystem.bean;

import com.oc.reading.ocreadingsystem.request.GsonBean;

public class AnalysisResultBean extends GsonBean {
}
